package app.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads a nullable parcelable behind a presence flag (0 = null, 1 = present).
 */
public final class Parcels {

    /**
     * Pairs only with readParcelable, which reads the flag int before the body. The value is
     * written with flags 0.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
