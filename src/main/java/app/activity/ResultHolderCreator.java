package app.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.ApiFeature;

public final class ResultHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        ApiFeature[] features = null;

        Bundle bundle = null;

        ResultStatus status = null;

        int statusCode = 0;
        // Fields are read until the end position taken from the header, so they may arrive in any
        // order; a repeated ID overwrites the earlier value.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.r(parcel);
            switch(SafeParcelReader.l(header)) {
            case 1:
                bundle = SafeParcelReader.a(parcel, header);
                break;
            case 2:
                features = SafeParcelReader.i(parcel, header, ApiFeature.CREATOR);
                break;
            case 3:
                statusCode = SafeParcelReader.t(parcel, header);
                break;
            case 4:
                status = SafeParcelReader.e(parcel, header, ResultStatus.CREATOR);
                break;
            // Any ID other than 1 to 4 goes here, so reading continues past fields this creator
            // does not know.
            default:
                SafeParcelReader.x(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        // Fields absent from the parcel keep their defaults: null for the objects and 0 for
        // statusCode.
        return new ResultHolder(bundle, features, statusCode, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultHolder[size];
    }
}
