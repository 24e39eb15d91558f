/*
 * Shows the vacation-mode screen for a village: localized labels, available diamonds, either the
 * vacation end date or a button to leave vacation, a timed-diamonds countdown and the
 * unread-message badge. initViews binds the views and the leave button, onLocaleChanged refills
 * the fixed texts, and updateContent redraws everything from the model on each refresh, switching
 * to the current village when the model reports success. A CountdownTimer held in subscription is
 * created lazily and reused across refreshes; when onErrorCode receives the temporary-diamonds id
 * it is cancelled and the village view is reopened. onMenuItemSelected routes menu item ids to
 * controller navigation.
 */
package app.vacation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.home.navigation.ViewNavigator;
import ui.countdown.CountdownTimer;

import java.util.Locale;

import login.VillageFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

/**
 * Displays the Vacation Mode view.
 *
 */
@ViewForked(VacationFragment.class)
public class VacationFragment2 extends VillageFragment<VillageEntity, ViewNavigator> implements CountdownTimer.CountdownListener {

	/**
	 * Assigned in initViews; onLocaleChanged and updateContent use them without null checks, so
	 * they rely on initViews having run first.
	 */
	public TextView endDateText;
	public TextView diamondsAmountText;
	public TextView diamondsInfoText;
	public TextView vacationMessageText;
	public TextView notificationText;
	public IOButton stopVacationButton;

	@Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // The title is set here only on phones; on tablets this method leaves the title alone.
        if (!ScreenUtils.isTablet(getActivity())) {
            setTitle(getLabel(R.string.vacation_mode));
        }
        diamondsInfoText.setText(getLabel(R.string.realm_over_diamonds_info));
        vacationMessageText.setText(getLabel(R.string.vacation_mode_message));
        notificationText.setText(getLabel(R.string.vacation_mode_notification));
        stopVacationButton.setText(getLabel(R.string.vacation_mode_leave));
	}

	@Override
	public final void onErrorCode(int errorCode) {
		// The temporary diamonds countdown has finished, so the village is reloaded
		if (errorCode == R.id.temp_diamonds_time) {
			disableLayout();
			// subscription is only created once timed diamonds have been shown, so it may still be
			// null here.
			if (subscription != null) {
				subscription.cancel();
			}
			controller.openVillageView();
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.vacation_mode);
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);

		diamondsAmountText = (TextView) view.findViewById(R.id.vacation_diamonds_amount);
		endDateText = (TextView) view.findViewById(R.id.vacation_end_date);
		diamondsInfoText = (TextView) view.findViewById(R.id.vacation_diamonds_text);
		vacationMessageText = (TextView) view.findViewById(R.id.vacation_mode_text);
		notificationText = (TextView) view.findViewById(R.id.vacation_mode_notification);
		stopVacationButton = (IOButton) view.findViewById(R.id.stop_vacation_button);
		stopVacationButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSoundFx();
				disableLayout();
				controller.leaveVacation();
			}
		});

		setupMenuItems(bottomMenu, menuClickListener, false);
	}

	@Override
	public final void updateContent() {
		// The user id is written to the shared UserSingleton on every refresh, before
		// super.updateContent runs.
		UserSingleton.getInstance().authVersion = model.getUserId();
		super.updateContent();

		// A successful model switches straight to the current village and skips the vacation
		// views; the timed-diamonds and badge sections below still run.
		if (model.isSuccess()) {
			controller.openCurrentVillage();
		} else {
			VillageEntity.Resources resources = model.getResources();
			if (resources != null) {
				int diamonds = resources.getAvailableDiamonds();
				diamondsAmountText.setText(NumberUtils.groupingFormat.format(diamonds));
				// Tablets also pass the count to setDiamonds; phones only show it in
				// diamondsAmountText.
				if (ScreenUtils.isTablet(getActivity())) {
					setDiamonds(diamonds);
				}
			}
			// When the player may stop vacation, the button replaces the notification; otherwise,
			// with an end date, the notification and date are shown. With neither, visibility
			// stays as the layout or an earlier refresh left it.
			if (model.isCanStopVacationMode()) {
				notificationText.setVisibility(View.GONE);
				stopVacationButton.setVisibility(View.VISIBLE);
			} else if (model.getVacationModeEndDate() != null) {
				notificationText.setVisibility(View.VISIBLE);
				endDateText.setText(model.getVacationModeEndDate());
				endDateText.setVisibility(View.VISIBLE);
			}
		}

		VillageEntity.TimedDiamonds timedDiamonds = model.getTimedDiamonds();
		if ((timedDiamonds != null) && (timedDiamonds.getDiamonds() > 0)) {
			// The timer is built once and reused by later refreshes, with compensationEnabled
			// switched off right after creation.
			if (subscription == null) {
				subscription = new CountdownTimer(this);
				subscription.compensationEnabled = false;
			}
			// The model's time left is multiplied by 1000 before it goes into the task, e.g. 90
			// becomes 90000.
			long timeLeft = timedDiamonds.getTimeLeft() * 1000;
			int taskId = tempDiamondsTime.getId();
			// Any task already registered under this view's id is cancelled before the new one is
			// added, so each refresh restarts the countdown from the model's value.
			subscription.cancelTask(taskId);
			subscription.addTask(new CountdownTimer.CountdownTask(timeLeft, taskId, tempDiamondsTime));
			tempDiamondsCount.setText(NumberUtils.groupingFormat.format(timedDiamonds.getDiamonds()));
			tempDiamondsGroup.setVisibility(View.VISIBLE);
		} else if (tempDiamondsGroup != null && tempDiamondsGroup.getVisibility() != View.GONE){
			tempDiamondsGroup.setVisibility(View.GONE);
		}

		int unreadMessages = model.getUnreadMessagesCount();
		if (unreadMessages > 0) {
			messagesBadge.setText(String.valueOf(unreadMessages));
			messagesBadge.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the layout.
			messagesBadge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final int getInactiveLayoutId() {
		return R.layout.view_vacation;
	}

	@Override
	public final void onMenuItemSelected(int itemId) {
		// Any id not handled below just re-enables the layout.
		switch (itemId) {
		case 12:
			controller.showHelp();
			break;
		case 13:
			controller.loadCalendarRealm();
			break;
		case 9:
			controller.showSettings();
			break;
		case 10:
			initSupportedViews();
			// params here is the inherited field: the local Bundle named params in case 15 is
			// declared later in the switch block, and its scope only starts at that declaration.
			controller.loadRealmChoice(params, supportedViews);
			break;
		case 11:
			controller.logout(false, null);
			break;
		case 16:
			controller.showMessages();
			break;
		case 15:
			// A fresh Bundle carries only the second-purchase bonus flag to the premium screen.
			Bundle params = new Bundle();
			params.putBoolean("has_promotion_bonus", model.hasSecondPurchaseBonus());
			controller.loadPremiumHome(params);
			break;
		default:
			enableLayout();
			break;
		}
	}
}
