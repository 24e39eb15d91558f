/*
 * Supplies two trade series, sale and donate, to the shared chart screen and hides the third and
 * fourth chart buttons.
 */
package app.throne.evolution;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionChartEntity;

public class TradeEvolutionFragment extends EvolutionChartFragment {
    @Override
    public final void initViews(View view) {
        super.initViews(view);

        chartOneButton.setImageResource(R.drawable.evolution_sale);
        chartTwoButton.setImageResource(R.drawable.evolution_donate);
        // Hiding both leaves only the first two clickable, and getCurrentEntity falls through to
        // chart four only when neither of those is selected.
        chartThreeButton.setVisibility(View.GONE);
        chartFourButton.setVisibility(View.GONE);
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartOneEntity() {
        return this.model.getSale();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartFourEntity() {
        return null;
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartTwoEntity() {
        return this.model.getDonate();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartThreeEntity() {
        // Button three is hidden, so a click can never select it.
        return null;
    }
}
