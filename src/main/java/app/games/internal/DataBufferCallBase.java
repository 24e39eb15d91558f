/*
 * Base for games calls such as BooleanFalseCall, which supply only run.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;

import app.connection2.ApiContext;
import games.client.GamesApi;

/**
 * Games call whose failed result is an {@link EmptyBufferResult}.
 */
public abstract class DataBufferCallBase extends GamesApi.ApiMethod {

  public DataBufferCallBase(ApiContext context) {
    super(context);
  }
  
  /**
   * Final, so every subclass fails with an EmptyBufferResult whose k() returns the given Status.
   */
  @Override
  public final com.google.android.gms.common.api.h_2 createFailedResult(Status result) {
    return new EmptyBufferResult(result);
  }
}
