/*
 * Shows the settings menu as a list whose entries depend on the loaded SettingsEntity, with a
 * ticking server clock in the header and an incognito countdown in the footer. loadItems tags each
 * entry with a number that onItemClick3 switches on to start the matching async service or
 * controller navigation. updateContent reads the model to pick the footer views, starts the clock
 * through the shared timeHandler and ServerTimeTicker, and calls updateTimeToEnd to feed the two
 * CountdownTimers. It needs initViews (handler, timers) and onBeforeListSetup (footer views) to
 * have run first. onDestroy, onLoaded, returnToPreviousView and onErrorCode each remove the same
 * ticker to stop the clock.
 */
package app.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.settings.BabysittingLogCallback;
import app.callback.settings.BlockListCallback;
import app.callback.settings.BundleForwardCallback;
import app.callback.settings.ChangeUsernameCallback2;
import app.callback.settings.ConfirmEmailBundleCallback;
import app.callback.settings.CouncilOfPrincipalsBundleCallback;
import app.callback.settings.LoginLanguageCallback;
import app.callback.settings.OtherSettingsCallback;
import app.callback.settings.PrivacyCallback;
import app.callback.settings.PushSettingsController;
import app.callback.settings.SerializableForwardCallback;
import app.callback.settings.SettingsCallback;
import app.callback.settings.SettingsForwardCallback;

import app.mvc.controller.Controller;

import app.task.AppUtils;

import ui.countdown.CountdownTimer;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.ChangeUsernameService;
import org.pelrirel.android.v6.mvc.service.settings.ConfirmEmailAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.OtherSettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.TermsOfUseAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingInviteAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingLogAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.blockList.BlockListAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import org.pelrirel.android.v6.util.LocaleManager;

public class SettingsFragment extends ListItemScreen<SettingsEntity, PushSettingsController> implements CountdownTimer.CountdownListener {

    /**
     * Shared click handler; onBeforeListSetup attaches it to the incognito button.
     */
    public final SettingsClickListener clickListener = new SettingsClickListener(this);
    /**
     * One Runnable instance for the whole fragment, so every removeCallbacks(timeTicker) cancels
     * the pending tick whichever method posted it.
     */
    public final ServerTimeTicker timeTicker = new ServerTimeTicker(this);
    public TextView serverTimeTv;

    /**
     * Seconds shown by the header clock, seeded from model.getServerTime() in updateContent and
     * advanced by ServerTimeTicker.
     */
    public int serverSeconds;

    /**
     * Created in initViews on the calling thread's looper and null before that, which the null
     * checks in onDestroy and onLoaded allow for.
     */
    public Handler timeHandler;
    /**
     * Set by onDestroy and cleared by initViews; while it is true, clearContent reloads settings
     * from the service.
     */
    public boolean isDestroyed;

    /**
     * The primary timer runs task 1, the visible incognito countdown; the secondary timer holds
     * task 2, which has no view.
     */
    public CountdownTimer timerPrimary;
    public CountdownTimer timerSecondary;

    /**
     * Footer views bound in onBeforeListSetup. With incognito on, 0 to 180 seconds left shows
     * layout 1 and the button while timeToEndTv1 counts down; more than that shows layout 2 and
     * counts in timeToEndTv2.
     */
    public LinearLayout settingsLayout1;
    public LinearLayout settingsLayout2;
    public TextView timeToEndTv1;
    public TextView timeToEndTv2;
    public Button incognitoButton;

