/*
 * Holds the Status passed in; StatusOnlyCallBase creates it for failed calls.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;

/**
 * Result that carries nothing but its status.
 */
public final class StatusOnlyResult implements com.google.android.gms.common.api.h_2 {

  public final Status status;
  
  public StatusOnlyResult(Status status) {
    this.status = status;
  }

  /**
   * Returns the same Status object given to the constructor.
   */
  @Override
  public final Status k() {
    return status;
  }
}
