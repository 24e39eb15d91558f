/*
 * Handles billing results for the alliance premium general tab. A completed purchase clears the
 * owner's disposable flag, stores the purchaseSend preference, shows a confirmation toast and
 * reloads the general alliance premium data for the seasons store's payment provider. A failed
 * purchase opens an error dialog tied to the owner, and a cancelled one re-enables the owner's
 * layout. Both consume outcomes dispose the owner's billing helper if one exists.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium;

import alliancepremium.AlliancePremiumViewController;
import alliancepremium.AlliancePremiumRefreshCallback;

import android.widget.Toast;

import billing.BillingProvider;
import billing.ProductInfo;

import app.ui.elvetor.DialogDismissListener;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.util.PreferencesHelper;

import toast.MessageToaster;

public final class PremiumPurchaseListener implements
        BillingProvider.PurchaseListener {

    public final AlliancePremiumGeneralTab owner;

    /**
     * @param owner the {@link AlliancePremiumGeneralTab} instance
     */
    public PremiumPurchaseListener(AlliancePremiumGeneralTab owner) {
        this.owner = owner;
    }

    /**
     * Nothing happens at this stage; the follow-up work is done in onPurchaseDone.
     */
    @Override
    public void onPurchaseSuccess(ProductInfo productInfo) {

    }

    @Override
    public void onConsumeDone() {
        BillingProvider billingHelper = owner.billingHelper;
        if (billingHelper != null) {
            billingHelper.dispose(null);
        }
    }

    @Override
    public void onPurchaseDone() {
        owner.disposable = false;
        PreferencesHelper.setBooleanPref("purchaseSend", true);

        MessageToaster
                .showMessage(
                        owner.getContext(),
                        R.drawable.img_system_messages_positive,
                        owner.getString(R.string.alliance_premium_purchase_sent),
                        Toast.LENGTH_LONG);
        AlliancePremiumViewController controller =
                owner.controller;
        // The reload result goes to the controller's listener through
        // AlliancePremiumRefreshCallback, so owner.controller must be set by this point.
        AlliancePremiumAsyncService service = (AlliancePremiumAsyncService) AsyncServiceFactory
                .createAsyncService(AlliancePremiumAsyncService.class,
                        new AlliancePremiumRefreshCallback(controller.listener));
        service.loadGeneralAlliancePremium(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    @Override
    public void onPurchaseFailed(String message) {
        MessageDialog dialog = DialogFactory.createErrorDialog(message);
        // Closing the error dialog is reported back to the owner through the dismiss listener.
        dialog.addDismissListener(new DialogDismissListener(5, owner));
        dialog.show(owner.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onPurchaseCancelled() {
        // Only cancellation re-enables the layout in this class.
        owner.enableLayout();
    }

    @Override
    public void onConsumeFailed(String msg) {
        // A failed consume is handled the same way as a successful one, and the message is
        // ignored.
        BillingProvider billingHelper = owner.billingHelper;
        if (billingHelper != null) {
            billingHelper.dispose(null);
        }
    }
}
