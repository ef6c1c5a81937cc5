package app.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Client-side proxy; each call writes its bundles in order and sends a fixed transaction code.
 */
public final class ExtractionCallbackProxy extends BinderProxy {

    ExtractionCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void onComplete(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        Parcels.writeParcelable(obtainParcel, bundle);
        transact(4, obtainParcel);
    }

    /**
     * Code 2; the two bundles are written in argument order and must be read back in that order.
     */
    public final void onProgress(Bundle bundle, Bundle bundle2) {
        Parcel obtainParcel = obtainParcel();
        Parcels.writeParcelable(obtainParcel, bundle);
        Parcels.writeParcelable(obtainParcel, bundle2);
        transact(2, obtainParcel);
    }

    public final void onError(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        Parcels.writeParcelable(obtainParcel, bundle);
        transact(3, obtainParcel);
    }
}
