/*
 * Reacts to a claim in the barbarian offer dialog by reloading the owning village view, passing
 * true to reloadVillage.
 */
package app.village2;

import app.dialog2.BarbarianOfferDialog;

public final class ContinueListener implements BarbarianOfferDialog.ClaimListener {
    public final VillageView owner;

    public ContinueListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // app.dialog2.BarbarianOfferDialog.ClaimListener
    public final void onClaim() {
        VillageView villageView = this.owner;
        villageView.reloadVillage(true);
    }
}
