package app.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import connection.ApiFeature;
import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

public final class ResultHolder extends SafeParcelableBase {
    Bundle bundle;
    ApiFeature[] holders;
    int statusCode;
    ResultStatus status;

    public ResultHolder() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header opened here is closed only after all fields, and the creator reads fields up
        // to the end it marks.
        int header = ParcelWriter.beginHeader(dest);
        // Field IDs 1 to 4 must match the cases in ResultHolderCreator; a changed ID leaves that
        // field unread and at its default.
        ParcelWriter.writeBundle(dest, 1, this.bundle, false);
        ParcelWriter.writeTypedArray(dest, 2, this.holders, flags, false);
        ParcelWriter.writeInt(dest, 3, this.statusCode);
        ParcelWriter.writeParcelable(dest, 4, this.status, flags, false);
        ParcelWriter.finishHeader(dest, header);
    }

    /**
     * Fields are package-private so ResultHolderCreator can build an instance from parcel data.
     */
    ResultHolder(Bundle bundle, ApiFeature[] holders, int statusCode, ResultStatus status) {
        this.bundle = bundle;
        this.holders = holders;
        this.statusCode = statusCode;
        this.status = status;
    }

    public static final Parcelable.Creator<ResultHolder> CREATOR = new ResultHolderCreator();
}
