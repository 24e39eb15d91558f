package app.analytics;

/**
 * Achievement tracking state: enabled while the rewards app is installed (BaseActivity checks on
 * each resume).
 */
public final class AchievementTracker {
    public static boolean enabled;

    private AchievementTracker() {
    }
}