    @Override
    public final void onDestroy() {
        // Marks the fragment so a later clearContent reloads settings instead of only
        // re-initialising views.
        isDestroyed = true;
        // Each reference is null-checked because initViews may not have run for this instance.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeTicker);
        }
        if (timerPrimary != null) {
            timerPrimary.cancel();
        }
        if (timerSecondary != null) {
            timerSecondary.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onLoaded() {
        super.onLoaded();

        // After the base handling, stop the clock and both countdowns; the null checks cover a
        // call before initViews has created them.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeTicker);
        }
        if (timerPrimary != null) {
            timerPrimary.cancel();
        }
        if (timerSecondary != null) {
            timerSecondary.cancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header layout holding the server_time TextView that initViews looks up in baseHeader.
        baseHeaderLayout = R.layout.view_settings_header;
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Extras of the hosting activity's intent; null when the intent carries none.
        Bundle bd = getActivity().getIntent().getExtras();

        // The reload path is taken only when the fragment was destroyed or params carry
        // refresh_view, which getParamsOrEmpty sets after a language change; for example null
        // params on a live fragment just re-initialise the supported views.
        if (!isDestroyed && (params == null || !params.containsKey("refresh_view"))) {
            initSupportedViews();
            return;
        }

        if (bd != null) {
            bd.remove("refresh_view");
        }
        AsyncServiceFactory.createAsyncService(
                SettingsAsyncService.class, new SettingsForwardCallback(params,
                        controller.listener)).load();

        initSupportedViews();

    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.settings);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);

        // The clock is in the header, the era views in the footer: both frame the list's content view.
        serverTimeTv = baseHeader.findViewById(R.id.server_time);

        {
            // Reset so clearContent stops forcing a reload now that views exist again.
            isDestroyed = false;
            // Both timers get this fragment as their listener and start with no tasks;
            // updateTimeToEnd adds the tasks later.
            timerPrimary = new CountdownTimer(this);
            timerPrimary.start();
            timerSecondary = new CountdownTimer(this);
            timerSecondary.start();
            // updateContent, returnToPreviousView, onErrorCode and onItemClick3 cases 10 and 11
            // use this handler without a null check, so they rely on initViews having run.
            timeHandler = new Handler();
        }

        // The footer starts hidden; updateContent decides which footer views to show.
        hideFooter();
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.view_settings_footer;
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        // The footer is shown by default, and each branch below hides it when nothing applies.
        showFooter();
        // Removing before every post keeps a single tick chain; two pending chains would each add
        // a second per second and run the clock at double speed.
        timeHandler.removeCallbacks(timeTicker);
        // Tutorial: clock only, no footer.
        if(isInTutorial) {
            hideFooter();

            serverSeconds = model.getServerTime();
            timeHandler.post(timeTicker);
        } else if (!model.isInVacationMode()) {
            serverSeconds = model.getServerTime();
            timeHandler.post(timeTicker);
            // Era over: partner accounts get no footer. Otherwise incognito on picks the layout by
            // remaining time, and incognito off keeps the footer shown with both layouts gone.
            if (model.isEraIsOver()) {
                if (!model.isFromPartner()) {
                    updateTimeToEnd();
                    if (model.isIncognitoIsOn()) {
                        // The range includes both ends: 180 shows layout 1 and the button, 181
                        // shows layout 2, and a negative time also falls to layout 2.
                        if (model.getIncognitoTime() >= 0 && model.getIncognitoTime() <= 180) {
                            incognitoButton.setVisibility(View.VISIBLE);
                            settingsLayout1.setVisibility(View.VISIBLE);
                            settingsLayout2.setVisibility(View.GONE);
                        } else {
                            incognitoButton.setVisibility(View.GONE);
                            settingsLayout1.setVisibility(View.GONE);
                            settingsLayout2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        settingsLayout1.setVisibility(View.GONE);
                        settingsLayout2.setVisibility(View.GONE);
                    }
                } else {
                    hideFooter();
                }
            } else {
                // Era still running: only an active incognito shows the footer, with the countdown
                // in layout 2 and no button.
                if (model.isIncognitoIsOn()) {
                    updateTimeToEnd();
                    settingsLayout1.setVisibility(View.GONE);
                    settingsLayout2.setVisibility(View.VISIBLE);
                    incognitoButton.setVisibility(View.GONE);
                } else {
                    hideFooter();
                }
            }
        } else {
            hideFooter();
            hideHeader();
        }
    }


