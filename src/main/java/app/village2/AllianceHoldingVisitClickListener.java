/*
 * Plays the click sound on any tap, then acts only on the visit button. For that button it sends a
 * vassal tribute request with the Integer held in the button's tag and the fixed arguments 2 and
 * true. selectedIndex and villages are public state that the donate listener reads.
 */
package app.village2;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.NamedVillageUnit;

public final class AllianceHoldingVisitClickListener implements View.OnClickListener {
    public int selectedIndex;
    public NamedVillageUnit[] villages = new NamedVillageUnit[0];
    public final HoldingsFragment screen;

    public AllianceHoldingVisitClickListener(HoldingsFragment holdingsFragment) {
        this.screen = holdingsFragment;
    }

    @Override
    public final void onClick(View view) {
        HoldingsFragment holdingsFragment = this.screen;
        holdingsFragment.playSoundFx();
        if (view.getId() == R.id.alliance_holding_visit_button) {
            holdingsFragment.sendVassalTribute((Integer) view.getTag(), 2, true);
        }
    }
}
