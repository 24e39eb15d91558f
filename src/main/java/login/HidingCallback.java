package login;

import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;

/**
 * Callback used for triggering actions when a dispatch action to {@link DispatcherActivity} class has been executed.
 */
public final class HidingCallback implements UIHidingHelper.AnimationEndListener {

    /**
     * Main action callback fired after the hiding UI animations.
     */
    private final ImperiaView.ActionCallback callback;

    /**
     * Constructor of {@link HidingCallback} instances.
     *
     * @param callback
     * 		Main action callback fired after the hiding UI animations.
     */
    public HidingCallback(ImperiaView.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd() {
        // The callback may be null; the hide then finishes without a follow-up action.
        if (callback != null) {
            callback.onAction();
        }
    }
}
