package app.games.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side proxy that sends calls to the games service binder.
 */
public class GamesServiceProxy implements IInterface {

  public final IBinder binder;
  
  /**
   * The interface token written at the start of every request parcel.
   */
  public final String descriptor;

  public GamesServiceProxy(IBinder binder) {
    this.binder = binder;
    // Every request parcel begins with this token, and the service side rejects calls whose token
    // does not match.
    descriptor = "com.google.android.gms.games.internal.IGamesService";
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Obtains a parcel with the interface token already written.
   * 
   * @return a request parcel for the {@code IGamesService} call.
   */
  public final Parcel newInterfaceParcel() {
    Parcel localParcel = Parcel.obtain();
    localParcel.writeInterfaceToken(descriptor);
    return localParcel;
  }
  
  /**
   * Sends a call and returns its reply.
   * 
   * @param data the request parcel; it is always recycled.
   * @param code the transaction code of the call.
   *     
   * @return the reply parcel; it is recycled here only on a runtime failure.
   */
  public final Parcel transactAndRead(Parcel data, int code)
      throws RemoteException {
    // The reply is returned still open on success, so the caller must read it and then recycle it.
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      // Rethrows an exception written by the service; a RuntimeException then recycles the reply
      // before it propagates.
      reply.readException();
    } catch (RuntimeException ex)  {
      reply.recycle();
      throw ex;
    }
    finally {
      // The request parcel is recycled on every path, so callers must not use it after this call.
      data.recycle();
    }
    return reply;
  }
  
  /**
   * Sends a call without reading a reply.
   * 
   * @param data the request parcel; it is recycled along with the reply.
   * @param code the transaction code of the call.
   */
  public final void transactVoid(Parcel data, int code)
    throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      // Any reply content beyond the exception header is discarded, because the reply is recycled
      // in the finally block.
      binder.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
