/*
 * Client-side Binder proxy that sends setPort to the remote object as a one-way transaction with
 * code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SetPortCallbackProxy implements ISetPortCallback {
    public IBinder remote;

    public SetPortCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void setPort(int port) throws RemoteException {
        Parcel data = Parcel.obtain();

        try {
            // The interface token must match the descriptor the receiving side checks before it
            // reads the port.
            data.writeInterfaceToken("com.prirono.android.service.ISetPortCallback");
            data.writeInt(port);
            // one-way call, no reply parcel
            this.remote.transact(1, data, (Parcel) null, 1);
        } finally {
            // The parcel is recycled even when transact throws RemoteException.
            data.recycle();
        }

    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
