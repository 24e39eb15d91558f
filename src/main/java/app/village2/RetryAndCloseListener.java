/*
 * Close callback for a base dialog fragment. It asks the owning view to show its next dialog and
 * then hides its loading indicator.
 */
package app.village2;

import app.dialog.BaseDialogFragment;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class RetryAndCloseListener implements BaseDialogFragment.DismissCallback {
    public final VillageView owner;

    public RetryAndCloseListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // app.dialog.BaseDialogFragment.DismissCallback
    public final void onClosed() {
        AbstractView abstractView = this.owner;
        abstractView.showNextDialog();
        abstractView.hideLoading();
    }
}
