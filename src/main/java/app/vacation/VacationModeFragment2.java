/*
 * Shows the village screen while vacation mode is active: a placeholder village drawing, the end
 * date, a leave-vacation button when allowed, news, messages, diamonds, the change-realm menu item
 * and a timed-diamonds countdown. The setup methods bind views and register footer and menu
 * entries, and their numeric ids are the cases handled by onMenuItemSelected. updateContent
 * refreshes everything from the model, or opens the current village when the model reports
 * success. updateVacationViews is shared by updateContent and setupFooterLabels to toggle the
 * leave button. A lazily created CountdownTimer drives the timed-diamonds countdown, and
 * onErrorCode cancels it and reopens the village view when the temporary-diamonds id arrives.
 */
package app.vacation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.navigation.VaultCallback;
import app.home.navigation.ViewNavigator;
import app.premium.RedeemCodeFragment;
import ui.countdown.CountdownTimer;

import java.util.LinkedList;

import login.BaseVillageFragment;
import login.TouchHighlightListener;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.VillageModel;

/**
 * The village fragment when in Vacation Mode.
 *
 */
@ViewForked(VacationModeFragment.class)
public class VacationModeFragment2 extends BaseVillageFragment<VillageEntity, ViewNavigator> implements CountdownTimer.CountdownListener {

	/**
	 * Bound in setupContent, setupRightPanel and setupBottomMenu; updateContent uses them without
	 * null checks, so those setup calls must have run before a refresh.
	 */
	public Button vacationButton;
	public ImageButton newsButton;
	public TextView endDateText;
	public TextView messagesBadge;
	/**
	 * The view returned when the change-realm menu item was added, kept so updateContent can show
	 * or hide it per model.
	 */
	public View changeRealmItem;

	@Override
	public final void onErrorCode(int errorCode) {
		// The temporary diamonds countdown has finished, so the village is reloaded
		if (errorCode == R.id.temp_diamonds_time) {
			disableLayout();
			// countdownTimer exists only after timed diamonds have been shown, so it may still be
			// null.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			controller.openVillageView();
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.vacation_mode);
	}

	@Override
	public final void updateContent() {
		UserSingleton.getInstance().authVersion = model.getUserId();
		// The local VillageModel shadows the model field inside this block, which is why the field
		// is read as this.model; the village view gets an empty list and a fixed image path rather
		// than the model's buildings.
		if (villageView != null) {
			VillageModel model = new VillageModel(this.model.getRulesId(), this.model.getVillageType(),
					new LinkedList<>(), "/stage_3/b_1.jpg", false);
			villageView.updateVillage(model);
		}
		// On success the screen hands off to the current village and none of the vacation views
		// are filled; the timed-diamonds block below still runs.
		if (model.isSuccess()) {
			controller.openCurrentVillage();
		} else {
			// The news icon switches to its glowing image only while the model reports news.
			if (model.hasNews()) {
				newsButton.setImageResource(R.drawable.img_news_glow);
			} else {
				newsButton.setImageResource(R.drawable.img_news);
			}
			// Runs before the end date is written, so when stopping is allowed the date text is
			// hidden but its text is still updated.
			updateVacationViews();
			if (model.getVacationModeEndDate() != null) {
				String modifiedEndData = model.getVacationModeEndDate();
				endDateText.setText(modifiedEndData);
			}
			int unreadMessages = model.getUnreadMessagesCount();
			if (unreadMessages > 0) {
				messagesBadge.setText(String.valueOf(unreadMessages));
				messagesBadge.setVisibility(View.VISIBLE);
			} else {
				messagesBadge.setVisibility(View.INVISIBLE);
			}
			VillageEntity.Resources resources = model.getResources();
			if (resources != null) {
				int diamonds = resources.getAvailableDiamonds();
				// Plain String.valueOf, so 12345 shows as 12345 without grouping separators.
				diamondText.setText(String.valueOf(diamonds));
			}
			if (model.hasChangeRealm()) {
				changeRealmItem.setVisibility(View.VISIBLE);
			} else {
				changeRealmItem.setVisibility(View.GONE);
			}
		}
		VillageEntity.TimedDiamonds timedDiamonds = model.getTimedDiamonds();
		if ((timedDiamonds != null) && (timedDiamonds.getDiamonds() > 0)) {
			// Created once and reused by later refreshes, with compensationEnabled switched off
			// right after creation.
			if (countdownTimer == null) {
				countdownTimer = new CountdownTimer(this);
				countdownTimer.compensationEnabled = false;
			}
			// Multiplied by 1000 before being handed to the task, e.g. 45 becomes 45000.
			long timeLeft = timedDiamonds.getTimeLeft() * 1000;
			int taskId = tempDiamondsTime.getId();
			// Any task already registered under this view's id is cancelled first, so each refresh
			// restarts the countdown instead of adding another task.
			countdownTimer.cancelTask(taskId);
			countdownTimer.addTask(new CountdownTimer.CountdownTask(timeLeft, taskId, tempDiamondsTime));
			tempDiamondsCount.setText(NumberUtils.groupingFormat.format(timedDiamonds.getDiamonds()));
			tempDiamondsGroup.setVisibility(View.VISIBLE);
		} else if (tempDiamondsGroup.getVisibility() != View.GONE) {
			tempDiamondsGroup.setVisibility(View.GONE);
		}
	}

	@Override
	public final int getContentLayoutId() {
		return R.layout.vacation_mode_view;
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		super.onRestoreState(savedInstanceState);
		// Consume the pending redeem flag and reload if it was set
		if (RedeemCodeFragment.redeemPending) {
			RedeemCodeFragment.redeemPending = false;
			disableLayout();
			controller.openVillageView();
		}
	}

