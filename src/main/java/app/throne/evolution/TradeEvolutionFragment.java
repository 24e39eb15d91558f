package app.throne.evolution;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;

/**
 * Trade tab: sale and donate only. Buttons three and four are hidden because their getters return
 * null.
 */
public class TradeEvolutionFragment extends EvolutionChartFragment {
    @Override
    public final void initViews(View view) {
        super.initViews(view);

        chartOneButton.setImageResource(R.drawable.evolution_sale);
        chartTwoButton.setImageResource(R.drawable.evolution_donate);
        chartThreeButton.setVisibility(View.GONE);
        chartFourButton.setVisibility(View.GONE);
    }

    @Override
    public final PelveTorEvolutionChartEntity getChartOneEntity() {
        return this.model.getSale();
    }

    @Override
    public final PelveTorEvolutionChartEntity getChartFourEntity() {
        return null;
    }

    @Override
    public final PelveTorEvolutionChartEntity getChartTwoEntity() {
        return this.model.getDonate();
    }

    @Override
    public final PelveTorEvolutionChartEntity getChartThreeEntity() {
        // A null entity here would break resetChart, so button three must stay hidden.
        return null;
    }
}
