/*
 * Carries a Bundle, a Feature array, an int status code and a ConnectionTelemetryConfiguration
 * through a Parcel in the SafeParcel format, with ResultHolderCreator as the reading side.
 */
package app.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultHolder extends AbstractSafeParcelable {
    Bundle bundle;
    Feature[] features;
    int statusCode;
    ConnectionTelemetryConfiguration telemetryConfiguration;

    public ResultHolder() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written under ids 1 to 4 between the object header and its finish, which
        // records the length; ResultHolderCreator matches on these same ids, so an id changed here
        // must change there too.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // With the final false argument, a null bundle, array or parcelable is left out of the
        // parcel, and the reader keeps its null default for it.
        SafeParcelWriter.writeBundle(dest, 1, this.bundle, false);
        SafeParcelWriter.writeTypedArray(dest, 2, this.features, flags, false);
        SafeParcelWriter.writeInt(dest, 3, this.statusCode);
        SafeParcelWriter.writeParcelable(dest, 4, this.telemetryConfiguration, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    ResultHolder(Bundle bundle, Feature[] features, int statusCode, ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.bundle = bundle;
        this.features = features;
        this.statusCode = statusCode;
        this.telemetryConfiguration = telemetryConfiguration;
    }

    public static final Parcelable.Creator<ResultHolder> CREATOR = new ResultHolderCreator();
}
