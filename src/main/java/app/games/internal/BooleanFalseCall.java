/*
 * Sends a false enabled flag to the games service through setCallbackEnabled, passing this call
 * wrapped in a CallbackListener as the listener argument.
 */
package app.games.internal;

import android.os.RemoteException;

import app.connection2.ApiContext;
import games.callbacks.GamesCallbacks;
import games.callbacks.CallbackListener;
import games.callbacks.GamesClientImpl;

/**
 * Call that sends an enabled flag of {@code false} to the games service.
 */
public final class BooleanFalseCall extends DataBufferCallBase {

  public final boolean enabled;
  
  public BooleanFalseCall(ApiContext context) {
    super(context);
    enabled = false;
  }

  @Override
  public final void run(com.google.android.gms.common.api.a_2.b_2 client)
    throws RemoteException {
    GamesClientImpl flags = (GamesClientImpl)client;
    boolean currentFlag = enabled;
    
    // A SecurityException is handed to GamesClientImpl.reportFailure with this call instead of
    // being thrown; a RemoteException still propagates to the caller.
    try {
      ((GamesCallbacks)flags.getService())
          .setCallbackEnabled(new CallbackListener(this), currentFlag);
    } catch (SecurityException exception) {
      GamesClientImpl.reportFailure(this);
    }
  }
}
