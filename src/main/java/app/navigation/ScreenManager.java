package app.navigation;

/**
 * The app-wide navigation state that a screen presets before it opens another one.
 */
public final class ScreenManager {

    private static final ScreenManager instance = new ScreenManager();

    public int position;
    public boolean enabled = true;

    public static ScreenManager getInstance() {
        return instance;
    }
}
