/*
 * Sends a true flag through the service's setReadyListener with this call wrapped in a
 * ReadyListener; as a PlayerStatsCallBase, its failed result is an EmptyPlayerStats.
 */
package app.games.internal;

import android.os.RemoteException;

import app.connection2.ApiContext;
import games.callbacks.GamesCallbacks;
import games.callbacks.GamesClientImpl;
import games.callbacks.ReadyListener;

/**
 * Call that sends an enabled flag of {@code true} to the games service.
 */
public final class BooleanTrueCall extends PlayerStatsCallBase {

  public final boolean enabled;

  public BooleanTrueCall(ApiContext context) {
    super(context);
    this.enabled = true;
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
          .setReadyListener(new ReadyListener(this), currentFlag);
    } catch (SecurityException exception) {
      GamesClientImpl.reportFailure(this);
    }
  }
}
