// Stand-in for the Prirono stream client's binder interface (not served): a bound client is told the local port of the stream.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISetPortCallback extends IInterface {
    void setPort(int port) throws RemoteException;
}
