/*
 * Shows one road queue slot. setEntity either hides it or fills the icon, level, countdown and an
 * instant-finish button priced in diamonds from a queue item. The attack flag must be set before
 * setEntity, because the button is configured there. The controller, fragment manager and diamond
 * balance are read only when the button is tapped, so they may be set afterwards.
 */
package org.pelrirel.android.v6.mvc.view.commerce;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import premium2.NotEnoughDiamondsDialog;

import app.imperialroad.ImperialRoadService;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;
import org.pelrirel.android.v6.util.BitmapHelper;

public class RoadQueueItem extends BaseQueueItem {
	public FragmentManager fragmentManager;
	public ImperialRoadService controller;
	public boolean underAttack;
	public boolean isActive;
	public int diamonds;

	/**
	 * Every road slot hides the settings button inherited from the base slot.
	 */
	public RoadQueueItem(Context context, AttributeSet attr) {
		super(context, attr);
		setVisibility(VISIBLE);
		settingsButton.setVisibility(GONE);
	}

	/**
	 * The button appears only for an item that allows fast finishing and is in construction;
	 * otherwise the cost is hidden. A tap compares the balance held at tap time with the cost
	 * captured here. If the balance is enough, a service built for the item's type id finishes the
	 * item. If not, the not-enough-diamonds dialog opens, where button id 111 calls
	 * loadBuyDiamonds.
	 */
	private void setupDiamondCostView(final ImperialRoadEntity.QueueItem item) {
		if (item.getAvailableOptions().isCanFastEnd() && isActive) {
			final int diamondCost = item.getDiamondCost();
			diamondsText.setText(String.valueOf(diamondCost));
			diamondsLayout.setVisibility(VISIBLE);
			nowButton.setVisibility(VISIBLE);
			nowButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (diamonds >= diamondCost) {
						int itemId = item.getId();
						int typeId = item.getTypeId();
						Bundle bundle = new Bundle();
						bundle.putInt("ID_CONTROLLER", typeId);
						controller.createService(bundle).finishItem(itemId, typeId);
					} else {
						Bundle dialog = NotEnoughDiamondsDialog
								.newInstance(diamondCost, diamonds);
						DialogFactory.instantiate(
								NotEnoughDiamondsDialog.class, dialog,
								new MessageDialog.ButtonListener() {
									@Override
									public void onButtonClicked(MessageDialog messageDialog, Bundle arg1, int buttonId) {
										if (buttonId == 111) {
											controller.loadBuyDiamonds();
										}
									}
								}).show(fragmentManager, "not_enough_diamonds");
					}
				}
			});
		} else {
			hideDiamondCost();
		}

		// This runs after the branch above, so an active item under attack ends with the cost
		// hidden even when fast finishing is offered.
		if (underAttack && isActive) {
			hideDiamondCost();
		}
	}

	private void setupLevelInfo(final ImperialRoadEntity.QueueItem item) {
		String level = String.valueOf(item.getLevel());
		levelText.setText(level);
	}

	private void setupTimer(final ImperialRoadEntity.QueueItem item) {
		// Queue times arrive in seconds and are converted to milliseconds for the countdown and
		// the formatter; 90 becomes 90000.
		long timeLeft = item.getTimeLeft() * 1000L;

		if (timer == null) {
			return;
		}

		timeRemainingText.setVisibility(VISIBLE);
		// An active item gets a live countdown keyed by its id, and any task under that id is
		// cancelled first. An inactive item shows a fixed formatted duration after the timer
		// releases the text view.
		if (isActive) {
			int id = item.getId();
			timer.cancelTask(id);
			timer.scheduleTask(new CountdownTimer.CountdownTask(timeLeft, id, timeRemainingText));
		} else {
			String time = AppUtils.formatDuration(timeLeft, true, true);
			timer.disableView(timeRemainingText);
			timeRemainingText.setText(time);
		}
	}

	public void setController(ImperialRoadService controller) {
		this.controller = controller;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	/**
	 * isActive is set before the setup calls because the timer and the diamond button both read
	 * it. A null entity hides the whole slot.
	 */
	public void setEntity(ImperialRoadEntity.QueueItem entity) {
		if (entity != null) {
			isActive = entity.isInConstruction();
			setVisibility(VISIBLE);
			buildingIcon.setImageBitmap(BitmapHelper.getDevelopmentImage(41, true));
			buildingIcon.setVisibility(VISIBLE);
			setupLevelInfo(entity);
			setupTimer(entity);
			setupDiamondCostView(entity);
		} else {
			hideAll();
		}
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public void setIsUnderAttack(boolean isUnderAttack) {
		this.underAttack = isUnderAttack;
	}
}