    /**
     * Entries appear in the order added. The last ListItem argument is the id onItemClick3
     * switches on; the third is zero except for the babysitting log.
     */
    @Override
    public final ListItem[] loadItems() {
        List<ListItem> items = new ArrayList<>();

        // Partner accounts lose volume, the account block below, terms of use and other settings,
        // so only language and privacy can remain for them.
        if (!model.isFromPartner()) {
            items.add(new ListItem(R.string.volume_control, R.drawable.img_home_sound, 0, 11));
        }

        // The language entry is left out when the SEASONS store forces a language.
        if(!ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
            items.add(new ListItem(R.string.settings_language, R.drawable.img_home_language, 0, 2));
        }

        if (!isInTutorial && !PelriRelV6App.shouldReloadMenu) {
            items.add(new ListItem(R.string.privacy, R.drawable.img_home_privacy, 0, 15));
        }

        // Account entries require vacation, partner and tutorial all off; inside the block each
        // item also checks its own model flag.
        if (!model.isInVacationMode() && !model.isFromPartner() && !isInTutorial) {
            if (model.isHasConfirmEmail() || model.isHasChangeEmail()) {
                items.add(new ListItem(R.string.verify_email, R.drawable.img_home_email, 0, 5));
            }
            if (model.isHasChangePassword()) {
                items.add(new ListItem(R.string.settings_change_password,
                            R.drawable.img_home_change_password, 0, 4));
            }

            // Username change also needs news visible and restricted mode off on the app.
            if (PelriRelV6App.isNewsVisible && !PelriRelV6App.restrictedMode) {
                if (model.isHasPayedChangeName()) {
                    items.add(new ListItem(R.string.settings_change_username,
                            R.drawable.img_home_change_username, 0, 16));
                }
            }

            if (model.isHasBabysit()) {
                items.add(new ListItem(R.string.settings_solbelia, R.drawable.img_home_solbelia, 0, 7));
                // The visit count becomes the log entry's third argument, forced to 0 in
                // restricted mode; for example 4 visits pass 4 only outside restricted mode.
                int babysittingValue = model.getBabysitterVisitCount();
                items.add(new ListItem(R.string.settings_solbelia_log,
                        R.drawable.img_home_solbelia_log, PelriRelV6App.restrictedMode ? 0 : babysittingValue, 8));
            }

            items.add(new ListItem(R.string.settings_blocked_list, R.drawable.img_home_block_list, 0, 9));
            items.add(new ListItem(R.string.settings_council_of_principals,
                    R.drawable.img_home_council_of_principals, 0, 3));
        }
        if (!model.isFromPartner()) {

            items.add(new ListItem(R.string.settings_terms_of_use, R.drawable.img_home_notebook, 0, 12));
            // Vacation mode still lists terms of use but drops other settings.
            if (!model.isInVacationMode() ) {
                items.add(new ListItem(R.string.settings_other, R.drawable.img_home_others, 0, 10));
            }
        }

        return items.toArray(new ListItem[items.size()]);
    }

