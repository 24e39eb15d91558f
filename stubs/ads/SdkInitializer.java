/*
 * Stand-in for the Fyber rewarded-video mediation SDK (no registry serves it): one ad network's
 * start-up, run once when the game starts.
 */
package ads;

public interface SdkInitializer {

    void init();
}
