/*
 * Drives the attack-choice screen, where the player picks a dominance, war or conquest attack.
 * setupViews wires the three image buttons and fills the cost labels from Bundle values.
 * refreshData then stores the arguments and the InitiateAttackEntity's remaining time, and shows
 * or hides the war controls, starting a countdown timer for war statuses 1 and 2. onClick checks
 * the attack flag, the already-made flag, gold against the computed cost and beginner protection,
 * then either opens a protection dialog or hands off to AttackController. onViewDestroyed cancels
 * the timer and detaches the image drawables.
 */
package org.pelrirel.android.seasons.view.battles;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.api.model.entity.InitiateAttackEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.screens.AttackController;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.dialogs.ConfirmationDialog;
import org.pelrirel.android.seasons.view.BaseView;

public class InitiateAttackView extends BaseView {

	protected boolean initialized;
	private TextView tv_war;
	private boolean canAttack;
	private CountDownTimer countDownTimer;
	private TextView attackCost;
	/**
	 * availableGold and attackCostValue are set together in updateCostLabels and compared in
	 * onClick to decide whether dominance and war attacks are affordable.
	 */
	private int availableGold;
	private int attackCostValue;
	private Animation pulseAnimation;
	private TextView attackWarCost;
	private TextView warDescription;
	/**
	 * Read from the entity in refreshData; a positive value makes a dominance click open the
	 * protection dialog.
	 */
	private Long remainingTimeBeforeWar;
	/**
	 * Stored by refreshData; onClick and showProtectionDialog read the already-made and
	 * beginner-protection flags from it, so it must be set before they run.
	 */
	private Bundle attackArgs;


	TextView attackWarTime;

