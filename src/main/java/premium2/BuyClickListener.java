/*
 * Click handler for one package card that opens the confirm dialog for that package. The owner's
 * purchasing flag stops a second purchase from starting while one is underway.
 */
package premium2;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public final class BuyClickListener implements View.OnClickListener {

    public final BuyDiamondsView owner;
    public final PremiumBuyDiamondsEntity.PackagesItem item;

    public BuyClickListener(BuyDiamondsView buyDiamondsView, PremiumBuyDiamondsEntity.PackagesItem packagesItem) {
        this.owner = buyDiamondsView;
        this.item = packagesItem;
    }

    @Override
    public final void onClick(View v) {
        // The layout is disabled first. If a purchase is already underway it is re-enabled at
        // once; otherwise it stays disabled until a dismiss listener calls onDialogDismissed.
        owner.disableLayout();
        owner.playSoundFx();
        if (!owner.purchasing) {
            owner.purchasing = true;
            BuyDiamondsView.showConfirmDialog(owner, item);
        } else {
            owner.enableLayout();
        }
    }
}
