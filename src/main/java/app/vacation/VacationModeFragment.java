/*
 * Runs the vacation-mode screen on top of the DiamondBarView base. updateContent fills the village
 * preview, news icon, stop controls, end date, unread badge, diamond count and temporary diamonds
 * countdown from the village model. When the model reports success, it opens the current village
 * and returns before updating anything else. The bottom bar depends on the device: tablets get a
 * fixed row of weighted items, while on phones the help and logout items are removed or
 * re-attached on each update depending on hasChangeRealm. onMenuItemSelected maps integer ids to
 * navigator calls. The CountdownTimer in pendingTask is created by updateContent and stopped by
 * onErrorCode.
 */
package app.vacation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvc.controller.Controller;
import app.premium.RedeemCodeFragment;
import ui.countdown.CountdownTimer;
import app.dialog3.MapHoldingsController;
import app.home.navigation.VaultCallback;
import app.home.navigation.ViewNavigator;
import app.ui2.DiamondBarView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.village.entity.VillageModel;

public class VacationModeFragment extends DiamondBarView<VillageEntity, ViewNavigator> implements CountdownTimer.CountdownListener, MapHoldingsController.HoldingResultListener {
    public TextView endDateText;
    public RelativeLayout helpMenuItem;
    public RelativeLayout logoutMenuItem;
    public RelativeLayout otherMenuItem;
    public ImageButton newsButton;
    public Button stopButton;

    @Override
    public final void onContentReady() {
        // Content readiness always opens the tabbed view. No chat-rules dialog is shown on this
        // screen.
        this.controller.showTabbedView();
    }

    @Override
    public final boolean isServiceEnabled() {
        return this.model.isBannedInChat();
    }

    @Override
    public final Map<String, String> getServiceParams() {
        return this.model.getAvailableChats();
    }

