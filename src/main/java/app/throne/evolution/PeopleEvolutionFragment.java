/*
 * Supplies three people series, great people, activity and chests, to the shared chart screen and
 * hides the fourth chart button.
 */
package app.throne.evolution;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionChartEntity;

public class PeopleEvolutionFragment extends EvolutionChartFragment {
    @Override
    public final void initViews(View view) {
        super.initViews(view);
        chartOneButton.setImageResource(R.drawable.evolution_great_people);
        chartTwoButton.setImageResource(R.drawable.evolution_activity);
        chartThreeButton.setImageResource(R.drawable.evolution_chests);
        // With this button hidden, a click can only select one of the first three.
        chartFourButton.setVisibility(View.GONE);
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartOneEntity() {
        return this.model.getGreatPeople();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartFourEntity() {
        // getCurrentEntity reaches this getter only when none of the first three buttons is
        // selected.
        return null;
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartTwoEntity() {
        return this.model.getActivity();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartThreeEntity() {
        return this.model.getChests();
    }
}
