package app.games.internal;

import android.os.RemoteException;

import app.connection2.ApiContext;
import games.callbacks.GamesClientImpl;

/**
 * Call that loads by name and passes itself on as the listener.
 */
public final class StringCall
  extends StatusOnlyCallBase {

  public final String name;
  
  public StringCall(ApiContext context, String name) {
    super(context);
    this.name = name;
  }

  @Override
  public final void run(com.google.android.gms.common.api.a_2.b_2 client)
    throws RemoteException {
    ((GamesClientImpl)client).loadString(this, name);
  }
}