    @Override
    public final int getContentLayoutResId() {
        return R.layout.vacation_mode_view;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.vacation_mode);
    }

    @Override
    public final void setupBottomBar(View view) {
        // The footer is emptied first, so running setup again does not add a second set of items.
        // The settings item, id 4, is added on both device types.
        ViewGroup bottomBar = (RelativeLayout) view.findViewById(R.id.footer_global_map_layout);
        bottomBar.removeAllViews();
        bottomBar.addView(createMenuItem(R.drawable.img_menu_settings, R.string.menu_item_settings, 4));
        // The tablet branch returns early, so container, otherMenuItem, helpMenuItem and
        // logoutMenuItem stay unassigned there. The tablet path in updateContent only touches
        // menuItemLayout.
        if (ScreenUtils.isTablet(getActivity())) {
            LinearLayout container = (LinearLayout) view.findViewById(R.id.bottom_bar_container);
            View globalView = createMenuItem(R.drawable.img_menu_global, R.string.menu_item_global, 1);
            container.addView(globalView);
            // The global item is INVISIBLE, so it still occupies a slot in the row, and it does
            // not get the weighted params.
            globalView.setVisibility(4);
            // Width 0 with weight 1.0 shares the row evenly among the items that use this one
            // params object.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            View messages = createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 0);
            messages.setLayoutParams(layoutParams);
            container.addView(messages);
            View premium = createMenuItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 5);
            premium.setLayoutParams(layoutParams);
            container.addView(premium);
            View help = createMenuItem(R.drawable.img_menu_help, R.string.menu_item_help, 7);
            help.setLayoutParams(layoutParams);
            container.addView(help);
            View calendarRealm = createMenuItem(R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info, 11);
            calendarRealm.setLayoutParams(layoutParams);
            container.addView(calendarRealm);
            View changeRealm = createMenuItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 2);
            changeRealm.setLayoutParams(layoutParams);
            container.addView(changeRealm);
            View logout = createMenuItem(R.drawable.img_logout, R.string.menu_item_logout, 8);
            logout.setLayoutParams(layoutParams);
            container.addView(logout);
            return;
        }
        // On phones the container is kept in a field because updateContent later adds and removes
        // help and logout in it.
        this.container = (LinearLayout) view.findViewById(R.id.bottom_bar_items_container);
        View messages2 = createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 0);
        this.container.addView(messages2);
        View premium2 = createMenuItem(R.drawable.img_menu_premium, R.string.menu_item_premium, 5);
        this.container.addView(premium2);
        View changeRealm2 = createMenuItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm, 2);
        this.container.addView(changeRealm2);
        this.otherMenuItem = createMenuItem(R.drawable.img_menu_other, R.string.menu_item_other, 3);
        this.container.addView(this.otherMenuItem);
        // Help and logout are only attached when the realm cannot be changed
        this.helpMenuItem = createMenuItem(R.drawable.img_menu_help, R.string.menu_item_help, 7);
        this.logoutMenuItem = createMenuItem(R.drawable.img_logout, R.string.menu_item_logout, 8);
    }

    @Override
    public final void updateMenuLabels() {
        super.updateMenuLabels();
        this.menuLabelFive.setText(getLabel(R.string.menu_item_premium));
        if (this.menuLabelTwo != null) {
            this.menuLabelTwo.setText(getLabel(R.string.menu_item_change_realm));
        }
        if (this.menuLabelThree != null) {
            this.menuLabelThree.setText(getLabel(R.string.menu_item_other));
        }
        if (this.menuLabelSeven != null) {
            this.menuLabelSeven.setText(getLabel(R.string.menu_item_help));
        }
        if (this.menuLabelEight != null) {
            this.menuLabelEight.setText(getLabel(R.string.menu_item_logout));
        }
        if (this.settingsLabel != null) {
            this.settingsLabel.setText(getLabel(R.string.menu_item_settings));
        }
        if (this.menuLabelEleven != null) {
            this.menuLabelEleven.setText(getLabel(R.string.menu_item_realm_info));
        }
        ((TextView) this.viewRoot.findViewById(R.id.vacation_mode_text)).setText(R.string.vacation_mode_message);
        ((TextView) this.viewRoot.findViewById(R.id.vacation_mode_notification)).setText(R.string.vacation_mode_notification);
        ((Button) this.viewRoot.findViewById(R.id.vacation_mode_button)).setText(R.string.vacation_mode_leave);
        // This has to run after the texts are reset above. It replaces the notification text with
        // the end description when stopping is allowed, and the reset would otherwise overwrite
        // that.
        updateVacationViews();
    }

    public final void updateVacationViews() {
        boolean canStop = this.model.isCanStopVacationMode();
        // i is 0 (VISIBLE) when stopping is allowed and 8 (GONE) otherwise. When stopping is not
        // allowed, nothing else is changed, so the texts keep their earlier state.
        int i = canStop ? 0 : 8;
        this.stopButton.setVisibility(i);
        if (canStop) {
            ((TextView) this.viewRoot.findViewById(R.id.vacation_mode_text)).setVisibility(8);
            this.endDateText.setVisibility(8);
            ((TextView) this.viewRoot.findViewById(R.id.vacation_mode_notification)).setText(R.string.vacation_mode_end_description);
        }
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        // The language refresh runs before the type check, for every result.
        onLanguageChanged();
        if (obj instanceof IgnoredUsersEntity) {
            IgnoredUsersEntity ignoredUsersEntity = (IgnoredUsersEntity) obj;
            ArrayList<Integer> unbannedUserIds = new ArrayList<>();
            // Cleared before the null check, so null ids leave userIds empty. Only users whose
            // ignore end is 0 are collected, so ends 0 and 300 for users 5 and 7 give [5].
            this.userIds.clear();
            if (ignoredUsersEntity.getIgnoredUsersIds() != null) {
                for (IgnoredUserData ignoredUserData : ignoredUsersEntity.getIgnoredUsersIds()) {
                    if (ignoredUserData.getIgnoreEnd() == 0L) {
                        unbannedUserIds.add(Integer.valueOf(ignoredUserData.getUserId()));
                    }
                }
                this.userIds.addAll(unbannedUserIds);
            }
        }
    }

    @Override
    public final void onErrorCode(int i) {
        // Only this code is handled. pendingTask is still null when no countdown has been
        // scheduled.
        if (i == R.id.temp_diamonds_time) {
            disableLayout();
            if (this.pendingTask != null) {
                this.pendingTask.stopAll();
            }
            this.controller.openVillageView();
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Registers this fragment as the controller's view once the base views exist.
        this.controller.view = this;
    }

    @Override
    public final void setupContent(View view) {
        this.endDateText = (TextView) view.findViewById(R.id.vacation_mode_end_date);
        this.stopButton = (Button) view.findViewById(R.id.vacation_mode_button);
        this.stopButton.setOnClickListener(new VacationModeButtonListener(this));
        this.newsButton = (ImageButton) view.findViewById(R.id.inactive_village_news);
    }

    @Override
    public final void updateContent() {
        UserSingleton.getInstance().authVersion = this.model.getUserId();
        // Service data is loaded before the village preview and the success check.
        loadServiceData();
        if (this.villageView != null) {
            // The preview is skipped while villageView is null. It is built from the rules id and
            // village type, with an empty list, a fixed image path and false.
            this.villageView.updateVillage(new VillageModel(this.model.getRulesId(), this.model.getVillageType(), new LinkedList<>(), "/stage_3/b_1.jpg", false));
        }
        // On success, none of the news icon, stop controls, badge, diamonds, menu or countdown
        // below are updated.
        if (this.model.isSuccess()) {
            this.controller.openCurrentVillage();
            return;
        }
        ImageView newsButton = this.newsButton;
        if (this.model.hasNews()) {
            newsButton.setImageResource(R.drawable.img_news_glow);
        } else {
            newsButton.setImageResource(R.drawable.img_news);
        }
        updateVacationViews();
        // Only the text is set here. Whether the end date shows is decided by updateVacationViews.
        if (this.model.getVacationModeEndDate() != null) {
            String endDate = this.model.getVacationModeEndDate();
            this.endDateText.setText(endDate);
        }
        int unreadMessages = this.model.getUnreadMessagesCount();
        if (unreadMessages > 0) {
            this.badgeText.setText(String.valueOf(unreadMessages));
            this.badgeText.setVisibility(0);
        } else {
            this.badgeText.setVisibility(4);
        }
        VillageEntity.Resources resources = this.model.getResources();
        if (resources != null) {
            this.diamondText.setText(NumberUtils.groupingFormat.format(Integer.valueOf(resources.getAvailableDiamonds())));
        }
        if (ScreenUtils.isTablet(getActivity())) {
            // On tablets only menuItemLayout is toggled, because the phone-only fields are
            // unassigned there.
            if (this.model.hasChangeRealm()) {
                this.menuItemLayout.setVisibility(0);
            } else {
                this.menuItemLayout.setVisibility(8);
            }
        } else if (this.model.hasChangeRealm()) {
            // Help and logout are removed before being added again, and removeView of an absent
            // child does nothing, so updateContent can run again with either branch.
            this.container.removeView(this.helpMenuItem);
            this.container.removeView(this.logoutMenuItem);
            this.menuItemLayout.setVisibility(0);
        } else {
            // otherMenuItem is hidden, then help and logout are removed and added again, so each
            // appears once at the end of the container.
            this.menuItemLayout.setVisibility(8);
            this.otherMenuItem.setVisibility(8);
            this.container.removeView(this.helpMenuItem);
            this.container.removeView(this.logoutMenuItem);
            this.container.addView(this.helpMenuItem);
            this.container.addView(this.logoutMenuItem);
        }
        VillageEntity.TimedDiamonds diamonds = this.model.getTimedDiamonds();
        // The timer is created once with compensation off. Any task under the view's id is
        // replaced, and the time left is multiplied by 1000, so 45 becomes 45000.
        if (diamonds != null && diamonds.getDiamonds() > 0) {
            if (this.pendingTask == null) {
                this.pendingTask = new CountdownTimer(this);
                this.pendingTask.compensationEnabled = false;
            }
            long timeLeft = diamonds.getTimeLeft() * 1000;
            this.pendingTask.removeTimer(this.tempDiamondsTime.getId());
            this.pendingTask.schedule(new CountdownTimer.CountdownTask(timeLeft, this.tempDiamondsTime.getId(), this.tempDiamondsTime));
            this.tempDiamondsCount.setText(NumberUtils.groupingFormat.format(Integer.valueOf(diamonds.getDiamonds())));
            this.tempDiamondsGroup.setVisibility(0);
        } else if (this.tempDiamondsGroup.getVisibility() != 8) {
            this.tempDiamondsGroup.setVisibility(8);
        }
    }

    @Override
    public final void onMenuItemSelected(int i) {
        // Ids: 0 messages, 2 realm choice, 3 target view, 4 settings, 5 premium, 7 help, 8 logout,
        // 11 realm info. Id 1 (the invisible global item) and any other id only re-enable the
        // layout.
        switch (i) {
            case 0:
                this.controller.showMessages();
                return;
            case 2:
                initSupportedViews();
                this.controller.loadRealmChoice(this.params, this.supportedViews);
                return;
            case 3:
                this.controller.showTargetView();
                return;
            case 4:
                this.controller.showSettings();
                return;
            case 5:
                Bundle args = new Bundle();
                args.putBoolean("has_promotion_bonus", this.model.hasSecondPurchaseBonus());
                this.controller.loadPremiumHome(args);
                return;
            case 7:
                this.controller.showHelp();
                return;
            case 8:
                this.controller.logout(false, this);
                return;
            case 11:
                this.controller.loadCalendarRealm();
                return;
            default:
                enableLayout();
                return;
        }
    }

    /**
     * Tapping the diamond count loads the vault through PremiumAsyncService, with a VaultCallback
     * built on the navigator's listener.
     */
    @Override
    public final void onDiamondClick() {
        ((PremiumAsyncService) AsyncServiceFactory.createAsyncService(PremiumAsyncService.class, new VaultCallback(((ViewNavigator) this.controller).listener))).loadVault();
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // The static flag is read and cleared in one step, so the disable, village and
        // ignored-users steps run once for each pending redeem.
        boolean redeemPending = RedeemCodeFragment.redeemPending;
        RedeemCodeFragment.redeemPending = false;
        if (redeemPending) {
            disableLayout();
            this.controller.openVillageView();
            this.controller.loadIgnoredUsers();
        }
    }

    @Override
    public final void setMenuVisibility(int i) {
        super.setMenuVisibility(i);
        // Every menu visibility change also asks the controller to load ignored users.
        this.controller.loadIgnoredUsers();
    }

    // Gives the click listener access to the inherited controller
    public static Controller getController(VacationModeFragment vacationModeFragment) {
        return vacationModeFragment.controller;
    }
}
