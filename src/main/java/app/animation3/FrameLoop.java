package app.animation3;

/**
 * A frame based run loop.
 */
public abstract class FrameLoop implements Runnable {

    // volatile because loop is checked repeatedly from other threads
    public volatile boolean running = false;
    public volatile boolean paused = false;
    public int frameDelayMs = 16;

    /**
     * Sets the loop as running or not.
     *
     * @param running The running state of the loop.
     */
    public final synchronized void setRunning(boolean running) {
        synchronized (this) {
            this.running = running;
            // Stopping also pauses, so the inner frame loop in run() exits and the outer loop can
            // see running is false.
            if (!running) {
                paused = true;
            } else {
                paused = false;
            }
        }
    }

    /**
     * The main loop process.
     */
    @Override
    public final void run() {
        // The inner loop ticks at roughly 60 Hz while unpaused; when paused, the outer loop polls
        // every frameDelayMs until running turns false.
        while (running) {
            while (!paused) {
                long now = System.currentTimeMillis();
                tick();
                // 1000 / 60 is integer division, so the frame budget is 16 ms; a tick taking 10 ms
                // sleeps 6 ms.
                long delta = (1000 / 60) - (System.currentTimeMillis() - now);
                try {
                    if (delta > 0) {
                        Thread.sleep(delta);
                    } else {
                        // When a tick overruns the budget, a short sleep still yields the thread
                        // so the loop never spins without pausing.
                        Thread.sleep(5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    running = false;
                    return;
                }
            }

            try {
                Thread.sleep(frameDelayMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                running = false;
                return;
            }
        }
    }

    /**
     * Runs one loop iteration.
     */
    public abstract void tick();
}
