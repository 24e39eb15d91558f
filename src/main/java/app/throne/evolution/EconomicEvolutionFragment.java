/*
 * Supplies four economic series to the shared chart screen. Each chart button gets an icon, and
 * each getter returns the matching entity from the evolution model. EvolutionChartFragment calls
 * these getters through getCurrentEntity.
 */
package app.throne.evolution;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionChartEntity;

public class EconomicEvolutionFragment extends EvolutionChartFragment {
    @Override
    public final void initViews(View view) {
        // The parent finds and wires the four buttons, so it must run before their icons can be
        // set.
        super.initViews(view);
        chartOneButton.setImageResource(R.drawable.evolution_income);
        chartTwoButton.setImageResource(R.drawable.evolution_holdings);
        chartThreeButton.setImageResource(R.drawable.evolution_user_evolution);
        chartFourButton.setImageResource(R.drawable.evolution_development);
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartOneEntity() {
        return this.model.getIncome();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartFourEntity() {
        return this.model.getDevelopment();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartTwoEntity() {
        return this.model.getHoldings();
    }

    @Override
    public final ThroneHallEvolutionChartEntity getChartThreeEntity() {
        return this.model.getUserEvolution();
    }
}