	private ImageView img_dominance, img_conquest, img_war;

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.initiate_attack_view;
	}

	@Override
	protected void setupViews(View view) {
		initialized = true;
		img_dominance = (ImageView) view.findViewById(R.id.img_dominance);
		img_dominance.setOnClickListener(this);
		
		img_conquest = (ImageView) view.findViewById(R.id.img_conquest);
		img_conquest.setOnClickListener(this);

		Bundle args = k();
		// When false, every button click only shows the no-attacking-army message.
		canAttack = args.getBoolean("canAttack");

		attackCost = (TextView) view.findViewById(R.id.attack_cost);
		setRefreshEnabled(false);
		
		pulseAnimation = AnimationUtils.loadAnimation(l(), R.anim.pulse_once_animation);

		img_war = (ImageView) view.findViewById(R.id.img_war);
		img_war.setOnClickListener(this);

		attackWarCost = (TextView) view.findViewById(R.id.attack_war_cost);
		warDescription = (TextView) view.findViewById(R.id.war_description);
		tv_war = (TextView) view.findViewById(R.id.tv_war);
		attackWarTime = (TextView) view.findViewById(R.id.attack_war_time);

		// Runs last so both cost TextViews it writes have already been found.
		updateCostLabels();

	}

	@Override
	protected void refreshData() {
		attackArgs = k();
		remainingTimeBeforeWar =  ((InitiateAttackEntity) data).getRemainingTime();
		initialized = true;

		updateWarState();
	}

	private void updateWarState() {


		switch (((InitiateAttackEntity) data).getWarStatus()) {
		case 0: 
			// No war: the war controls are hidden
			attackWarCost.setVisibility(View.GONE);
			warDescription.setVisibility(View.GONE);
		    tv_war.setVisibility(View.GONE);
			img_war.setVisibility(View.GONE);
			attackWarTime.setVisibility(View.GONE);

			break;
			
		case 1: 
			// War in preparation: show the war controls and count down
			
			attackWarCost.setVisibility(View.VISIBLE);
			warDescription.setVisibility(View.VISIBLE);
			tv_war.setVisibility(View.VISIBLE);
			img_war.setVisibility(View.VISIBLE);
			attackWarTime.setVisibility(View.VISIBLE);
			
			// Cancelling the previous timer keeps a repeated refresh from leaving two countdowns
			// running against the same views.
			if(countDownTimer != null){
				countDownTimer.cancel();
			}

			countDownTimer = new WarPreparationTimer(this,((InitiateAttackEntity) data).getWarCountdown(), 1000);
			countDownTimer.start();

			break;
		case 2: 
			
			
			// War: show the war controls and count down


			
			attackWarCost.setVisibility(View.VISIBLE);
			warDescription.setVisibility(View.VISIBLE);
			tv_war.setVisibility(View.VISIBLE);
			img_war.setVisibility(View.VISIBLE);
			attackWarTime.setVisibility(View.VISIBLE);
			
			if(countDownTimer != null){
				countDownTimer.cancel();
			}



			// Status 2 uses WarTimer instead of WarPreparationTimer, with the same countdown value
			// from the entity.
			countDownTimer = new WarTimer(this,((InitiateAttackEntity) data).getWarCountdown(), 1000);
			countDownTimer.start();

			break;

		default:
			break;
		}


	}

	private void updateCostLabels() {
		Bundle args = k();
		int armyUpkeep = args.getInt("army_upkeep");

		availableGold = args.getInt("available_gold");

		// Integer division rounds down: an upkeep of 10 gives a cost of 2, and an upkeep below 4
		// gives 0.
		attackCostValue = armyUpkeep / 4;

		// Both labels share one colour: the negative colour when the cost exceeds the available
		// gold, the dark colour otherwise, including when they are equal.
		int textColor = costColor(availableGold, attackCostValue);

		String attackCostLabel = String.format(b(R.string.attack_cost),
				attackCostValue);

		attackCost.setText(attackCostLabel);
		attackCost.setTextColor(textColor);

		attackWarCost.setText(attackCostLabel);
		attackWarCost.setTextColor(textColor);
	}

	@Override
	protected String getTitle() {
		return b(R.string.attack_title);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (canAttack) {
			switch (v.getId()) {
			case R.id.img_dominance:
				
				v.startAnimation(pulseAnimation);
				
				// The attack only goes ahead when this flag is false; true shows the already-made
				// message.
				boolean isAttackAlreadyMade = attackArgs.getBoolean("is_attack_already_made");
				if(isAttackAlreadyMade){
					hideLoading();
					showMessage(R.string.attack_already_made);
				}else{
					if (availableGold >= attackCostValue) {
						showMessage(R.string.dominance);
						navigationPending = false;

						boolean beginnersProtection = attackArgs.getBoolean("beginners_protection");
						// The dialog opens when time remains or when beginner protection is off;
						// the dominance attack starts directly only with no remaining time and
						// protection on, e.g. remaining 0 and protection true.
						if (remainingTimeBeforeWar > 0 || !beginnersProtection) {
							showProtectionDialog(remainingTimeBeforeWar, false);
						} else {
							((AttackController) presenter).startDominanceAttack();
						}

					} else {
						hideLoading();
						showMessage(R.string.not_enough_gold);
					}
				}
				break;
			case R.id.img_war:
				v.startAnimation(pulseAnimation);

				boolean isAttackAlreadyMade1 = attackArgs.getBoolean("is_attack_already_made");
				// War preparation (status 1) is checked before the already-made flag, so it blocks
				// the war attack with its own message.
				if(((InitiateAttackEntity) data).getWarStatus() == 1){
					hideLoading();
					showMessage(R.string.war_preparation);
				}else if(isAttackAlreadyMade1){
					hideLoading();
					showMessage(R.string.attack_already_made);
				}else {
					if (availableGold >= attackCostValue) {
						showMessage(R.string.war);
						navigationPending = false;

						boolean beginnersProtection = attackArgs
								.getBoolean("beginners_protection");

						// Same rule as dominance but with the entity's war remaining time:
						// positive time or no beginner protection opens the dialog with isWar
						// true.
						if (((InitiateAttackEntity) data).getWarRemainingTime() > 0 || !beginnersProtection) {

							if(((InitiateAttackEntity) data).getWarStatus() == 1){
								hideLoading();
								showMessage(R.string.war_preparation);
							} else {
								showProtectionDialog(((InitiateAttackEntity) data).getWarRemainingTime(),
										true);

							}
							

						} else {
							if(((InitiateAttackEntity) data).getWarStatus() == 1){
								hideLoading();
								showMessage(R.string.war_preparation);
							} else {
								((AttackController) presenter).startWarAttack();
							}
						}
					} else {
						hideLoading();
						showMessage(R.string.not_enough_gold);
					}
				}
				
				break;
			case R.id.img_conquest:
				v.startAnimation(pulseAnimation);
				
				// The village view is reset and its state cleared before the PvE map is prepared;
				// ConquestRunnable is then posted to run 500 ms later.
				getVillage().getVillageView().resetView();
				
				showMessage(R.string.conquest);
				VillageView.clearState();
				PVEMap.prepare(l(),1);
				navigationPending = true;
				
				new Handler().postDelayed(new ConquestRunnable(this), 500);
				
				
			}
		} else {
			showMessage(R.string.no_attacking_army);
		}
	}

	private int costColor(int availableGold, int attackCostValue) {
		int textColor = attackCostValue > availableGold ? m().getColor(
				R.color.TextColorNegative) : m().getColor(
				R.color.TextColorDark);
		return textColor;
	}

	private void showProtectionDialog(Long remainingTime, boolean isWar) {
		String message = b(R.string.protection_messege);

		String title = b(R.string.protection_title);
		// The protection flag is read again and passed to the dialog with the remaining time; the
		// confirm listener gets isWar so it is told which button opened the dialog.
		boolean beginnersProtection = attackArgs
				.getBoolean("beginners_protection");
		
		ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(l(), title,
				message, remainingTime, beginnersProtection,
				new ProtectionConfirmListener(this, isWar));
		confirmationDialog
				.setCancelListener(new ProtectionCancelListener(this));

		confirmationDialog.a(o(), "confirmation_dialog");
	}

	@Override
	protected void onViewDestroyed() {
		super.onViewDestroyed();

		// Cancelling stops the countdown callbacks once the view is gone.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}

		// Clearing each drawable's callback detaches it from its ImageView, so the drawable no
		// longer refers back to the destroyed view.
		Drawable background = img_dominance.getDrawable();
		if (background != null) {
			background.setCallback(null);
		}

		background = img_conquest.getDrawable();
		if (background != null) {
			background.setCallback(null);
		}

		background = img_war.getDrawable();
		if (background != null) {
			background.setCallback(null);
		}

	}

	// Formats milliseconds as hh:mm:ss for the war countdown
	private String formatTime(Long remainingTimeBeforeWar) {
		Long millis = remainingTimeBeforeWar;
		// Example: 3,723,000 ms is 3723 s, giving 1 hour, 2 minutes and 3 seconds, formatted as
		// "01:02:03 " with a trailing space; hours above 99 print with more digits.
		int seconds = (int) (millis / 1000);
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = (seconds % 3600) % 60;
		return String.format("%02d:%02d:%02d ", hours, minutes, seconds);

	}

	public AttackController newPresenter() {
		return new AttackController();
	}

	@Override
	public void onPause() {
		k();
		
		super.onPause();
	}
	

}
