/*
 * Runs the vacation-mode screen for a village model. updateContent fills the diamond count, end
 * date, notification text, stop button, temporary diamonds countdown and unread badge from the
 * model, and asks the controller to open the current village when the model reports success. The
 * stop button and the bottom bar items forward to the ViewNavigator held in the inherited
 * controller field. The CountdownTimer kept in subscription is created by updateContent and
 * stopped by onErrorCode. An IgnoredUsersEntity passed to onHoldingResult refills the inherited
 * userIds list. updateContent writes to the views that initViews looks up, so initViews has to run
 * first.
 */
package app.vacation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.home.navigation.ViewCallbackRelay;
import app.home.navigation.ViewNavigator;
import ui.countdown.CountdownTimer;
import login.VillageBaseFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

public class VacationFragment extends VillageBaseFragment<VillageEntity, ViewNavigator> implements CountdownTimer.CountdownListener, MapHoldingsController.HoldingResultListener {
    public TextView diamondsAmountText;
    public TextView diamondsText;
    public TextView endDateText;
    public TextView modeNotificationText;
    public TextView modeText;
    public IOButton stopVacationButton;

    @Override
    public final boolean isAutoJoin() {
        return this.model.isBannedInChat();
    }

    @Override
    public final Map<String, String> getRequestParams() {
        return this.model.getAvailableChats();
    }

