/*
 * Client-side proxy for a callback binder: each method writes its Bundle arguments, in order, into
 * a fresh request parcel and passes it to transactOneway with its own code.
 */
package app.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.RemoteProxy;

public final class ExtractionCallbackProxy extends RemoteProxy {

    ExtractionCallbackProxy(IBinder iBinder) {
        // The same descriptor string is the one the stub side passes to queryLocalInterface when
        // it resolves a callback binder.
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void onComplete(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = newRequestParcel();
        Parcels.writeParcelable(obtainParcel, bundle);
        // onComplete uses code 4, onProgress uses 2 and onError uses 3. The receiving side must
        // use the same numbering.
        transactOneway(4, obtainParcel);
    }

    public final void onProgress(Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel obtainParcel = newRequestParcel();
        Parcels.writeParcelable(obtainParcel, bundle);
        Parcels.writeParcelable(obtainParcel, bundle2);
        transactOneway(2, obtainParcel);
    }

    public final void onError(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = newRequestParcel();
        Parcels.writeParcelable(obtainParcel, bundle);
        transactOneway(3, obtainParcel);
    }
}
