package population.ui;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import app.dailyquests.ui.CountdownTimerTask;
import app.fragments.BaseFragment;
import app.population.FarmsCurrentPager;

/**
 * Farms of the current village: population against the farms' capacity, growth and losses per
 * hour, and the countdown of the boss growth bonus (CountdownTimerTask mode 1 drives timerText and
 * hides timerContainer when it ends).
 */
public class FarmsCurrentFragment extends BaseFragment<FarmsCurrentEntity, FarmsCurrentPager> {

	public TextView populationText;
	public TextView capacityText;
	public TextView growthText;
	public TextView lossesText;
	public View timerContainer;
	public TextView timerText;
	public CountdownTimerTask bonusTimer;

	public FarmsCurrentFragment() {
		baseFooterLayout = R.layout.component_houses_farms_footer;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_current_farms;
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final void initViews(View view) {
		populationText = (TextView) view.findViewById(R.id.farms_population);
		capacityText = (TextView) view.findViewById(R.id.farms_number);
		growthText = (TextView) view.findViewById(R.id.farms_growth);
		lossesText = (TextView) view.findViewById(R.id.farms_losses);
		timerContainer = view.findViewById(R.id.timer_container);
		timerText = (TextView) view.findViewById(R.id.timer_text_view);
	}

	@Override
	public final void onDestroyView() {
		// The timer writes into this fragment's views, so it stops with them.
		if (bonusTimer != null) {
			bonusTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public final void updateContent() {
		// The level-up footer is shown only while the farms are below max level.
		if (model.isMaxLevel()) {
			hideFooter();
		} else {
			showFooter();
		}
		populationText.setText(NumberUtils.groupingFormat.format(model.getCurrentPopulation()) + " / "
				+ NumberUtils.groupingFormat.format(model.getMaximumPossiblePopulation()));
		capacityText.setText(NumberUtils.groupingFormat.format(model.getCapacity()) + " / "
				+ NumberUtils.groupingFormat.format(model.getTotalCapacity()));
		growthText.setText(NumberUtils.groupingFormat.format(model.getPopulationGrowthPerHour()));
		lossesText.setText(NumberUtils.groupingFormat.format(model.getPopulationLossesPerHour()));

		if (bonusTimer != null) {
			bonusTimer.cancel();
		}
		FarmsCurrentEntity.BossBonus bossBonus = model.getBossBonus();
		if (bossBonus != null && bossBonus.getBossBonusTimeLeft() > 0) {
			timerContainer.setVisibility(View.VISIBLE);
			// Time left comes in seconds; the timer runs in milliseconds.
			bonusTimer = new CountdownTimerTask(this, bossBonus.getBossBonusTimeLeft() * 1000L, 1);
			bonusTimer.start();
		} else {
			timerContainer.setVisibility(View.GONE);
		}
	}
}
