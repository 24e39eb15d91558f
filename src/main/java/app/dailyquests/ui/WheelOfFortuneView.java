package org.pelrirel.android.seasons.wheel;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.TreeMap;

import org.pelrirel.data.model.entity.Building2;
import org.pelrirel.data.model.entity.WheelState;
import org.pelrirel.data.model.entity.WheelSector;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.WheelPresenter;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

/**
 * Screen for the wheel of fortune: it shows the sectors, the countdown and the spin and generate
 * buttons, and it deducts diamonds locally before the server answers.
 */
public class WheelOfFortuneView extends BaseView {

	private Button spinButton;
	private RelativeLayout generateHolder;
	private Button generateButton;
	private TextView bonusValueText;
	TextView timerText;
	private TextView generateCostText;

	WheelView wheelView;


	private WheelSector wheelResult;
	private boolean hasWheelResult;

	private CountDownTimer countdownTimer;

	@Override
	protected int getLayoutResId() {
		return R.layout.view_wheel_of_fortune;
	}

	@Override
	protected void initUi(View view) {
		wheelView = (WheelView) view.findViewById(R.id.wheel);

		spinButton = (Button) view.findViewById(R.id.btn_spin);
		spinButton.setOnClickListener(this);

		generateHolder = (RelativeLayout) view.findViewById(R.id.holder_generate);
		generateHolder.setOnClickListener(this);

		bonusValueText = (TextView) view.findViewById(R.id.wheel_bonus_value);
		timerText = (TextView) view.findViewById(R.id.wheel_timer);
		generateCostText = (TextView) view.findViewById(R.id.generate_cost);

		generateButton = (Button) view.findViewById(R.id.btn_generate);
		generateButton.setOnClickListener(this);
	}

	@Override
	protected void updateUi() {

		boolean enabled = ((WheelState) model).isEnabled();
		boolean spin = ((WheelState) model).isSpinAvailable();
		boolean generate = ((WheelState) model).isGenerateAvailable();
		int spinCost = ((WheelState) model).getSpinCost();
		int generateCost = ((WheelState) model).getGenerateCost();

		// A disabled wheel overrides both availability flags.
		if (!enabled) {
			spin = false;
			generate = false;
		}

		// A negative cost disables the action even when the server reports it as available.
		if(spin&&spinCost>=0){
			spinButton.setEnabled(true);
		}else{
			spinButton.setEnabled(false);
		}

		if (generate &&generateCost>=0) {
			generateHolder.setEnabled(true);
			generateCostText.setVisibility(View.VISIBLE);
			generateButton.setEnabled(true);
			generateButton.setVisibility(View.VISIBLE);

		} else {
			generateHolder.setEnabled(false);
			generateCostText.setVisibility(View.GONE);
			generateButton.setEnabled(false);
			generateButton.setVisibility(View.GONE);
		}

		List<WheelSector> sectors = ((WheelState) model).getSectors();

		// TreeMap keeps the sectors in position order, which WheelView relies on when it lays them
		// out clockwise.
		TreeMap<Integer, Integer> sectorIcons = new TreeMap<Integer, Integer>();
		TreeMap<Integer, String> sectorCounts = new TreeMap<Integer, String>();

		for (WheelSector sector : sectors) {
			int sectorId = sector.getPosition();
			int rewardType = sector.getType();
			int rewardAmount = sector.getAmount();
			int rewardDrawableId = getSectorDrawable(rewardType);
			sectorIcons.put(sectorId, rewardDrawableId);
			String count = NumberFormatter.format(rewardAmount);
			sectorCounts.put(sectorId, count);
		}
		wheelView.setSectors(sectorIcons, sectorCounts);

		long remainingTimeMs = ((WheelState) model).getTimeLeft().longValue();
		// Each refresh replaces the running countdown, so only one timer ever ticks.
		startCountdown(remainingTimeMs);

		int bonus = ((WheelState) model).getBonus();
		bonusValueText.setText("+" + bonus + "%");

		generateCostText.setText(generateCost+"");

		wheelResult = ((WheelState) model).getResult();
		hasWheelResult = (wheelResult != null);

		// A pending result must be collectable, so spin is re-enabled even when no spin is
		// available.
		if(hasWheelResult){
			spinButton.setEnabled(true);
		}

	}

	/**
	 * Starts a timer counting down from milliseconds
	 *
	 * @param countdown remaining time in milliseconds
	 */
	protected void startCountdown(long countdown) {
		// Cancelled first, so an old timer cannot keep writing into timerText after a restart.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new WheelCountdownTimer(WheelOfFortuneView.this, countdown, 1000);
		countdownTimer.start();

	}

	private void setTimerText(TextView view, Long remainingTime) {
		String s = TimeFormatter.format(remainingTime);
		SpannableStringBuilder spannableText = new SpannableStringBuilder();
		spannableText.append(s);
		view.setText(spannableText, TextView.BufferType.SPANNABLE);
	}

