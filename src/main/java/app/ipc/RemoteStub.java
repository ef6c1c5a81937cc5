package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub
        extends Binder
        implements IInterface {
    // Registers the interface descriptor so incoming calls can be routed correctly
    protected RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    // Validates incoming parcels and sends them to the subclass for method dispatch
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Android uses transact codes greater than this range for framework commands.
        // Only treat the code as an AIDL method call when it is inside the normal method range.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // Rejects the call with a SecurityException when the caller's interface token differs
            // from this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }

        return handleTransaction(code, data, reply, flags);
    }

    // Lets other code convert this typed stub back into a raw binder
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this to dispatch method codes. Returning false reports the code as
     * unknown.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
