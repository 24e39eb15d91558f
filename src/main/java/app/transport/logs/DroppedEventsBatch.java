/*
 * Pairs one log source name with the dropped-event records logged under it; the constructor keeps
 * the given list reference rather than copying it.
 */
package app.transport.logs;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Contains log events that are of the same log source. */
public final class DroppedEventsBatch {
  public static final int DEFAULT_VALUE;

  public final String logSource;

  public final List<LogEventDropped> logEvents;

  static {
    DEFAULT_VALUE = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }

  public DroppedEventsBatch(String logSource, List<LogEventDropped> logEvents) {
    this.logSource = logSource;
    this.logEvents = logEvents;
  }
}
