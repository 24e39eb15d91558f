/*
 * Base for the daily quests list tabs, adding an optional footer that shows weekly progress.
 * onCreate copies the footer layout id into the base class. initFooter binds the footer views, and
 * updateContent refills them from the model whenever the layout id is non-zero. Subclasses choose
 * whether the footer exists by overriding getFooterLayoutId.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import java.io.Serializable;

import app.fragments.BaseListFragment;
import app.mvc.controller.Controller;
import dailyquests.DailyQuestsHandler;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.util.GameIconResolver;

public abstract class DailyQuestsFooter<C extends Controller, LI extends Serializable> extends BaseListFragment<DailyQuestsEntity, C, LI> {
	/**
	 * These are bound in initFooter and are null until it runs, so showWeeklyProgress must not be
	 * called before then.
	 */
	public TextView pointsText, reachPointsText, currentRewardText, nextRewardText;
	public View currentRewardContainer, rewardDivider;
	public ImageView currentRewardChest, nextRewardChest;

	/** The daily quests tabs act through DailyQuestsHandler, as their casts name it. */
	@Override
	public C createController() {
		// The cast is unchecked. It works only when C is DailyQuestsHandler or one of its
		// supertypes; otherwise a later use of C fails.
		return (C) new DailyQuestsHandler();
	}

	@Override
	public int getFooterLayoutId() {
		// Zero means no footer. updateContent then skips the weekly progress, and initFooter is
		// not expected to find these views.
		return 0;
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// The id is read after super.onCreate. Because the method is final, subclasses set the
		// footer only through getFooterLayoutId.
		baseFooterLayout = getFooterLayoutId();
	}

	@Override
	public void initFooter(LayoutInflater inflater, ViewGroup footer) {
		super.initFooter(inflater, footer);
		pointsText = footer.findViewById(R.id.footer_daily_quests_tv_points);
		reachPointsText = footer.findViewById(R.id.footer_daily_quests_tv_reach_points);
		currentRewardText = footer.findViewById(R.id.footer_daily_quests_tv_current_reward);
		nextRewardText = footer.findViewById(R.id.footer_daily_quests_tv_next_reward);
		currentRewardChest = footer.findViewById(R.id.footer_daily_quests_chest_icon_current_reward);
		nextRewardChest = footer.findViewById(R.id.footer_daily_quests_chest_icon_next_reward);
		currentRewardContainer = footer.findViewById(R.id.footer_daily_quests_container_current_reward);
		rewardDivider = footer.findViewById(R.id.footer_daily_quests_reward_divider);
	}

	/**
	 * Reads points, goal and rewards from the model's weekly progress. The model must already be
	 * loaded.
	 */
	public void showWeeklyProgress() {
		final DailyQuestsEntity.WeeklyProgress weeklyProgress = model.getWeeklyProgress();
		final String points = String.valueOf(weeklyProgress.getPoints());
		pointsText.setText(points);
		final String pointsToReach = String.valueOf(weeklyProgress.getPointsGoal());
		reachPointsText.setText(pointsToReach);

		final DailyQuestsEntity.WeeklyProgress.Reward currentReward = weeklyProgress.getCurrentReward();
		// With no current reward, the reward container and the divider before it are removed from
		// the layout. Only the next reward is then shown.
		if (currentReward != null) {
			currentRewardContainer.setVisibility(View.VISIBLE);
			rewardDivider.setVisibility(View.VISIBLE);
			final String rewardText = String.valueOf(currentReward.getHours());
			currentRewardText.setText(rewardText);
			final int resId = GameIconResolver.getChestCloseRarityIcon(currentReward.getCategoryId());
			currentRewardChest.setImageResource(resId);
		} else {
			currentRewardContainer.setVisibility(View.GONE);
			rewardDivider.setVisibility(View.GONE);
		}

		// The next reward is dereferenced without a check, so the weekly progress must always
		// carry one.
		final DailyQuestsEntity.WeeklyProgress.Reward reward = weeklyProgress.getReward();
		final String rewardText = String.valueOf(reward.getHours());
		nextRewardText.setText(rewardText);
		final int resId = GameIconResolver.getChestCloseRarityIcon(reward.getCategoryId());
		nextRewardChest.setImageResource(resId);
	}

	@Override
	public final boolean handlesBack() {
		// Returning false leaves the back press to the host.
		return false;
	}

	@Override
	public void updateContent() {
		super.updateContent();
		// The footer is refreshed after the base list content, on each update, but only for tabs
		// that declare a footer layout.
		if (getFooterLayoutId() != 0) {
			showWeeklyProgress();
		}
	}
}
