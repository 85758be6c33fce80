/*
 * Client side of a Binder interface: Proxy wraps a remote IBinder, writes an interface token and
 * the arguments into a Parcel, calls transact, and reads a status and an int result back. Stub
 * only adds a version constant and nests Proxy.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean warmup(long flags) throws RemoteException;
    boolean newSession(ICustomTabsCallback callback) throws RemoteException;
    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int version = 0;
        public static class Proxy implements ICustomTabsService {
            public IBinder remote;
            public Proxy(IBinder remote){this.remote = remote;};
            @Override
            public boolean warmup(long flags) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // The code argument picks the method on the receiving side, so 2 here and 3 in
                    // newSession must match the remote dispatcher; flag 0 blocks until the reply
                    // arrives.
                    remote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result is read.
                    reply.readException();
                    return reply.readInt() != 0;
                }finally {
                    // Runs even when transact throws, so both pooled parcels are always returned.
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast throws ClassCastException for a callback that is not an
                    // ICustomTabsCallback.Stub.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
