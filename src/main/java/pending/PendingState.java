package pending;

/**
 * A map action waiting to be completed (two values and its data); opening another holding drops it.
 */
public final class PendingState {
    public static PendingState instance;

    public int primaryValue;
    public int secondaryValue;
    public Object payload;

    public static PendingState getInstance() {
        if (instance == null) {
            instance = new PendingState();
        }
        return instance;
    }
}