    @Override
    public final void onItemClick3(final View view, int position, ListItem item) {
        super.onItemClick3(view, position, item);
        // Ids match the last ListItem argument in loadItems; an id with no case does nothing
        // beyond super.onItemClick3.
        switch (item.rewardIndex) {
            case 2:
                // Only this case creates params when missing, and from_settings stays in this
                // fragment's params for later requests.
                if (params == null) {
                    params = new Bundle();
                }
                params.putBoolean("from_settings", true);
                AsyncServiceFactory.createAsyncService(
                        LoginLanguageAsyncService.class,
                        new LoginLanguageCallback(params, controller.listener)).load();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(
                        CouncilOfPrincipalsAsyncService.class,
                        new CouncilOfPrincipalsBundleCallback(params, controller.listener))
                        .loadCouncil();
                break;
            case 4:
                controller.navigateToChangePassword(params);
                break;
            case 5:
                AsyncServiceFactory.createAsyncService(ConfirmEmailAsyncService.class,
                        new ConfirmEmailBundleCallback(params, controller.listener))
                        .confirmEmail();
                break;
            case 7:
                AsyncServiceFactory.createAsyncService(BabysittingInviteAsyncService.class,
                        new BundleForwardCallback(params, controller.listener))
                        .loadBabysittingInvite();
                break;
            case 8:
                AsyncServiceFactory.createAsyncService(BabysittingLogAsyncService.class,
                        new BabysittingLogCallback(params, controller.listener))
                        .loadBabysittingLog();
                break;
            case 9:
                AsyncServiceFactory.createAsyncService(BlockListAsyncService.class,
                        new BlockListCallback(params, controller.listener))
                        .loadBlockList();
                break;
            case 10:
                AsyncServiceFactory.createAsyncService(OtherSettingsAsyncService.class,
                        new OtherSettingsCallback(controller.listener))
                        .loadOtherSettings();
                // Cases 10 and 11 also stop the header clock; the other cases leave it ticking.
                timeHandler.removeCallbacks(timeTicker);
                break;
            case 11:
                controller.navigateToVolumeSettings();
                timeHandler.removeCallbacks(timeTicker);
                break;
            case 12:
                TermsOfUseAsyncService termsOfUseAsyncService = AsyncServiceFactory.createAsyncService(
                        TermsOfUseAsyncService.class,
                        new SerializableForwardCallback(params, controller.listener));
                termsOfUseAsyncService.loadTermsOfUse("", true);
                break;
            case 15:
                SettingsAsyncService privacyService = AsyncServiceFactory.createAsyncService(
                        SettingsAsyncService.class,
                        new PrivacyCallback(controller.listener));
                privacyService.loadPrivacy();
                break;
            case 16:
                AsyncServiceFactory.createAsyncService(ChangeUsernameService.class,
                        new ChangeUsernameCallback2(params, controller.listener))
                        .loadChangeUsername();
                break;
            default:
                break;
        }
    }

    @Override
    public final void refresh() {
        // The screen refreshes in place only when params hold from_others; any other refresh,
        // including null params, goes back through the overridden returnToPreviousView, which also
        // stops the clock and timers.
        if (params == null || !params.containsKey("from_others")) {
            returnToPreviousView();
        } else {
            super.refresh();
        }
    }

    /**
     * After the base navigation, stops the clock and both countdowns; unlike onDestroy there are
     * no null checks, so initViews must have run.
     */
    @Override
    public final void returnToPreviousView() {
        super.returnToPreviousView();
        timeHandler.removeCallbacks(timeTicker);
        timerPrimary.cancel();
        timerSecondary.cancel();
    }

    /**
     * Sets the footer countdown from model.getIncognitoTime(), scaled by 1000 for each
     * CountdownTask. Each task id is removed before it is added, so repeated calls do not stack
     * tasks under the same id.
     */
    public final void updateTimeToEnd() {
        String timeToEndString;
        int remainingTime = model.getIncognitoTime();
        int serverTime = remainingTime * 1000;

        if (model.isIncognitoIsOn()) {
            // Example: 600 remaining gives task 1 of 600000 on timeToEndTv2 and task 2 of (600 -
            // 180) * 1000 = 420000 with no view. That is the span until 180 remain, where
            // updateContent's range check switches to layout 1.
            if (remainingTime > 180) {
                TextView tv = timeToEndTv2;
                timerPrimary.removeTask(1);
                CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(serverTime, 1, tv);
                timerPrimary.addTask(task);
                // Task 2 is removed from and added to timerSecondary.
                timerSecondary.removeTask(2);
                task = new CountdownTimer.CountdownTask((remainingTime - 180) * 1000, 2, null);
                timerSecondary.addTask(task);
            } else {
                // At 180 or less only task 1 runs, in timeToEndTv1; a task 2 already on
                // timerSecondary is left untouched.
                TextView tv = timeToEndTv1;
                timerPrimary.removeTask(1);
                CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(serverTime, 1, tv);
                timerPrimary.addTask(task);
            }
        } else {
            // Incognito off: detach timeToEndTv1 from the primary timer and show a fixed formatted
            // duration instead of a countdown.
            timerPrimary.disableView(timeToEndTv1);
            timeToEndString = AppUtils.formatDuration(remainingTime, true, true);
            timeToEndTv1.setText(timeToEndString);
        }
    }