	@Override
	public void onClick(View view) {
		Log.d("test", "onClick");
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_spin:
				Log.d("test", "btn_spin");
				// When a result is already held, the press shows it instead of spinning and
				// charging again.
				if (hasWheelResult) {
					int rewardType = wheelResult.getType();
					int rewardAmount = wheelResult.getAmount();
					int sectorIndex = wheelResult.getPosition();

					int spinCost = ((WheelState) model).getSpinCost().intValue();
					boolean fremiomUserr = ((WheelState) model).isSpinAvailable().booleanValue();
					showResultDialog(rewardType, rewardAmount, spinCost, fremiomUserr, sectorIndex);
				} else {
					int spinCost = ((WheelState) model).getSpinCost();
					startSpin(wheelView, spinCost);
				}
				break;
			case R.id.holder_generate:
			case R.id.btn_generate:
				Log.d("test", "btn_generate");
				requestWheelGeneration();
				break;
		}
	}

	private void requestWheelGeneration() {
		int wheelGeneration = ((WheelState) model).getGenerateCost().intValue();
		// The cost is deducted from the local balance before the fade-out, so the diamond count
		// updates at once.
		deductCost("generateWheel", wheelGeneration);

		WheelEndListener wheelEndListener = new WheelEndListener(this);
		wheelView.fadeOut(wheelEndListener);

	}

	private void startSpin(WheelView wView, int spinCost) {
		deductCost("spinWheel", spinCost);

		// The wheel animates while SpinTask waits for the outcome; loading is hidden in
		// showResultDialog.
		showLoading();
		wView.startSpin();

		SpinTask spinTask = new SpinTask(this, wView);
		spinTask.execute();

	}

	private void showResultDialog(int rewardType, int rewardAmount, int spinCost, boolean fremiomUserr, final int sectorIndex) {
		hideLoading();

		WheelResultDialog wheelResultDialog = WheelResultDialog.newInstance(rewardType, rewardAmount, spinCost, fremiomUserr, new WheelResultListener(this,rewardType,rewardAmount,sectorIndex,spinCost));
		wheelResultDialog.show(getActivity().getSupportFragmentManager(), "dialog_wheel_of_fortune_dialog");

	}

	private void deductCost(String action, int spinCost) {
		// Zero or negative costs neither touch the balance nor track any spending.
		if (spinCost > 0) {
			try {
				SeasonVillage village = getSeasonVillage();
				if (village != null) {
					Building2 buildingData = village.getVillageStats();
					int currentValue = buildingData.getDiamonds();
					int initialValue = buildingData.getPaidDiamonds();

					// Spending is tracked with the balance from before the deduction.
					BuildingTracker.trackSpending(((DispatcherActivity) getActivity()).configureLogging(), spinCost, initialValue, currentValue, action, "wheelOfFortune");

					int newValue = currentValue - spinCost;
					buildingData.setDiamonds(newValue);
					village.setVillageStats(buildingData);
				}
			} catch (Exception e) {
			}
		}
	}

	private void applyReward(int rewardType, int rewardAmount, int sectorIndex) {

		SeasonVillage village = getSeasonVillage();
		if (village != null) {
			village.hideRecruitPrompt();
			Building2 villageData = village.getVillageStats();
			int initialValue;
			int finalValue;
			// Reward type codes match getSectorDrawable; type 0 is only tracked and changes no
			// local stat.
			switch (rewardType) {
				case 2:
					BuildingTracker.trackReward(((DispatcherActivity) getActivity()), "diamonds", rewardAmount, sectorIndex);
					initialValue = villageData.getDiamonds();
					finalValue = villageData.getPaidDiamonds();
					// The last two values are the current diamonds minus the paid diamonds, and
					// the paid diamonds plus the reward. For example, with 100 diamonds, 30 paid
					// and a reward of 5, they are 70 and 35.
					BuildingTracker.trackCurrencyReward(((DispatcherActivity) getActivity()), "daily_reward", 0, rewardAmount, initialValue - finalValue, finalValue + rewardAmount);

					villageData.setDiamonds(initialValue+rewardAmount);
					break;
				case 3:
					BuildingTracker.trackReward(((DispatcherActivity) getActivity()), "gold", rewardAmount, sectorIndex);
					villageData.setGold(villageData.getGold().intValue() + rewardAmount);
					break;
				case 4:
					BuildingTracker.trackReward(((DispatcherActivity) getActivity()), "wood", rewardAmount, sectorIndex);
					villageData.setWood(villageData.getWood().intValue() + rewardAmount);
					break;
				case 5:
					BuildingTracker.trackReward(((DispatcherActivity) getActivity()), "stone", rewardAmount, sectorIndex);
					villageData.setStone(villageData.getStone().intValue() + rewardAmount);
					break;
				case 6:
					BuildingTracker.trackReward(((DispatcherActivity) getActivity()), "iron", rewardAmount, sectorIndex);
					villageData.setIron(villageData.getIron().intValue() + rewardAmount);
					break;

				case 0:
					BuildingTracker.trackReward(((DispatcherActivity) getActivity()), "turns", rewardAmount, sectorIndex);


					break;
			}
			village.setVillageStats(villageData);
		}
		((WheelPresenter) presenter).reload();

		refreshView();
	}

	private int getSectorDrawable(int rewardType) {
		// Any type not listed here falls back to the wood icon, so type 4 gets it as well.
		int rewardDrawableId = R.drawable.wheel_wood;
		switch (rewardType) {
			case 2:
				rewardDrawableId = R.drawable.wheel_diamod;
				break;
			case 3:
				rewardDrawableId = R.drawable.wheel_gold;
				break;
			case 5:
				rewardDrawableId = R.drawable.wheel_stone;
				break;
			case 6:
				rewardDrawableId = R.drawable.wheel_iron;
				break;

			case 0:
				rewardDrawableId = R.drawable.wheel_turn;
				break;
		}

		return rewardDrawableId;
	}

	@Override
	public void refreshView() {
		super.refreshView();
		refreshVillage();
	}

	@Override
	public BasePresenter onCreatePresenter() {
		return createPresenter();
	}

	public WheelPresenter createPresenter() {
		return new WheelPresenter();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.wheel_title);
	}

	@Override
	protected void onViewResumed() {
		super.onViewResumed();
		refreshVillage();
	}

	@Override
	public void onVisible() {
		super.onVisible();
		refreshVillage();
	}

	private void refreshVillage() {
		SeasonVillage villageView = getSeasonVillage();
		if (villageView != null) {
			villageView.hideRecruitPrompt();
		}
	}

}
