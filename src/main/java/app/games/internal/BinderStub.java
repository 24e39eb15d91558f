package app.games.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that checks the interface token of incoming calls and
 * passes them on to {@link #handleTransaction}.
 */
public class BinderStub extends Binder implements IInterface {

  /**
   * Construct a new stub for remote calls.
   *
   * @param descriptor the interface token the stub is attached under.
   */
  public BinderStub(String descriptor) {
    // The interface token set here is what onTransact enforces on incoming user calls; the same
    // token must be written by the calling side.
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Codes above the last user call go to the framework first; all other
   * codes have their interface token enforced. Calls not handled by the
   * framework go to {@link #handleTransaction}.
   */
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply,
      int flags) throws RemoteException {
    boolean handled;
    // 16777215 is the highest user transaction code, so anything above it is a framework call such
    // as a ping or dump.
    if (code > 16777215) {
      handled = super.onTransact(code, data, reply, flags);
    } else {
      data.enforceInterface(getInterfaceDescriptor());
      handled = false;
    }
    if (handled) {
      return true;
    }
    return handleTransaction(code, data, reply);
  }

  /**
   * Handles a single call; subclasses override this.
   */
  public boolean handleTransaction(int code, Parcel data, Parcel reply)
      throws RemoteException {
    // Subclasses must override this; the base version never returns normally.
    throw null;
  }
}
