/*
 * Reacts to billing setup for the deferred-diamonds screen. When setup succeeds, it queries
 * inventory for the offer's package through the supplied listener. When setup fails, it shows an
 * error dialog saying that diamond purchases are unavailable.
 */
package app.premium2;

import billing.BillingProvider;
import app.ui.elvetor.DialogDismissListener;

import kotlin.collections.CollectionsKt;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class PremiumSetupListener implements BillingProvider.SetupListener {
    public final DeferredDiamondsFragment owner;
    public final BillingProvider.InventoryListener listener;

    public PremiumSetupListener(DeferredDiamondsFragment owner, BillingProvider.InventoryListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onSetupDone() {
        // The query is skipped when the owner has no billing provider.
        if (owner.billing != null) {
            AlliancePremiumPackage packageInfo = ((DeferredDiamondsEntity) DeferredDiamondsFragment.getModel(owner)).getPackageInfo();
            // When package info is missing, the query receives a one-element list holding null.
            String packageId = packageInfo != null ? packageInfo.getPackageId() : null;
            owner.billing.queryInventory(CollectionsKt.listOf(packageId), true, listener);
        }
    }

    @Override
    public final void onSetupFailed(String message) {
        AbstractView view = owner;
        MessageDialog dialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        // The dismiss listener is attached to the owning view before the dialog is shown.
        dialog.addDismissListener(new DialogDismissListener(1, view));
        dialog.show(view.getDialogFragmentManager(), "error_dialog");
    }
}
