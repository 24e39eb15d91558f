/*
 * Supplies three military series, battles, army and casualties, to the shared chart screen and
 * hides the fourth chart button.
 */
package app.throne.evolution;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionChartEntity;

public class MilitaryEvolutionFragment extends EvolutionChartFragment {
    @Override
    public final void initViews(View view) {
        super.initViews(view);

        chartOneButton.setImageResource(R.drawable.evolution_battles);
        chartTwoButton.setImageResource(R.drawable.evolution_army);
        chartThreeButton.setImageResource(R.drawable.evolution_casualties);
        // With this button hidden, a click can only select one of the first three.
        chartFourButton.setVisibility(View.GONE);
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartOneEntity() {
        return this.model.getBattles();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartFourEntity() {
        // getCurrentEntity reaches this getter only when none of the first three buttons is
        // selected.
        return null;
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartTwoEntity() {
        return this.model.getArmy();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartThreeEntity() {
        return this.model.getCasualties();
    }
}