    @Override
    public final void onChatReady() {
        // A null confirmation, or rules that are already accepted, opens the tabbed view at once.
        // Otherwise the user first sees a checkbox dialog built from the disclaimer, checkbox text
        // and button text.
        VillageEntity.ChatConfirmation chatRules = this.model.getChatConfirmation();
        if (chatRules == null || chatRules.isAccepted()) {
            this.controller.showTabbedView();
            return;
        }
        DialogFactory.createCheckBoxDialog(getString(R.string.dialog_title_notice), chatRules.getDisclaimer(), chatRules.getCheckBoxText(), chatRules.getButtonText(), new MessageDialog.ButtonListener() {
            @Override
            public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
                // Only button code 113 sends acceptChatRules. Any other code does nothing here.
                if (i == 113) {
                    ViewNavigator navigator = (ViewNavigator) VacationFragment.getControllerFromDialog(VacationFragment.this);
                    // The acceptance request is built with a ViewCallbackRelay around the
                    // navigator and the navigator's listener.
                    AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new ViewCallbackRelay(navigator, navigator.listener)).acceptChatRules();
                }
            }
        }).show(getDialogFragmentManager(), "ChatConfirmationDialogTag");
    }

    @Override
    public final int getInactiveLayoutId() {
        return R.layout.view_vacation;
    }

    @Override
    public final void setChatVisibility(int i) {
        super.setChatVisibility(i);
        // Every visibility change also asks the controller to load ignored users. onHoldingResult
        // is where an IgnoredUsersEntity result is consumed.
        this.controller.loadIgnoredUsers();
    }

    @Override
    public final void addMessagesItem(View view) {
        super.addMessagesItem(view);
        // The last argument is the menu id that onMenuItemSelected switches on: 14 opens premium,
        // 10 opens realm choice, 15 opens the target view.
        this.bottomBarLayout.addView(createBottomBarItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 14));
        this.bottomBarLayout.addView(createBottomBarItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 10));
        this.bottomBarLayout.addView(createBottomBarItem(R.drawable.img_menu_other, R.string.menu_item_other, 15));
    }

    @Override
    public final void addGlobalItem(View view) {
        super.addGlobalItem(view);
        // Width 0 with weight 1.0 and height -2 (WRAP_CONTENT) splits the row's width evenly among
        // items that carry these params. The same params object is shared by all six items.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        // Ids used here, in order: 16 messages, 14 premium, 12 help, 13 realm info, 10 change
        // realm, 11 logout.
        View messages = createBottomBarItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 16);
        messages.setLayoutParams(layoutParams);
        this.bottomBarLayout.addView(messages);
        View premium = createBottomBarItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 14);
        premium.setLayoutParams(layoutParams);
        this.bottomBarLayout.addView(premium);
        View help = createBottomBarItem(R.drawable.img_menu_help, R.string.menu_item_help, 12);
        help.setLayoutParams(layoutParams);
        this.bottomBarLayout.addView(help);
        View calendarRealm = createBottomBarItem(R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info, 13);
        calendarRealm.setLayoutParams(layoutParams);
        this.bottomBarLayout.addView(calendarRealm);
        View changeRealm = createBottomBarItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 10);
        changeRealm.setLayoutParams(layoutParams);
        this.bottomBarLayout.addView(changeRealm);
        View logout = createBottomBarItem(R.drawable.img_logout, R.string.menu_item_logout, 11);
        logout.setLayoutParams(layoutParams);
        this.bottomBarLayout.addView(logout);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        // The language refresh runs for every result, whatever type obj has.
        onLanguageChanged();
        if (obj instanceof IgnoredUsersEntity) {
            IgnoredUsersEntity ignoredUsersEntity = (IgnoredUsersEntity) obj;
            ArrayList<Integer> unbannedUserIds = new ArrayList<>();
            // The list is cleared before the null check, so an entity with null ids leaves userIds
            // empty.
            this.userIds.clear();
            if (ignoredUsersEntity.getIgnoredUsersIds() != null) {
                for (IgnoredUserData ignoredUserData : ignoredUsersEntity.getIgnoredUsersIds()) {
                    // Only entries whose ignore end is 0 are kept. For example, user 5 with end 0
                    // and user 7 with end 300 give userIds [5].
                    if (ignoredUserData.getIgnoreEnd() == 0L) {
                        unbannedUserIds.add(Integer.valueOf(ignoredUserData.getUserId()));
                    }
                }
                this.userIds.addAll(unbannedUserIds);
            }
        }
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.vacation_mode);
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // The title bar text is set only on phones.
        if (!ScreenUtils.isTablet(getActivity())) {
            setTitle(getLabel(R.string.vacation_mode));
        }
        this.diamondsText.setText(getLabel(R.string.realm_over_diamonds_info));
        this.modeText.setText(getLabel(R.string.vacation_mode_message));
        this.modeNotificationText.setText(getLabel(R.string.vacation_mode_notification));
        this.stopVacationButton.setText(getLabel(R.string.vacation_mode_leave));
    }

    @Override
    public final void onErrorCode(int i) {
        // Every other code is ignored. The layout is disabled before the timer stops and the
        // village view opens, so no other taps get through during the switch.
        if (i == R.id.temp_diamonds_time) {
            disableLayout();
            // subscription stays null until updateContent has scheduled a countdown.
            if (this.subscription != null) {
                this.subscription.stopAll();
            }
            this.controller.openVillageView();
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        this.diamondsAmountText = (TextView) view.findViewById(R.id.vacation_diamonds_amount);
        this.endDateText = (TextView) view.findViewById(R.id.vacation_end_date);
        this.stopVacationButton = (IOButton) view.findViewById(R.id.stop_vacation_button);
        this.diamondsText = (TextView) view.findViewById(R.id.vacation_diamonds_text);
        this.modeText = (TextView) view.findViewById(R.id.vacation_mode_text);
        this.modeNotificationText = (TextView) view.findViewById(R.id.vacation_mode_notification);
        this.stopVacationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VacationFragment.this.playSoundFx();
                VacationFragment.this.disableLayout();
                ((ViewNavigator) VacationFragment.getControllerFromClick(VacationFragment.this)).leaveVacation();
            }
        });
        // Registers this fragment as the controller's view after the base views are set up.
        this.controller.view = this;
    }

    @Override
    public final void updateContent() {
        UserSingleton.getInstance().authVersion = this.model.getUserId();
        super.updateContent();
        // Unlike VacationModeFragment, the success path does not return early. The temporary
        // diamonds and the badge below are still updated after openCurrentVillage.
        if (this.model.isSuccess()) {
            this.controller.openCurrentVillage();
        } else {
            // Without resources, the diamond text keeps its previous value. On tablets the count
            // also goes to setDiamonds.
            if (this.model.getResources() != null) {
                Integer availableDiamonds = Integer.valueOf(this.model.getResources().getAvailableDiamonds());
                this.diamondsAmountText.setText(NumberUtils.groupingFormat.format(availableDiamonds));
                if (ScreenUtils.isTablet(getActivity())) {
                    setDiamonds(availableDiamonds.intValue());
                }
            }
            // Visibility codes: 0 is VISIBLE, 8 is GONE, 4 is INVISIBLE. When stopping is allowed,
            // the notification is hidden and the button shown. Otherwise the notification and end
            // date are shown only if an end date exists. Neither branch hides the button, so it
            // keeps whatever visibility it had before.
            if (this.model.isCanStopVacationMode()) {
                this.modeNotificationText.setVisibility(8);
                this.stopVacationButton.setVisibility(0);
            } else if (this.model.getVacationModeEndDate() != null) {
                this.modeNotificationText.setVisibility(0);
                this.endDateText.setText(this.model.getVacationModeEndDate());
                this.endDateText.setVisibility(0);
            }
        }
        VillageEntity.TimedDiamonds diamonds = this.model.getTimedDiamonds();
        // A null entry, or a diamond count of 0 or less, hides the group. The group is only hidden
        // if it is non-null and not already GONE.
        if (diamonds == null || diamonds.getDiamonds() <= 0) {
            if (this.tempDiamondsGroup != null && this.tempDiamondsGroup.getVisibility() != 8) {
                this.tempDiamondsGroup.setVisibility(8);
            }
        } else {
            // The timer is created once, with compensation turned off, and is reused by later
            // updates.
            if (this.subscription == null) {
                this.subscription = new CountdownTimer(this);
                this.subscription.compensationEnabled = false;
            }
            CountdownTimer countdownTimer = this.subscription;
            // The time left is multiplied by 1000 before being given to the task, so 90 becomes
            // 90000.
            long timeLeft = diamonds.getTimeLeft() * 1000;
            // Any task registered under this view's id is removed before the new one is scheduled,
            // so a repeated update replaces the countdown instead of adding another.
            countdownTimer.removeTimer(this.tempDiamondsTime.getId());
            countdownTimer.schedule(new CountdownTimer.CountdownTask(timeLeft, this.tempDiamondsTime.getId(), this.tempDiamondsTime));
            this.tempDiamondsCount.setText(NumberUtils.groupingFormat.format(Integer.valueOf(diamonds.getDiamonds())));
            this.tempDiamondsGroup.setVisibility(0);
        }
        int unreadMessages = this.model.getUnreadMessagesCount();
        // With no unread messages, the badge becomes INVISIBLE, so it still takes up its space in
        // the layout.
        if (unreadMessages > 0) {
            this.messagesBadge.setText(String.valueOf(unreadMessages));
            this.messagesBadge.setVisibility(0);
        } else {
            this.messagesBadge.setVisibility(4);
        }
    }

    @Override
    public final void onMenuItemSelected(int i) {
        // Ids 9 to 16 map to navigator calls. Any other id only re-enables the layout.
        switch (i) {
            case 9:
                this.controller.showSettings();
                return;
            case 10:
                // supportedViews is filled before it is passed, together with params, to the realm
                // choice.
                initSupportedViews();
                this.controller.loadRealmChoice(this.params, this.supportedViews);
                return;
            case 11:
                this.controller.logout(false, this);
                return;
            case 12:
                this.controller.showHelp();
                return;
            case 13:
                this.controller.loadCalendarRealm();
                return;
            case 14:
                // The premium screen receives the model's second-purchase bonus flag under
                // "has_promotion_bonus".
                Bundle args = new Bundle();
                args.putBoolean("has_promotion_bonus", this.model.hasSecondPurchaseBonus());
                this.controller.loadPremiumHome(args);
                return;
            case 15:
                this.controller.showTargetView();
                return;
            case 16:
                this.controller.showMessages();
                return;
            default:
                enableLayout();
                return;
        }
    }

    // Gives the stop button listener access to the inherited controller
    public static Controller getControllerFromClick(VacationFragment vacationFragment) {
        return vacationFragment.controller;
    }

    // Gives the chat rules dialog listener access to the inherited controller
    public static Controller getControllerFromDialog(VacationFragment vacationFragment) {
        return vacationFragment.controller;
    }
}
