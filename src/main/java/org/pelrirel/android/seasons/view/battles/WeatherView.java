/*
 * Shows one battle day's weather from a WeatherData model: an icon, a title made of the day number
 * and weather name, a description, and attack and wait buttons. updateView first copies the model
 * into fields, playing the weather's sound as it does, then draws them and decides whether the
 * wait button offers a paid wait or a retreat. Clicks send attack, weather-battle or wait requests
 * to the AttackController. Back presses, retreat requests, and wait presses in war when waiting
 * isn't allowed open a retreat confirmation.
 */
package org.pelrirel.android.seasons.view.battles;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.api.model.entity.WeatherData;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.AttackController;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.sound.SoundManager;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

public class WeatherView extends BaseView {
	private ImageView weatherImage;
	private TextView titleText;
	private TextView descriptionText;
	private NonRectengularButton attackButton;
	private Button waitButton;
	private int weatherIconRes;
	private String weatherName;
	private String weatherDescription;
	/**
	 * Set from the model in loadWeatherData; canWait is computed in updateWaitButton and read by
	 * onClick, so clicks rely on updateView having run.
	 */
	private boolean inWar;
	private int dayNumber;
	private int goldCost;
	private boolean canWait;

	@Override
	public BasePresenter createPresenter() {
		return createBattlePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_weather;
	}

	public AttackController createBattlePresenter() {
		return new AttackController();
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.attack_footer_layout;
	}

	@Override
	protected void initViews(View view) {
		// Replaces the top layout's margin and height to fit the attack footer; the parent must be
		// a RelativeLayout.
		int top = getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
		lp.setMargins(0, top, 0, 0);
		lp.height = getResources().getDimensionPixelSize(R.dimen.dp60);
		topLayout.setLayoutParams(lp);
		weatherImage = (ImageView) view.findViewById(R.id.weather_image);
		titleText = (TextView) view.findViewById(R.id.weather_description_title);
		descriptionText = (TextView) view.findViewById(R.id.weather_description_text);
		attackButton = (NonRectengularButton) view.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		waitButton = (Button) view.findViewById(R.id.btn_wait);
		waitButton.setOnClickListener(this);
	}

