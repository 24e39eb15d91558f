/*
 * Base for games calls such as BooleanTrueCall, which supply only run.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;

import app.connection2.ApiContext;
import games.client.GamesApi;

/**
 * Games call whose failed result is an {@link EmptyPlayerStats}.
 */
public abstract class PlayerStatsCallBase
  extends GamesApi.ApiMethod {

  public PlayerStatsCallBase(ApiContext context) {
    super(context);
  }
  
  /**
   * Final, so every subclass fails with an EmptyPlayerStats whose k() returns the given Status and
   * whose stats are null.
   */
  @Override
  public final com.google.android.gms.common.api.h_2 createFailedResult(Status result) {
    return new EmptyPlayerStats(result);
  }
}