    /**
     * Called by SettingsClickListener for ibInfo; nothing is shown while the model is null.
     * Dismissing the dialog hides the fragment's content through EraDialogListener.
     */
    public static void showEndOfEraDialog(SettingsFragment fragment) {
        if (fragment.model != null) {
            String title = fragment.getLabel(R.string.settings_end_of_era);
            String message = fragment.model.getEndOfEraMessage();
            MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, title, message, null);
            dialog.addDismissListener(new EraDialogListener(fragment));
            dialog.show(fragment.getFragmentManager(), "END_OF_ERA");
        }
    }

    @Override
    public final void onErrorCode(int error_code) {
        // The error code is not inspected: any error stops the clock and, while the fragment is
        // attached and visible, requests the settings again.
        timeHandler.removeCallbacks(timeTicker);
        if (isAdded() && isVisible()) {
            AsyncServiceFactory.createAsyncService(
                    SettingsAsyncService.class, new SettingsForwardCallback(params,
                            controller.listener)).load();
        }
    }

    @Override
    public final void onBeforeListSetup(View view) {
        // updateContent and updateTimeToEnd dereference these footer views, so this lookup must
        // run first, and baseViewFooter must be inflated by then.
        settingsLayout1 = baseViewFooter.findViewById(R.id.settings_layout_1);
        settingsLayout2 = baseViewFooter.findViewById(R.id.settings_layout_2);
        timeToEndTv1 = baseViewFooter.findViewById(R.id.time_to_end_tv_1);
        timeToEndTv2 = baseViewFooter.findViewById(R.id.time_to_end_tv_2);
        incognitoButton = baseViewFooter.findViewById(R.id.settings_incognito_btn);
        incognitoButton.setOnClickListener(clickListener);
    }

    @Override
    public final Bundle getParamsOrEmpty() {
        // Guarantees non-null params, then turns a true languge_changed flag into refresh_view for
        // clearContent; a false or missing flag adds nothing.
        if (params == null)
            params = new Bundle();
        if (params.containsKey("languge_changed") && params.getBoolean("languge_changed")) {
            params.putBoolean("refresh_view", true);
        }

        return super.getParamsOrEmpty();
    }

    // Advances the displayed server clock by one second and reschedules itself.
    private final static class ServerTimeTicker implements Runnable {

        /**
         * Strong reference; run reads and writes the fragment's serverSeconds, serverTimeTv and
         * timeHandler.
         */
        private final SettingsFragment fragment;

        public ServerTimeTicker(SettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Example: 3724 becomes 3725 and shows 01:02:05; 86399 becomes 86400, wraps to 0 and
            // shows 00:00:00.
            fragment.serverSeconds++;
            if (fragment.serverSeconds == (24 * 60 * 60)) {
                fragment.serverSeconds = 0;
            }
            int h = fragment.serverSeconds / (60 * 60);
            int m = (fragment.serverSeconds - (h * 60 * 60)) / (60);
            int s = fragment.serverSeconds - (h * 60 * 60) - (m * 60);
            // Keeps hours in 0..23 when the start value is above one day and the wrap check above
            // never matches; 90000 shows hour 1.
            h = h % 24;
            fragment.serverTimeTv.setText(LocaleManager.format("%02d:%02d:%02d", h, m, s));

            // Reschedules itself every second; the chain ends only when a method calls
            // removeCallbacks(timeTicker).
            fragment.timeHandler.postDelayed(this, 1000);
        }
    }

    public static Controller getController(SettingsFragment fragment) {
        return fragment.controller;
    }

    /**
     * Handles two controls by view id: ibInfo opens the end-of-era dialog, and the incognito
     * button asks SettingsAsyncService to load incognito with a SettingsCallback on the controller
     * listener. Other ids are ignored.
     */
    private final class SettingsClickListener extends SafeClickListener {
        private final SettingsFragment fragment;

        private SettingsClickListener(SettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClickAction(View v) {
            int vId = v.getId();
            if (vId == R.id.ibInfo) {
                showEndOfEraDialog(fragment);
            } else if (v.getId() == R.id.settings_incognito_btn) {
                AsyncServiceFactory.createAsyncService(
                        SettingsAsyncService.class,
                        new SettingsCallback(fragment.controller.listener))
                        .loadIncognito();
            }
        }
    }
}