	@Override
	protected void updateView() {
		// Must run first because the following lines read the fields it sets; the weather sound
		// plays on every updateView.
		loadWeatherData();
		weatherImage.setImageResource(weatherIconRes);
		updateTitle();
		titleText.setTypeface(ImperiaSeasonsApp.getTypeface(getContext()));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		descriptionText.setText(weatherDescription);
		updateWaitButton();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.weather_title);
	}

	@Override
	public boolean shouldShowTitle() {
		return true;
	}

	private void updateTitle() {
		// dayNumber displays one higher, so day 0 shows as 1.
		titleText.setText(getString(R.string.day) + " " + (dayNumber + 1) + ": " + weatherName);
	}

	private void loadWeatherData() {
		inWar = ((WeatherData) model).isInWar();
		int weatherId = ((WeatherData) model).getWeatherId();
		dayNumber = ((WeatherData) model).getDayNumber();
		goldCost = ((WeatherData) model).getGoldCost();
		String soundId = WeatherResources.getSoundPath(weatherId);
		playSound(soundId);
		weatherName = getString(WeatherResources.getTitleRes(weatherId));
		weatherDescription = getString(WeatherResources.getDescriptionRes(weatherId));
		weatherIconRes = WeatherResources.getIconRes(weatherId);
	}

	private void updateWaitButton() {
		WeatherData weatherData = (WeatherData) model;
		// The model must allow waiting; in war only days 0 and 1 allow it, while outside war the
		// model flag alone decides.
		if (weatherData.canWait()) {
			if (inWar) {
				if (dayNumber >= 2) {
					canWait = false;
				} else {
					canWait = true;
				}
			} else {
				canWait = true;
			}
		} else {
			canWait = false;
		}

		if (canWait) {
			final String waitText;
			if (inWar) {
				// In war the label shows the day against 2, e.g. dayNumber 1 gives "(1/2)".
				waitText = getString(R.string.wait) + " (" + String.valueOf(dayNumber) + "/2)";
			} else {
				waitText = getString(R.string.wait);
			}
			// For a wait text of length L and cost "150" the text becomes wait text, newline, "150
			// ", length L+5. The size span covers L to L+5, the colour span covers L+1 to L+4 (the
			// digits), and the image span replaces the trailing space at L+4 with the gold icon.
			SpannableStringBuilder ssb = new SpannableStringBuilder(waitText);
			final String costText = String.valueOf(goldCost);
			ssb.append('\n');
			ssb.append(costText + " ");
			ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.img_res_gold, DynamicDrawableSpan.ALIGN_BASELINE);
			RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
			int goldTextColor = getResources().getColor(R.color.TextColorDark);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(goldTextColor);
			ssb.setSpan(relativeSizeSpan, waitText.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.setSpan(foregroundColorSpan, ssb.length() - costText.length() - 1, ssb.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.setSpan(imageSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			waitButton.setText(ssb, TextView.BufferType.SPANNABLE);
		} else {
			// Without a wait the button becomes a retreat button and loses any compound drawables.
			waitButton.setText(getString(R.string.dialog_battle_issue_btn_retreat));
			waitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		WeatherData weatherData = (WeatherData) getModel();
		switch (v.getId()) {
		case R.id.footer_button_attack:
			playBattleSound();
			// The legion is stored on the model before either request is sent.
			weatherData.setLegion(LegionUtils.getLegion());
			if (((WeatherData) model).isInWar()) {
				// Bundle.getBoolean gives false when the key is missing.
				boolean isAttack = getArguments().getBoolean("is_in_war");
				((AttackController) controller).attackWeather(weatherData, isAttack);
			} else {
				((AttackController) controller).startWeatherBattle(weatherData);
			}
			break;
		case R.id.btn_wait:
			if (canWait) {
				((AttackController) controller).waitWeather(weatherData);
			} else {
				// Outside war this calls BaseView's onBackPressed directly, skipping this class's
				// override that opens the dialog.
				if (inWar) {
					showRetreatDialog();
				} else {
					super.onBackPressed();
				}
			}
			break;
		default:
			break;
		}
	}

	private void playBattleSound() {
		playSound("battle/battle_btn_start_battle.mp3");
		// The cast requires the hosting context to be a DispatcherActivity; the sound handler is
		// stopped only when present.
		DispatcherActivity activity = (DispatcherActivity) getContext();
		SoundManager soundHandler = activity.getSoundHandler();
		if (soundHandler != null) {
			soundHandler.stop();
		}
	}

	@Override
	protected void onBackPressed() {
		// Back never leaves directly and always asks for confirmation first.
		showRetreatDialog();
	}

	@Override
	public void onRetreatRequested() {
		showRetreatDialog();
	}

	private void showRetreatDialog() {
		String title = getString(R.string.retreat_deialog_title);
		String message;
		if (inWar) {
			message = getString(R.string.retreat_weather_dialog_message);
		} else {
			message = getString(R.string.retreat_battle_pve);
		}
		String positiveButton = null;
		String negativeButton = null;

		Dialog2 confirmationDialog = Dialog2.create(DialogConstants.DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message, null, positiveButton,
		        negativeButton, new RetreatListener(this));
		// Other dialogs are hidden before this one is shown under the "retreat_dialog" tag.
		hideDialogs();
		confirmationDialog.show(getFragmentManager(), "retreat_dialog");
	}

	@Override
	public void saveState() {
		// When a PVEMapView is found, the result matches the match-up screen's, with a map update
		// requested only if the skip-transition flag is set; otherwise BaseView's saveState
		// applies.
		PVEMapView pveMapView = (PVEMapView) findView(PVEMapView.class);
		if (pveMapView != null) {
			Bundle state = new Bundle();
			if (DispatcherActivity.getSkipTransition()) {
				state.putBoolean("request_update_map", true);
			}
			setResult(state);
		} else {
			super.saveState();
		}
	}
}
