/*
 * Base for calls such as StringCall and NullStringCall, typed with Object, which supply only run.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;

import app.connection2.ApiContext;
import games.client.GamesApi;

/**
 * Games call whose failed result carries only the status.
 */
public abstract class StatusOnlyCallBase extends GamesApi.ApiMethod<Object> {

  public StatusOnlyCallBase(ApiContext context) {
    super(context);
  }
  
  /**
   * Final, so every subclass fails with a StatusOnlyResult that returns the given Status from k().
   */
  @Override
  public final com.google.android.gms.common.api.h_2 createFailedResult(Status result) {
    return new StatusOnlyResult(result);
  }
}
