/*
 * Clock that reads System.currentTimeMillis, the milliseconds since the Unix epoch, which can jump
 * when system time changes.
 */
package app.clock;

public final class WallClock implements Clock {

    @Override
    public final long timeMillis() {
        return System.currentTimeMillis();
    }

}
