/*
 * Declares a binder interface whose one call returns a long, with a Stub that turns a binder into
 * that interface and a proxy that makes the call. asInterface prefers an in-process implementation
 * found under the interface token and wraps the binder in a proxy otherwise; the proxy sends the
 * token and a fixed string, then reads a long from the reply.
 */
package app.updatecheck;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UpdateCheckService extends IInterface {
    long getUpdateVersion()  throws RemoteException;

    abstract class Stub extends Binder implements UpdateCheckService {

        private static final int TRANSACTION_getUpdateVersion = (IBinder.FIRST_CALL_TRANSACTION);

        /**
         * The service behind the binder: the local object when it lives in this process, otherwise
         * a proxy that calls across the binder; null for no binder.
         */
        public static UpdateCheckService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.farsitel.bazaar.IUpdateCheckService");
            // queryLocalInterface yields null for a binder from another process, so the instanceof
            // test fails and a proxy is built instead.
            if (local instanceof UpdateCheckService) {
                return (UpdateCheckService) local;
            }
            return new Proxy2(binder);
        }

        public static final class Proxy2 implements UpdateCheckService {
            public final IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }


            @Override
            public final long getUpdateVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken("com.farsitel.bazaar.IUpdateCheckService");
                    // The request carries this constant rather than anything from the caller,
                    // since getUpdateVersion takes no arguments.
                    _data.writeString("org.example.android.game");
                    remote.transact(Stub.TRANSACTION_getUpdateVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    // Both parcels are recycled whether the transaction, readException or readLong
                    // succeeds or throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