	@Override
	public final void setupContent(View root) {
		endDateText = (TextView) root.findViewById(R.id.vacation_mode_end_date);
		vacationButton = (Button) root.findViewById(R.id.vacation_mode_button);
		vacationButton.setOnClickListener(new VacationActionListener(this));
		newsButton = (ImageButton) root.findViewById(R.id.inactive_village_news);
	}

	@Override
	public final void setupLeftPanel(View root, View.OnClickListener onClickListener) {
		TextView labelLeft = (TextView) root.findViewById(R.id.label_panel_left);
		labelLeft.setText(R.string.menu_item_settings);
		labelLeft.setVisibility(View.VISIBLE);

		ImageView iconLeftPanel = (ImageView) root.findViewById(R.id.footer_left_icon);
		iconLeftPanel.setOnClickListener(onClickListener);
		iconLeftPanel.setVisibility(View.VISIBLE);
		iconLeftPanel.setImageResource(R.drawable.img_menu_settings);
		// Tag 4 is the item id that onMenuItemSelected maps to showSettings.
		iconLeftPanel.setTag(Integer.valueOf(4));

		iconLeftPanel.setOnTouchListener(new TouchHighlightListener(this));
	}

	@Override
	public final void setupBottomMenu(HorizontalScrollMenu menu, View.OnClickListener onClickListener) {
		// The third argument is the item id: 1 premium, 6 realm info, 2 change realm, 5 help, 3
		// logout. These match the cases in onMenuItemSelected and the ids setupFooterLabels
		// relabels.
		menu.addMenuItem(R.string.menu_item_premium, R.drawable.img_menu_premium, 1, onClickListener);
		menu.addMenuItem(R.string.menu_item_realm_info, R.drawable.calendar_bottom_bar, 6, onClickListener);
		changeRealmItem = menu.addMenuItem(R.string.menu_item_change_realm, R.drawable.img_switch_realm, 2, onClickListener);
		menu.addMenuItem(R.string.menu_item_help, R.drawable.img_menu_help, 5, onClickListener);
		menu.addMenuItem(R.string.menu_item_logout, R.drawable.img_logout, 3, onClickListener);
	}

	@Override
	public final void setupRightPanel(View root, View.OnClickListener onClickListener) {
		ImageView iconPanelRight = (ImageView) root.findViewById(R.id.footer_right_icon_msg);
		iconPanelRight.setOnClickListener(onClickListener);
		// Tag 0 routes taps on the message icon to showMessages in onMenuItemSelected.
		iconPanelRight.setTag(0);

		iconPanelRight.setOnTouchListener(new TouchHighlightListener(this));

		messagesBadge = (TextView) root.findViewById(R.id.messages_badge);
	}

	@Override
	public final void onMenuItemSelected(int itemId) {
		// Ids 0 to 6 come from the panel tags and bottom-menu items set up above; anything else
		// re-enables the layout.
		switch (itemId) {
		case 0:
			controller.showMessages();
			break;
		case 1: {
			Bundle bundle = new Bundle();
			bundle.putBoolean("has_promotion_bonus", model.hasSecondPurchaseBonus());
			controller.loadPremiumHome(bundle);
			break;
		}
		case 2:
			initSupportedViews();
			// params is the inherited field, passed on together with the supported views that
			// initSupportedViews prepares.
			controller.loadRealmChoice(params, supportedViews);
			break;
		case 3:
			controller.logout(false, null);
			break;
		case 4:
			controller.showSettings();
			break;
		case 5:
			controller.showHelp();
			break;
		case 6:
			controller.loadCalendarRealm();
			break;
		default:
			enableLayout();
			break;
		}
	}

	public final void onPostLayout() {
		// The controller is cast to ViewNavigator to reach its listener, which VaultCallback wraps
		// to receive the result of the asynchronous vault load.
		PremiumAsyncService premiumService = AsyncServiceFactory.createAsyncService(PremiumAsyncService.class, new VaultCallback(((ViewNavigator) controller).listener));
		premiumService.loadVault();
	}

	public final void updateVacationViews() {
		// When stopping is allowed, the button appears, the message and end date are hidden and
		// the notification switches to the end description. When it is not allowed, only the
		// button is hidden, and the other views keep their state.
		boolean canStopVacation = model.isCanStopVacationMode();
		vacationButton.setVisibility(canStopVacation ? View.VISIBLE : View.GONE);
		if (canStopVacation) {
			TextView modeText = (TextView) viewRoot.findViewById(R.id.vacation_mode_text);
			modeText.setVisibility(View.GONE);
			endDateText.setVisibility(View.GONE);
			TextView notification = (TextView) viewRoot.findViewById(R.id.vacation_mode_notification);
			notification.setText(R.string.vacation_mode_end_description);
		}
	}

	@Override
	public final void setupFooterLabels(HorizontalScrollMenu menu) {
		// Labels are reapplied by item id after super; the notification text is reset here and
		// updateVacationViews may then overwrite it, so that call must stay last.
		super.setupFooterLabels(menu);
		menu.setItemText(R.string.menu_item_premium, 1);
		menu.setItemText(R.string.menu_item_realm_info, 6);
		menu.setItemText(R.string.menu_item_change_realm, 2);
		menu.setItemText(R.string.menu_item_logout, 3);
		menu.setItemText(R.string.menu_item_help, 5);

		TextView text = (TextView) viewRoot.findViewById(R.id.vacation_mode_text);
		text.setText(R.string.vacation_mode_message);
		text = (TextView) viewRoot.findViewById(R.id.vacation_mode_notification);
		text.setText(R.string.vacation_mode_notification);
		// The button can be held in the TextView variable because Button extends TextView.
		text = (Button) viewRoot.findViewById(R.id.vacation_mode_button);
		text.setText(R.string.vacation_mode_leave);
		updateVacationViews();
	}
}
