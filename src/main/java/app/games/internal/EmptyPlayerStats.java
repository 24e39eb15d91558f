/*
 * Failed-call result for PlayerStatsCallBase, holding only the Status that k() returns.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.stats.PlayerStats;

import games.stats.PlayerStatsResult;

public final class EmptyPlayerStats implements PlayerStatsResult {
  
  public final Status status;

  public EmptyPlayerStats(Status status) {
    this.status = status;
  }

  @Override
  public final PlayerStats getPlayerStats() {
    // Always null, so callers must check before using the stats.
    return null;
  }

  @Override
  public final void b() {
  }

  @Override
  public final Status k() {
    return status;
  }
}
