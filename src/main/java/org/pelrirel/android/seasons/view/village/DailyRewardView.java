/*
 * Shows the daily reward calendar: one package per day from the entity's reward lists. The current
 * day is also shown in a large package, whose collect button is enabled only while that day's
 * reward is uncollected. Each update does one of two things. If the arguments carry the
 * collect-request flag and a village exists, it closes the view. Otherwise it shows the month's
 * tutorial dialog, sets button and timer visibility, starts a countdown to the next reward and
 * rebuilds the day packages. Collecting disables the button and hands the presenter a bundle
 * carrying the collect-request flag. The countdown and the dialog are released when the view is
 * closed or torn down.
 */
package org.pelrirel.android.seasons.view.village;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presentation.BasePresenter;
import org.pelrirel.android.seasons.presentation.controller.WheelPresenter;
import org.pelrirel.android.seasons.tutorial.TutorialDialog;
import org.pelrirel.android.seasons.util.MonthUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.common.network.entity.DailyRewardEntity;
import org.pelrirel.common.network.entity.ResourceReward;

public class DailyRewardView extends BaseView implements View.OnClickListener {

	private RelativeLayout bigRewardPackage;

	private TextView packageNameView;
	/**
	 * Package-visible, unlike the other views. It shows the countdown once the reward is
	 * collected.
	 */
	TextView nextTimerView;
	private Button collectButton;
	private LinearLayout rewardContainer;
	/**
	 * Only one timer runs at a time: startRewardTimer cancels the previous one before starting a
	 * new one.
	 */
	private CountDownTimer rewardTimer;
	private TutorialDialog rewardDialog;
	/**
	 * Read from the arguments in showRewardDialog and reused by requestCollect. It is set only on
	 * the dialog path.
	 */
	private int currentMonth;

	@Override
	public BasePresenter providePresenter() {
		return createPresenter();
	}

	public WheelPresenter createPresenter() {
		return new WheelPresenter();
	}

