// Stand-in for play-services-base's remote call (not served by any registry): work run on a
// connected client that completes the given task source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall<T, U> {
    void accept(T client, U task) throws RemoteException;
}
