/*
 * Calls the service's notifyPlayerUpdate with this call wrapped in a GamesClientImpl.Listener, the
 * label given to the constructor and a flag fixed at false; through ApiCallBase, failed results
 * are EmptyDataResult.
 */
package app.games.internal;

import android.os.RemoteException;

import app.connection2.ApiContext;
import games.callbacks.GamesClientImpl;
import games.callbacks.GamesCallbacks;

/**
 * Call that sends a label and a flag to the games service.
 */
public final class StringFlagCall
  extends ApiCallBase {

  public final String label;
  public final boolean flag;
  
  public StringFlagCall(ApiContext context, String label) {
    super(context);
    this.label = label;
    flag = false;
  }

  @Override
  public final void run(com.google.android.gms.common.api.a_2.b_2 client)
    throws RemoteException {
    GamesClientImpl flags = (GamesClientImpl)client;
    String currentLabel = label;
    boolean currentFlag = flag;
    
    // A SecurityException is handed to GamesClientImpl.reportFailure with this call instead of
    // being thrown; a RemoteException still propagates to the caller.
    try {
      ((GamesCallbacks)flags.getService())
          .notifyPlayerUpdate(new GamesClientImpl.Listener(this), currentLabel, currentFlag);
    } catch (SecurityException exception) {
      GamesClientImpl.reportFailure(this);
    }
  }
}
