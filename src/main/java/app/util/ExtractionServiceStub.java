/*
 * Server-side dispatcher for the extraction service: it picks a handler by transaction code, reads
 * a Bundle and a callback binder from the parcel, and calls the matching abstract method that a
 * subclass implements. Code 2 goes to extractPack, code 3 goes to extractPackFromBundle, and any
 * other code returns false.
 */
package app.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ipc.RemoteStub;

public abstract class ExtractionServiceStub extends RemoteStub implements ExtractionService {

    public ExtractionServiceStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        boolean handled;
        ExtractionCallbackProxy callback = null;
        if (code == 2) {
            Bundle bundle = Parcels.readParcelable(data, Bundle.CREATOR);
            // The read order must match the writer: the Bundle first, then the callback binder.
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
                // An in-process binder may resolve to its local object through
                // queryLocalInterface. Any other binder gets a new proxy. A null binder leaves the
                // callback null, and the implementation receives that null.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (localInterface instanceof ExtractionCallbackProxy) {
                    callback = (ExtractionCallbackProxy) localInterface;
                } else {
                    callback = new ExtractionCallbackProxy(binder);
                }
            }
            extractPack(bundle, callback);
            handled = true;
        } else if (code != 3) {
            return false;
        } else {
            Bundle bundle = Parcels.readParcelable(data, Bundle.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (localInterface instanceof ExtractionCallbackProxy) {
                    callback = (ExtractionCallbackProxy) localInterface;
                } else {
                    callback = new ExtractionCallbackProxy(binder);
                }
            }
            extractPackFromBundle(bundle, callback);
            handled = true;
        }
        return handled;
    }
}
