/*
 * Declares a binder call that sends a Bundle and gets a Bundle back, plus a client proxy for it.
 * The proxy writes a fixed interface token, a presence marker and the input into a request parcel,
 * transacts through b, rethrows any remote exception, then reads an optional Bundle from the
 * reply.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import ipc.BinderStub;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle)  throws RemoteException;

    public abstract class Stub extends BinderStub implements InstallReferrerService {

        private static final int TRANSACTION_getInstallReferrer = (IBinder.FIRST_CALL_TRANSACTION);

        public static final class Proxy2 extends com.google.android.gms.internal.location.a_2 implements InstallReferrerService {

            public Proxy2(IBinder binder) {
                super(binder, 1);
            }


            @Override
            public final android.os.Bundle getInstallReferrer(android.os.Bundle input) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Marks the following parcelable as present
                _data.writeInt(1);
                // input must be non-null, since it is written with no null check and a null here
                // throws NullPointerException.
                input.writeToParcel(_data, 0);
                Parcel _reply = Parcel.obtain();


                try {
                    b.transact(Stub.TRANSACTION_getInstallReferrer, _data, _reply, 0);

                    _reply.readException();

                } catch (RemoteException | RuntimeException e) {
                    // The reply is recycled here on failure because the normal path below, which
                    // recycles it after reading, is never reached.
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }

                // Retrieve the actual result:
                Parcelable.Creator<Bundle> creator = android.os.Bundle.CREATOR;
                // A leading 0 in the reply means the service returned null; any other value is
                // followed by the Bundle's contents.
                Bundle result = _reply.readInt() == 0 ? null : creator.createFromParcel(_reply);
                _reply.recycle();
                return result;
            }
        }
    }
}
