/*
 * Runs an optional action callback when a UIHidingHelper hide ends;
 * DiamondBarView.showActionDialog also calls onAnimationEnd directly when hideAll returns false,
 * so the action still runs.
 */
package app.ui2;

import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;

public final class DismissCallbackListener implements UIHidingHelper.AnimationEndListener
{
    public final ImperiaView.ActionCallback callback;
    
    public DismissCallbackListener(final ImperiaView.ActionCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onAnimationEnd() {
        final ImperiaView.ActionCallback callback = this.callback;
        if (callback != null) {
            callback.onAction();
        }
    }
}
