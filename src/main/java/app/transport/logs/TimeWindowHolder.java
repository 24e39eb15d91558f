/*
 * Wraps one TimeRange as the time window of a log batch.
 */
package app.transport.logs;

public final class TimeWindowHolder {
  public final TimeRange window;

  public TimeWindowHolder(TimeRange window) {
    this.window = window;
  }
}
