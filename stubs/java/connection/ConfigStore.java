// Stand-in for play-services-base's remote call (not served by any registry): work run on a
// connected client that completes the given task source.
package connection;

import android.os.RemoteException;

public interface ConfigStore {
    void accept(Object client, Object task) throws RemoteException;
}
