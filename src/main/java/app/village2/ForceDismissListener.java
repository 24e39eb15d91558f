/*
 * On dismissal, first hides the owning village view's loading indicator and then asks it to show
 * its next dialog. The close listener makes the same two calls in the opposite order.
 */
package app.village2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class ForceDismissListener implements MessageDialog.DismissListener {
    public final VillageView owner;

    public ForceDismissListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.DismissListener
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView abstractView = this.owner;
        abstractView.hideLoading();
        abstractView.showNextDialog();
    }
}