	@Override
	protected void prepareLayout(LayoutInflater inflater) {
		super.prepareLayout(inflater);
		DisplayMetrics metrics = m().getDisplayMetrics();
		int density = metrics.densityDpi;
		int height = metrics.heightPixels;
		// The enlarged container applies only on screens denser than 160 dpi and taller than 800
		// pixels. For example, 320 dpi by 1920 pixels qualifies, but 160 dpi by 1280 does not,
		// because density must exceed 160.
		boolean isFirstRequirementAccomplished = density > 160;
		boolean secondRequirement = height > 800;
		if (isFirstRequirementAccomplished && secondRequirement) {
			int containerHeight = m().getDimensionPixelSize(R.dimen.dp475);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight);
			int padding = m().getDimensionPixelSize(R.dimen.dp25);
			containerView.setPadding(0, padding, 0, 0);
			containerView.setLayoutParams(layoutParams);
		}
	}

	@Override
	protected void bindViews(View view) {
		collectButton = (Button)view.findViewById(R.id.btn_collect_main);
		collectButton.setOnClickListener(this);
		nextTimerView = (TextView)view.findViewById(R.id.next_daily_timer);
		rewardContainer = (LinearLayout)view.findViewById(R.id.view_holder);
		bigRewardPackage = (RelativeLayout)view.findViewById(R.id.main_package);
		packageNameView = (TextView)view.findViewById(R.id.main_package_name);
	}

	@Override
	protected void updateView() {
		Bundle args = k();
		if (args.containsKey("is_daily_reward_collect_requested")) {
			// The flag is removed so it acts on one update only. If no village exists, the update
			// goes on without showing the dialog.
			args.remove("is_daily_reward_collect_requested");
			if (getVillage() != null) {
				close();
				return;
			}
		} else {
			showRewardDialog();
		}
		setCollectState(((DailyRewardEntity)entity).isRewardCollected());

		startRewardTimer();
		populateRewards();
	}

	private void showRewardDialog() {
		// The argument must be present, because unboxing a missing value into the int field throws
		// a NullPointerException.
		currentMonth = (Integer) k().get("currnt_month");
		rewardDialog = TutorialDialog.newInstance(MonthUtils.getDialogText(currentMonth));
		rewardDialog.a(l().f(), "woman_dialog");
	}

	private void setCollectState(boolean flag) {
		// When collected, the timer replaces the button. When not collected, the button shows and
		// the timer hides.
		if (flag) {
			nextTimerView.setVisibility(View.VISIBLE);
			collectButton.setVisibility(View.GONE);
		} else {
			nextTimerView.setVisibility(View.GONE);
			collectButton.setVisibility(View.VISIBLE);
		}
	}

	protected void startRewardTimer() {
		long remainingTime = ((DailyRewardEntity) entity).getTimeToNextReward();
		// No timer starts when no time remains, so a zero or negative value leaves any earlier
		// timer untouched.
		if (remainingTime > 0) {
			if (rewardTimer != null) {
				rewardTimer.cancel();
			}
			// Ticks every 1000 ms over the remaining time.
			rewardTimer = new DailyRewardTimer(this, remainingTime, 1000).start();
		}
	}

	/**
	 * Package-visible, so callers in this package can request rewards for the month held in
	 * currentMonth.
	 */
	final void requestCollect() {
		((WheelPresenter)presenter).loadRewards(currentMonth);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		collectReward(view);
	}

	private void collectReward(View view) {
		// Disabling the pressed view blocks repeat presses until setupBigPackage enables the
		// button again.
		view.setEnabled(false);
		Bundle args = new Bundle();
		// The same key that updateView checks and removes.
		args.putBoolean("is_daily_reward_collect_requested", true);
		((WheelPresenter)presenter).collectReward(args);
	}

	private void setTimerText(TextView nextTimer, Long remainingTime) {
		SpannableStringBuilder timerText = new SpannableStringBuilder();
		timerText.append(TimeFormatter.formatTime(remainingTime));
		nextTimer.setText(timerText, TextView.BufferType.SPANNABLE);
	}

	public void populateRewards() {
		List<List<ResourceReward>> rewards = ((DailyRewardEntity) entity).getRewards();
		// Old packages are removed first, so repeated updates do not stack duplicates.
		rewardContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(l());
		// Days are numbered from 1 in list order. Example: with current day 3 uncollected, the
		// third package is highlighted, days 1 and 2 get a check mark, and day 3 also fills the
		// large package.
		int creditsDay = 1;
		for (List<ResourceReward> credits : rewards) {
			ViewGroup creditsView = createRewardView(creditsDay, credits, inflater);
			RelativeLayout relativeLayout = (RelativeLayout) creditsView.findViewById(R.id.reward);
			int rewardBackground;
			if (creditsDay == ((DailyRewardEntity) entity).getCurrentDay() && !((DailyRewardEntity) entity).isRewardCollected()) {
				rewardBackground = R.drawable.reward_bg_highlight;
			} else {
				rewardBackground = R.drawable.reward_bg_normal;
			}
			relativeLayout.setBackgroundResource(rewardBackground);
			// Each package has WRAP_CONTENT width and weight 1, so packages share the row's spare
			// width equally. The margins are 5 pixels, not dp.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			layoutParams.setMargins(5, 5, 5, 5);
			creditsView.setLayoutParams(layoutParams);
			rewardContainer.addView(creditsView);
			if (creditsDay == ((DailyRewardEntity) entity).getCurrentDay()) {
				setupBigPackage(credits, creditsDay);
			}
			creditsDay++;
		}
	}

	private ViewGroup createRewardView(int day, List<ResourceReward> rewards, LayoutInflater inflater) {
		ViewGroup creditsView = (ViewGroup) inflater.inflate(R.layout.daily_reward_package, rewardContainer, false);
		ImageView resourceImage = (ImageView) creditsView.findViewById(R.id.reward_image);
		int currentDay = ((DailyRewardEntity) entity).getCurrentDay();
		setDayText(day, currentDay, (TextView) creditsView.findViewById(R.id.reward_day));
		TextView creditsQuantity = (TextView) creditsView.findViewById(R.id.reward_quantity);

		// the fifth day shows two rewards in one package
		if (day == 5) {
			// Day 5 needs at least two rewards. The second reward's quantity is printed first,
			// followed by the first, with spaces between and after.
			ResourceReward secondItem = rewards.get(1);
			ResourceReward firstItem = rewards.get(0);
			resourceImage.setImageResource(R.drawable.daily_turns_and_diamonds);
			creditsQuantity.setText(String.format(Locale.US, "%d     %d  ", secondItem.getQuantity(), firstItem.getQuantity()));
			creditsQuantity.setBackgroundResource(R.drawable.daily_rewards_two_items_bgr);
		} else {
			// Other days show only the first reward, so each list must be non-empty.
			ResourceReward resource = rewards.get(0);
			resourceImage.setImageResource(getRewardDrawable(resource.getType()));
			creditsQuantity.setText(String.valueOf(resource.getQuantity()));
			creditsQuantity.setBackgroundResource(R.drawable.mt_lvl_line_1);
		}

		// Earlier days get a check mark; the current day and later days do not.
		if (day < currentDay) {
			ImageView checkImage = (ImageView) creditsView.findViewById(R.id.check_image);
			checkImage.setVisibility(View.VISIBLE);
		}
		return creditsView;
	}

	private void setupBigPackage(List<ResourceReward> rewards, int day) {
		int currentDay = ((DailyRewardEntity) entity).getCurrentDay();
		// setupBigPackage is called only for the current day, so the else branch is reached only
		// when that reward is already collected.
		if (currentDay == day && !((DailyRewardEntity) entity).isRewardCollected())  {
			bigRewardPackage.setBackgroundResource(R.drawable.big_reward_bg_highlight);
			collectButton.setEnabled(true);
		} else {
			bigRewardPackage.setBackgroundResource(R.drawable.big_reward_bg_normal);
			collectButton.setEnabled(false);
		}

		// Each reward fills its own slot in the large package.
		for (ResourceReward reward : rewards) {
			showRewardItem(reward);
		}
		setDayText(day, currentDay, packageNameView);
	}

	private void showRewardItem(ResourceReward reward) {
		View rewardView = null;
		// Types 0 and 2 to 6 map to slots. Type 1, or any other type, leaves rewardView null, and
		// nothing is shown.
		switch (reward.getType()) {
			case 0:
				rewardView = bigRewardPackage.findViewById(R.id.last_day_turns);
				View turnsImage = rewardView.findViewById(R.id.res_img);
				turnsImage.setBackgroundResource(R.drawable.daily_turns_small_2);
				break;
			case 2:
				rewardView = bigRewardPackage.findViewById(R.id.last_day_diamonds);
				View diamondsImage = rewardView.findViewById(R.id.res_img);
				diamondsImage.setBackgroundResource(R.drawable.wheel_big_diamond);
				break;
			case 3:
				rewardView = bigRewardPackage.findViewById(R.id.last_day_gold);
				View goldImage = rewardView.findViewById(R.id.res_img);
				goldImage.setBackgroundResource(R.drawable.gold_reward);
				break;
			case 4:
				rewardView = bigRewardPackage.findViewById(R.id.last_day_wood);
				View woodImage = rewardView.findViewById(R.id.res_img);
				woodImage.setBackgroundResource(R.drawable.wood_reward);
				break;
			case 5:
				rewardView = bigRewardPackage.findViewById(R.id.last_day_stone);
				View stoneImage = rewardView.findViewById(R.id.res_img);
				stoneImage.setBackgroundResource(R.drawable.stone_reward);
				break;
			case 6:
				rewardView = bigRewardPackage.findViewById(R.id.last_day_iron);
				View ironImage = rewardView.findViewById(R.id.res_img);
				ironImage.setBackgroundResource(R.drawable.iron_reward);
				break;
			default:
				break;
		}
		if (rewardView != null) {
			rewardView.setVisibility(View.VISIBLE);
			TextView quantityView = (TextView) rewardView.findViewById(R.id.res_quantity);
			quantityView.setText(String.valueOf(reward.getQuantity()));
		}
	}

	private void setDayText(int packageDay, int currentDay, TextView dayText) {
		// The current day reads tomorrow once collected and today before that. Other days show the
		// formatted day number.
		if (packageDay == currentDay) {
			if (((DailyRewardEntity) entity).isRewardCollected()) {
				dayText.setText(R.string.tomorrow);
			} else {
				dayText.setText(R.string.today);
			}
		} else {
			dayText.setText(String.format(b(R.string.reward_day), packageDay));
		}
	}

	private int getRewardDrawable(int id) {
		int drawable;
		// Unlisted types, such as 1, fall back to the wood drawable.
		switch (id) {
			case 4:
				drawable = R.drawable.wood_reward;
				break;
			case 5:
				drawable = R.drawable.stone_reward;
				break;
			case 6:
				drawable = R.drawable.iron_reward;
				break;
			case 3:
				drawable = R.drawable.gold_reward;
				break;
			case 0:
				drawable = R.drawable.turn;
				break;
			case 2:
				drawable = R.drawable.d_5;
				break;
			default:
				drawable = R.drawable.wood;
		}
		return drawable;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_daily_reward;
	}

	@Override
	protected String getViewTitle() {
		return b(R.string.daily_reward_title);
	}

	@Override
	public void x() {
		// The countdown is cancelled before the parent's handling, so it stops ticking.
		if (rewardTimer != null) {
			rewardTimer.cancel();
		}
		super.x();
	}

	@Override
	public void close() {
		super.close();
		// Dismisses the tutorial dialog after the parent's close, if the dialog was shown.
		if (rewardDialog != null) {
			rewardDialog.S();
		}
	}

	@Override
	public void y() {
		// Same dialog release as in close, but done before the parent's call.
		if (rewardDialog != null) {
			rewardDialog.S();
		}
		super.y();
	}
}
