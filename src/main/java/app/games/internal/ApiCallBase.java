package app.games.internal;

import com.google.android.gms.common.api.Status;

import app.connection2.ApiContext;
import games.client.GamesApi;

/**
 * Games call whose failed result is an {@link EmptyDataResult}.
 */
public abstract class ApiCallBase extends GamesApi.ApiMethod {

  public ApiCallBase(ApiContext context) {
    super(context);
  }
  
  @Override
  public final com.google.android.gms.common.api.h_2 createFailedResult(Status result) {
    // Failures still give callers a non-null buffer, backed by an empty data holder.
    return new EmptyDataResult(result);
  }
}
