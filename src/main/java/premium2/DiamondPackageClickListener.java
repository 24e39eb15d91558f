/*
 * Handles a tap on a diamond package in BuyDiamondsView: the layout is disabled and the sound
 * played first. Packages on the additional-payment path open an ActelPinDialog; all others go to
 * BuyDiamondsView.startPurchase. The owner's actelData and actelSent fields remember which package
 * the dialog was last opened for and whether it was sent, and that state is passed into the next
 * dialog.
 */
package premium2;

import android.os.Bundle;
import android.view.View;

import utils.ArrayUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public final class DiamondPackageClickListener implements View.OnClickListener {
    public final BuyDiamondsView owner;
    public final PremiumBuyDiamondsEntity.PackagesItem item;

    public DiamondPackageClickListener(BuyDiamondsView owner, PremiumBuyDiamondsEntity.PackagesItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.disableLayout();
        owner.playSoundFx();
        // The dialog path is taken only when the two store constants are equal and the package
        // reports isAdditionalPayment; otherwise the purchase starts directly.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) && item.isAdditionalPayment()) {
            // On the first tap actelData becomes this package's id, so the mismatch check below
            // does not clear actelSent.
            if (owner.actelData == null) {
                owner.actelData = item.getId();
            }
            Bundle arguments = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers
                    .intPairBundle(R.layout.actel_input_dialog, R.string.actel_number_dialog_title, "layout_r_id_scrollable", "title_txt_id");
            arguments.putBoolean("positive_bnt", true);
            arguments.putInt("positive_bnt_txt_id", R.string.confirm_email_send);
            // This check must read actelData before it is replaced below; state 2 is sent only for
            // the same package after actelSent was set.
            if (owner.actelSent && item.getId().equals(owner.actelData)) {
                arguments.putInt("actel_sent_data_state", 2);
            }
            // Choosing another package remembers it and clears actelSent, so the sent state never
            // carries over between packages.
            if (!item.getId().equals(owner.actelData)) {
                owner.actelData = item.getId();
                owner.actelSent = false;
            }
            owner.actelDialog = DialogFactory.instantiate(ActelPinDialog.class, arguments, new
                    BuyDiamondsActionListener(this));
            owner.actelDialog.addDismissListener(new PurchaseDismissListener(this));
            owner.actelDialog.show(owner.getDialogFragmentManager(), ArrayUtils.getTag(this));
        } else {
            BuyDiamondsView.startPurchase(owner, item);
        }
    }
}
