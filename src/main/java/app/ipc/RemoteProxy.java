package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy
        implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    // Creates a new outgoing request parcel that already has the interface token written on it
    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends the request to the remote service, reads the reply, checks for exceptions, and cleans up
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flag 0 makes this a blocking two-way call. readException then rethrows any exception
            // the remote side wrote into the reply.
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException ex) {
            reply.recycle();
            throw ex;
        } finally {
            // The request parcel is always recycled here, so callers must not use it afterwards.
            // On success the caller owns the returned reply and must recycle it.
            data.recycle();
        }
        return reply;
    }

    // Sends a one-way request without waiting for a reply, then recycles the request parcel
    protected final void transactOneway(int code, Parcel data) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    // Stores the raw binder and remembers which interface this proxy represents
    protected RemoteProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.descriptor = interfaceDescriptor;
    }

    // Returns the underlying remote binder
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
