/*
 * Clock that reads SystemClock.elapsedRealtime, the milliseconds since boot, which wall-clock
 * changes do not move.
 */
package app.clock;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {

    @Override
    public final long timeMillis() {
        return SystemClock.elapsedRealtime();
    }

}
