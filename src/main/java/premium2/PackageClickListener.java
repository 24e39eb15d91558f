/*
 * Handles a tap on one diamond package: it disables the layout, plays a sound and, unless a
 * purchase is already under way, marks the fragment as purchasing and stores the package as
 * pending. Packages with bonus resources open a SpecialBonusDialog whose dismissal runs
 * BuyDialogCancelListener. Packages carrying a no-bonus message get a confirmation dialog from
 * BuyDiamondsView. All others start the purchase at once and re-enable the layout.
 */
package premium2;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import bonus.SpecialBonusDialog;

public final class PackageClickListener implements View.OnClickListener {

    public final PremiumBuyDiamondsEntity.PackagesItem packageItem;
    public final BuyDiamondsView fragment;

    public PackageClickListener(BuyDiamondsView fragment, PremiumBuyDiamondsEntity.PackagesItem packageItem) {
        this.fragment = fragment;
        this.packageItem = packageItem;
    }

    @Override
    public final void onClick(View v) {
        fragment.disableLayout();
        fragment.playSoundFx();
        // While purchasing is true, further taps only disable the layout and play the sound; no
        // second purchase path starts.
        if (!fragment.purchasing) {
            fragment.purchasing = true;
            // The dialogs' dismiss listeners and the direct path buy this package.
            fragment.pendingPackage = packageItem;
            if (packageItem.isWithBonusResources()) {
                int diamonds = packageItem.getCategoryId();
                String packageUid = packageItem.getInfoPrefix();
                String resourcesUid = packageItem.getInfoSuffix();
                boolean isBestOffer = packageItem.isBestOffer();
                int chestAmount = packageItem.getChestAmountMod();
                String hours = packageItem.getChestHourMod();
                Bundle bundle;

                PremiumBuyDiamondsEntity.PackagesItem.Resources resources = packageItem.getResources();
                long woods = resources.getWood();
                long iron = resources.getIron();
                long stone = resources.getStone();
                long gold = resources.getGold();
                // Limited offers build the extended bundle with archers, spies, carts, premium
                // days and time left; other bonus packages pass the best-offer flag instead.
                if (packageItem.isLimitedOffer()) {
                    long archers = resources.getArchers();
                    long spies = resources.getSpies();
                    long carts = resources.getCarts();
                    int premiumDays = resources.getPremiumDays();
                    long timeLeft = packageItem.getTimeLeft();
                    bundle = SpecialBonusDialog.createBundleExtended(diamonds, packageUid, resourcesUid,
                            woods, iron, stone, gold, archers, spies, carts, premiumDays, timeLeft, chestAmount, hours);
                } else {
                    bundle = SpecialBonusDialog.createBundle(diamonds, packageUid, resourcesUid,
                            woods, iron, stone, gold, isBestOffer, chestAmount, hours);
                }
                // Dismissing this dialog runs BuyDialogCancelListener, which re-enables the
                // layout, starts the purchase and clears purchasing.
                MessageDialog dialog = DialogFactory.instantiate(SpecialBonusDialog.class, bundle, null);
                dialog.addDismissListener(new BuyDialogCancelListener(fragment));
                dialog.show(fragment.getFragmentManager(), "dalnoToDialog");
            } else {
                // A non-null no-bonus message routes to the confirmation dialog; without one the
                // purchase starts directly.
                if (packageItem.getNoBonusMessage() != null) {
                    BuyDiamondsView.showConfirmDialog(fragment, packageItem);
                } else {
                    fragment.startPurchase();
                    fragment.enableLayout();
                }
            }
        }
    }
}
