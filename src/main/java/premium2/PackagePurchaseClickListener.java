/*
 * On a tap, disables the PremiumBuyDiamondsView's layout and plays its sound, then passes the
 * package to the view's static handlePackageClick.
 */
package premium2;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public final class PackagePurchaseClickListener implements View.OnClickListener {
    public final PremiumBuyDiamondsView owner;
    public final PremiumBuyDiamondsEntity.PackagesItem item;

    public PackagePurchaseClickListener(PremiumBuyDiamondsView owner, PremiumBuyDiamondsEntity.PackagesItem item) {

        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.disableLayout();
        owner.playSoundFx();
        PremiumBuyDiamondsView.handlePackageClick(owner, item);
    }
}
