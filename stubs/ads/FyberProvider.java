/*
 * Stand-in for the Fyber rewarded-video mediation SDK (no registry serves it): one ad network's
 * video. Without an ad network no video is ever shown, so none completes.
 */
package ads;

public final class FyberProvider {

    public boolean created;
    public boolean started;
    private boolean completed;

    public void create() {
        created = true;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isCompleted() {
        return completed;
    }
}
