/*
 * Deferred action that, when the view runs it, shows a promo dialog under the tag tag_promo_dialog
 * and then hides the owning view's loading indicator.
 */
package app.village2;

import androidx.fragment.app.FragmentManager;

import dialog.PromoDialog;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class PromoDialogAction implements ImperiaView.ActionCallback {
    public final MessageDialog dialog;
    public final FragmentManager fragmentManager;
    public final VillageView owner;

    /**
     * The promo dialog is kept as a plain MessageDialog, and the wrapper is kept as the fragment
     * manager the dialog is shown with.
     */
    public PromoDialogAction(VillageView villageView, PromoDialog promoDialog, FragmentManagerWrapper fragmentManagerWrapper) {
        this.owner = villageView;
        this.dialog = promoDialog;
        this.fragmentManager = fragmentManagerWrapper;
    }

    @Override // org.pelrirel.android.v6.mvc.view.ImperiaView.ActionCallback
    public final void onAction() {
        FragmentManager fragmentManager = this.fragmentManager;
        this.dialog.show(fragmentManager, "tag_promo_dialog");
        this.owner.hideLoading();
    }
}
