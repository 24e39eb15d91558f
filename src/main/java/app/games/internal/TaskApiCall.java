package app.games.internal;

import android.os.RemoteException;

import app.connection2.ApiCall;
import app.tasks2.ResponseCallback;
import games.callbacks.GamesClientImpl;

/**
 * Task based call against the games client.
 */
public abstract class TaskApiCall<TResult>
  extends ApiCall {

  @Override
  public final void execute(com.google.android.gms.common.api.a_2.b_2 client, ResponseCallback callback)
    throws RemoteException {
    // The cast assumes the connection always hands in a GamesClientImpl; any other client type
    // fails here with a ClassCastException.
    GamesClientImpl impl = (GamesClientImpl)client;
    try {
      // Binder and permission failures end the task through the callback instead of escaping to
      // the caller.
      doExecute(impl, callback);
    } catch(RemoteException | SecurityException ex) {
      // a failed call is handed to the callback as its exception
      callback.setException(ex);
    }
  }

  public abstract void doExecute(GamesClientImpl client, ResponseCallback<TResult> callback)
      throws RemoteException;
}
