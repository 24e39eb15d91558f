/*
 * Handles a tap on a holding's donate button. After playing the click sound, it reads the shared
 * state of the visit listener it was built with. It then either shows an error or opens the army
 * tabs for its village. The selected index is read at click time, so a change made on the visit
 * listener after construction is seen here.
 */
package app.village2;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.NamedVillageUnit;

public final class AllianceHoldingDonateClickListener implements View.OnClickListener {
    public final NamedVillageUnit village;
    public final AllianceHoldingVisitClickListener holding;

    public AllianceHoldingDonateClickListener(AllianceHoldingVisitClickListener allianceHoldingVisitClickListener, NamedVillageUnit namedVillageUnit) {
        this.holding = allianceHoldingVisitClickListener;
        this.village = namedVillageUnit;
    }

    @Override
    public final void onClick(View view) {
        AllianceHoldingVisitClickListener allianceHoldingVisitClickListener = this.holding;
        HoldingsFragment holdingsFragment = allianceHoldingVisitClickListener.screen;
        holdingsFragment.playSoundFx();
        int selectedIndex = allianceHoldingVisitClickListener.selectedIndex;
        // Indices 22, 8, 21 and 10 block donating outright, and the village is not checked in that
        // case.
        if (22 == selectedIndex || 8 == selectedIndex || 21 == selectedIndex || 10 == selectedIndex) {
            holdingsFragment.showError(R.string.alliance_holdings_cant_donate_army);
            return;
        }
        NamedVillageUnit namedVillageUnit = this.village;
        // A locked village gets a different error than a blocked index. Only an unlocked one
        // passes its id and priority on.
        if (!namedVillageUnit.isUnlocked()) {
            holdingsFragment.showError(R.string.alliance_holdings_donate_no_fortress);
        } else {
            holdingsFragment.showArmyTabs(namedVillageUnit.getId(), namedVillageUnit.getPriority());
        }
    }
}
