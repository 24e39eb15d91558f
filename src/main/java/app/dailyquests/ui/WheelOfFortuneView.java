package app.dailyquests.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.task.AppUtils;
import dailyquests.WheelOfFortuneService;
import dailyquests.WheelOfFortuneSpinCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.wheeloffortune.RotaryWheelSelector;
import org.pelrirel.android.v6.custom.view.wheeloffortune.WheelOfFortune;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Screen for the wheel of fortune: it shows the sectors, the countdown and the spin and generate
 * buttons, and it deducts diamonds locally before the server answers.
 */
public class WheelOfFortuneView extends AbstractView<WheelOfFortuneEntity, WheelOfFortuneService>
		implements View.OnClickListener, RotaryWheelSelector.WheelListener {

	private Button spinButton;
	private RelativeLayout generateHolder;
	private Button generateButton;
	private TextView bonusValueText;
	TextView timerText;
	private TextView generateCostText;
	private ViewGroup chestsContainer;

	WheelOfFortune wheelView;


	private boolean hasWheelResult;

	private CountDownTimer countdownTimer;

	/**
	 * Opens the dialog of one wheel chest; the dialog's claim button sends chestId to the server.
	 */
	public static class BaseElvetorView implements View.OnClickListener {
		public final WheelOfFortuneView host;
		final WheelOfFortuneEntity.Chest chest;
		final int chestId;
		final int iconRes;

		BaseElvetorView(WheelOfFortuneView host, WheelOfFortuneEntity.Chest chest, int chestId, int iconRes) {
			this.host = host;
			this.chest = chest;
			this.chestId = chestId;
			this.iconRes = iconRes;
		}

		@Override
		public void onClick(View v) {
			// Input stays locked until ChestDialogDismissListener re-enables it.
			host.disableLayout();
			Bundle b = new Bundle();
			b.putInt("layout_r_id_scrollable", R.layout.dialog_wheel_chest);
			b.putInt("title_txt_id", R.string.title_wheel_of_fortune);
			// The binder's buttons: 111 claims the chest, 112 closes the dialog.
			b.putInt("positive_bnt_txt_id", R.string.claim);
			b.putInt("negative_btn_txt_id", R.string.close);
			DialogFactory.applyTypeDefaults(DialogScreen.DialogType.TWO_BUTTONS, b);
			MessageDialog dialog = DialogFactory.create(b, new WheelChestDialogBinder(iconRes, chestId, this, chest, true));
			dialog.addDismissListener(new ChestDialogDismissListener(this));
			host.showDialog(dialog, "dialog_wheel_chest");
		}
	}

	/**
	 * Turns the wheel to the sector at an index.
	 */
	public static class PurchaseListener {
		public final WheelOfFortuneView owner;

		public PurchaseListener(WheelOfFortuneView owner) {
			this.owner = owner;
		}

		public void selectItem(int index, boolean animate, Animator.AnimatorListener listener) {
			owner.wheelView.setSector(index);
		}
	}

	public static WheelOfFortuneService controllerOf(WheelOfFortuneView view) {
		return view.controller;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.view_wheel_of_fortune;
	}

	@Override
	public void initViews(View view) {
		wheelView = (WheelOfFortune) view.findViewById(R.id.wheel);
		wheelView.setListener(this);
		// A fling keeps the wheel turning until the server's sector arrives through setReward.
		wheelView.wheel.setWaitForResultOnSpin(true);

		spinButton = (Button) view.findViewById(R.id.btn_spin);
		spinButton.setOnClickListener(this);

		generateHolder = (RelativeLayout) view.findViewById(R.id.holder_generate);
		generateHolder.setOnClickListener(this);

		bonusValueText = (TextView) view.findViewById(R.id.wheel_bonus_value);
		timerText = (TextView) view.findViewById(R.id.wheel_timer);
		generateCostText = (TextView) view.findViewById(R.id.generate_cost);
		chestsContainer = (ViewGroup) view.findViewById(R.id.wheel_chests_container);

		generateButton = (Button) view.findViewById(R.id.btn_generate);
		generateButton.setOnClickListener(this);
	}

	@Override
	public void updateContent() {

		boolean spin = model.getCanSpin();
		boolean generate = model.getCanGenerate();
		int generateCost = model.getGenerateCost();

		spinButton.setEnabled(spin);

		// A negative cost disables the action even when the server reports it as available.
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

		SectorAdapter sectors = new SectorAdapter(model.getWheelPrizes());
		wheelView.setAdapter(sectors);
		// The wheel lays out its sectors when its adapter's data changes.
		sectors.notifyDataSetChanged();
		wheelView.setSector(model.getCurrentSector());

		long remainingTimeMs = model.getTimeLeft();
		// Each refresh replaces the running countdown, so only one timer ever ticks.
		startCountdown(remainingTimeMs);

		int bonus = model.getDailyBonus();
		bonusValueText.setText("+" + bonus + "%");

		generateCostText.setText(generateCost+"");

		chestsContainer.removeAllViews();
		WheelOfFortuneEntity.Chest[] chests = model.getChests();
		for (int i = 0; chests != null && i < chests.length; i++) {
			int icon = DailyQuestsFragment.resolveChestIcon(chests[i].getCategoryId(), false, false);
			ImageView chestView = new ImageView(getActivity());
			chestView.setImageResource(icon);
			chestView.setOnClickListener(new BaseElvetorView(this, chests[i], i, icon));
			chestsContainer.addView(chestView);
		}

		hasWheelResult = model.getCanClaim();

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
		countdownTimer = new CountDownTimer(countdown, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				setTimerText(timerText, millisUntilFinished);
			}

			@Override
			public void onFinish() {
				// A new day brings a new wheel, so it is loaded again from the server.
				controller.getWheelOfFortuneService().load();
			}
		};
		countdownTimer.start();

	}

	private void setTimerText(TextView view, Long remainingTime) {
		String s = AppUtils.formatDuration(remainingTime, true, true);
		SpannableStringBuilder spannableText = new SpannableStringBuilder();
		spannableText.append(s);
		view.setText(spannableText, TextView.BufferType.SPANNABLE);
	}

	@Override
	public void onClick(View view) {
		Log.d("test", "onClick");
		switch (view.getId()) {
			case R.id.btn_spin:
				Log.d("test", "btn_spin");
				// When a result is already held, the press claims it instead of spinning again.
				if (hasWheelResult) {
					showLoading();
					controller.getWheelOfFortuneService().claimPrize();
				} else {
					startSpin();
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
		int wheelGeneration = model.getGenerateCost();
		// The cost is deducted from the local balance before the request, so the diamond count
		// updates at once.
		deductCost(wheelGeneration);

		showLoading();
		controller.getWheelOfFortuneService().generateNewPrizes();

	}

	private void startSpin() {
		// Loading is hidden when the spin result arrives in onHoldingResult.
		showLoading();
		AsyncServiceFactory.createAsyncService(WheelOfFortuneAsyncService.class,
				new WheelOfFortuneSpinCallback(controller, controller.listener)).spin();

	}

	@Override
	public void onSpinStarted() {
		startSpin();
	}

	@Override
	public void onRewardSelected(int rewardIndex) {
		// The reward is held until the spin button collects it.
		hasWheelResult = true;
		spinButton.setEnabled(true);
	}

	@Override
	public void onHoldingResult(Bundle bundle, Object data) {
		if (data instanceof WheelOfFortuneSpinEntity) {
			hideLoading();
			model.updateFromSpin((WheelOfFortuneSpinEntity) data);
			// A flung wheel stops on this sector; a wheel at rest turns to it.
			wheelView.setReward(model.getCurrentSector());
			wheelView.setSector(model.getCurrentSector());
			hasWheelResult = true;
			spinButton.setEnabled(true);
		}
		super.onHoldingResult(bundle, data);
	}

	private void deductCost(int spinCost) {
		// Zero or negative costs do not touch the balance.
		if (spinCost > 0) {
			model.setDiamondsLeft(model.getDiamondsLeft() - spinCost);
		}
	}

	/**
	 * The sixteen sector views of the wheel: each prize's icon above its amount.
	 */
	static class SectorAdapter extends BaseAdapter {
		final WheelOfFortuneEntity.WheelPrize[] prizes;

		SectorAdapter(WheelOfFortuneEntity.WheelPrize[] prizes) {
			this.prizes = prizes;
		}

		@Override
		public int getCount() {
			return prizes == null ? 0 : prizes.length;
		}

		@Override
		public Object getItem(int position) {
			return prizes[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout sector = new LinearLayout(parent.getContext());
			sector.setOrientation(LinearLayout.VERTICAL);
			ImageView icon = new ImageView(parent.getContext());
			icon.setId(R.id.iv_wheel_prize_icon);
			icon.setImageResource(getSectorDrawable(prizes[position].getType()));
			TextView amount = new TextView(parent.getContext());
			amount.setId(R.id.tv_wheel_prize_amount);
			amount.setText(String.valueOf(prizes[position].getAmount()));
			amount.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 10);
			// The amount stands at the rim, where the sectors are widest, in a small size, so the
			// sixteen amounts don't run into each other.
			sector.addView(amount);
			sector.addView(icon);
			return sector;
		}
	}

	static int getSectorDrawable(WheelOfFortuneEntity.PrizeType rewardType) {
		// Any type not listed here falls back to the resources icon.
		int rewardDrawableId = R.drawable.img_home_buy_resources;
		if (rewardType == WheelOfFortuneEntity.PrizeType.DIAMONDS) {
			rewardDrawableId = R.drawable.img_res_diamonds;
		} else if (rewardType == WheelOfFortuneEntity.PrizeType.ARMY) {
			rewardDrawableId = R.drawable.img_home_army;
		}

		return rewardDrawableId;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_wheel_of_fortune);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

}
