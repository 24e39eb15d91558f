/*
 * Groups per-source dropped-event batches with base screen-view info, a time window holder and a
 * metrics source string. The constructor stores all four references as given.
 */
package app.transport.logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogBatch {
  public static final int DEFAULT_VALUE;

  public final ScreenView logBaseInfo;

  public final List<DroppedEventsBatch> logEvents;

  public final TimeWindowHolder timeWindow;

  public final String logSourceMetrics;

  static {
    DEFAULT_VALUE = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }

  public LogBatch(
      ScreenView logBaseInfo,
      List<DroppedEventsBatch> logEvents,
      TimeWindowHolder timeWindow,
      String logSourceMetrics) {
    this.logBaseInfo = logBaseInfo;
    this.logEvents = logEvents;
    this.timeWindow = timeWindow;
    this.logSourceMetrics = logSourceMetrics;
  }

  /** Builder for LogBatch. */
  public static final class Builder {

    /**
     * Builder fields start unset: base info and window are null, the event list is empty and
     * logSourceMetrics is "".
     */
    public ScreenView logBaseInfo = null;

    public final ArrayList logEvents = new ArrayList<>();

    public TimeWindowHolder timeWindow = null;

    /** Note: The default value is the empty string. */
    public String logSourceMetrics = "";
  }
}
