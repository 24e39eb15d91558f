/*
 * Failed-call result for ApiCallBase: k() returns the kept Status and getBuffer wraps DataHolder.x
 * in a DataHolderResult.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import games.client.DataHolderResult;
import games.client.GamesResult;

public final class EmptyDataResult implements GamesResult {
  
  public final Status status;

  public EmptyDataResult(Status status) {
    this.status = status;
  }

  @Override
  public final DataHolderResult getBuffer() {
    // Builds a new DataHolder and DataHolderResult on each call; nothing is cached.
    return new DataHolderResult(new DataHolder(DataHolder.x));
  }

  @Override
  public final void b() {
  }

  @Override
  public final Status k() {
    return status;
  }
}
