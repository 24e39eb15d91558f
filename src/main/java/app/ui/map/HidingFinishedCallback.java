/*
 * Turns the hiding helper's end-of-animation signal into an action by calling onAction on the
 * callback, ignoring a null callback; showActionDialog also calls it directly when hideAll returns
 * false.
 */
package app.ui.map;

import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;

public final class HidingFinishedCallback implements UIHidingHelper.AnimationEndListener {
    private final ImperiaView.ActionCallback callback;

    public HidingFinishedCallback(ImperiaView.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd() {
        if (callback != null) {
            callback.onAction();
        }
    }

}
