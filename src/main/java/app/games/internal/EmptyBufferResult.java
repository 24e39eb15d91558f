/*
 * Failed-call result for DataBufferCallBase: k() returns the kept Status and getRecordBuffer wraps
 * DataHolder.x.
 */
package app.games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import games.buffer.RecordBuffer;
import games.buffer.RecordBufferResult;

public final class EmptyBufferResult implements RecordBufferResult {
  
  public final Status status;

  public EmptyBufferResult(Status status) {
    this.status = status;
  }

  @Override
  public final RecordBuffer getRecordBuffer() {
    // Builds a new DataHolder and RecordBuffer on each call; nothing is cached.
    return new RecordBuffer(new DataHolder(DataHolder.x));
  }

  @Override
  public final void b() {
  }

  @Override
  public final Status k() {
    return status;
  }
}
