/*
 * Rebuilds a ResultHolder from a SafeParcel-formatted Parcel by reading field headers until the
 * object's end position, keeping defaults for fields that are absent.
 */
package app.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns where this object ends in the parcel, and the loop below
        // reads fields until it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Feature[] features = null;

        Bundle bundle = null;

        ConnectionTelemetryConfiguration telemetryConfiguration = null;

        // Fields missing from the parcel stay null, or 0 for the status code.
        int statusCode = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids match those used by ResultHolder.writeToParcel; unknown ids are skipped so extra
            // fields do not stop the read.
            switch(SafeParcelReader.getFieldId(header)) {
            case 1:
                bundle = SafeParcelReader.createBundle(parcel, header);
                break;
            case 2:
                features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                break;
            case 3:
                statusCode = SafeParcelReader.readInt(parcel, header);
                break;
            case 4:
                telemetryConfiguration = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // ensureAtEnd throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultHolder(bundle, features, statusCode, telemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultHolder[size];
    }
}
