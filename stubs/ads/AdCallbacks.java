/*
 * Stand-in for the Fyber rewarded-video mediation SDK (no registry serves it): the callbacks a
 * screen registers to hear about its videos.
 */
package ads;

public final class AdCallbacks {

    private AdCallbacks() {
    }

    /** Base of a screen's ad listener; adCompleted turns true once a video was watched to the end. */
    public static class FyberCallbackBase {
        public boolean adCompleted;
    }
}
