/*
 * Pairs a clock, passed to Checks.checkNotNull, with a mutable timestamp that holds zero until a
 * caller sets it.
 */
package app.measurement;

import app.common.Checks;
import app.util.Clock;

public final class TimestampState {
    public final Clock clock;
    public long timestamp;

    public TimestampState(Clock clock) {
        Checks.checkNotNull(clock);
        this.clock = clock;
    }
}
