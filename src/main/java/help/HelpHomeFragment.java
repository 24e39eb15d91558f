/*
 * Shows the help menu and opens the screen behind each row. loadItems builds the rows and tags
 * each one with an Id constant, which onItemClick3 reads back from rewardIndex to choose an async
 * service call. On Nougat and later, Contact us and FAQ first fetch user info. The result arrives
 * in onHoldingResult, registered in initViews, which logs into Helpshift and then opens the chat
 * or the FAQs. If that login fails, it falls back to ContactUsView or FaqCategoriesView. The
 * unread support count is kept in the default preferences: loadItems reads it for the Contact us
 * badge, and opening the chat removes it.
 */
package help;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.mvc.controller.NavigationRequest;
import app.dialog3.MapHoldingsController;
import app.init.ConversationHolder;
import app.init.HelpCenterLauncher;
import app.measurement.TaskRunnable;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.contactus.ContactUsAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import org.pelrirel.android.v6.util.AndroidVersion;
import org.pelrirel.android.v6.util.PreferencesHelper;
import sdk.SupportCore;
import app.task.AppUtils;
import app.techtree.TechTreeMenuView;
import app.help.AskPlayerQuestionsCallback;
import app.help.ContactUsChatCallback;
import app.help.OwnTicketsCallback;
import app.help.TicketController;
import app.util.ViewStateMap;

public class HelpHomeFragment extends ListItemScreen<HelpHomeEntity, TicketController> implements MapHoldingsController.HoldingResultListener, ConversationHolder {
    /**
     * Reused on every call to loadItems, which clears it first, so the rows never pile up.
     */
    public final ArrayList<ListItem> items = new ArrayList();

    /**
     * Row tags passed as the fourth ListItem argument and read back as rewardIndex in
     * onItemClick3. Each value must stay distinct.
     */
    private static class Id {
        private static final int CONTACT_US_ITEM = 1;
        private static final int HOW_TO_PLAY_ITEM = 2;
        private static final int OWN_TICKETS = 3;
        private static final int TICKETS_TO_ANSWER = 4;
        private static final int TECH_TREE_ITEM = 5;
        private static final int FAQ_ITEM = 6;
    }

    @Override
    public String getTitleText() {
        return resolveString(R.string.menu_item_help);
    }

    @Override
    public void onItemClick3(View view, int position, ListItem item) {
        // The superclass runs first; the HOW_TO_PLAY branch below relies on re-enabling the rows
        // afterwards.
        super.onItemClick3(view, position, item);
        int id = item.rewardIndex;
        switch (id) {
            case Id.CONTACT_US_ITEM:
                // The Contact us branch passes true to ContactUsChatCallback and the FAQ branch
                // passes false. onHoldingResult picks chat or FAQs from the shouldOpenChat flag in
                // its data.
                if (AndroidVersion.isAtLeastNougat()) {
                    AsyncServiceFactory.createAsyncService
                            (ContactUsAsyncService.class, new ContactUsChatCallback(controller, controller.listener, true)).getUserInfo();
                } else {
                    // Before Nougat, the older ContactUsView is loaded instead of the Helpshift
                    // flow.
                    AsyncServiceFactory.createAsyncService
                            (ContactUsAsyncService.class, new AsyncServiceCallbackForView(controller.listener, ContactUsView.class, null))
                            .load();
                }
                return;
            case Id.HOW_TO_PLAY_ITEM:
                // Without a model there is no how-to-play URL to open.
                if (model == null) {
                    // Nothing opens, so the rows that onItemClick3 disabled take taps again.
                    itemsEnabled = true;
                    return;
                }
                String actionUrl = model.getHowToPlayUrl();
                Bundle bundle = new Bundle();
                // HowToPlayFragment reads this URL from its params under the same "actionUrl" key.
                bundle.putString("actionUrl", actionUrl);
                NavigationRequest request = new NavigationRequest<>(HowToPlayFragment.class, null, bundle);
                controller.listener.onNavigate(request);
                return;
            case Id.OWN_TICKETS:
                AsyncServiceFactory.createAsyncService
                        (HelpAsyncService.class, new OwnTicketsCallback(controller.listener))
                        .loadOwnTickets();
                return;
            case Id.TICKETS_TO_ANSWER:
                AsyncServiceFactory.createAsyncService
                        (HelpAsyncService.class, new AskPlayerQuestionsCallback(controller.listener))
                        .loadCMTickets();
                return;
            case Id.TECH_TREE_ITEM:
                AsyncServiceFactory.createAsyncService
                        (TechTreeAsyncService.class, new AsyncServiceCallbackForView(controller.listener, TechTreeMenuView.class, null)).home();
                return;
            case Id.FAQ_ITEM:
                if (AndroidVersion.isAtLeastNougat()) {
                    AsyncServiceFactory.createAsyncService
                            (ContactUsAsyncService.class, new ContactUsChatCallback(controller, controller.listener, false)).getUserInfo();
                } else {
                    AsyncServiceFactory.createAsyncService
                            (HelpAsyncService.class, new AsyncServiceCallbackForView(controller.listener, FaqCategoriesView.class)).loadFAQ();
                }
            // Ids that match no case do nothing.
            default:
                return;
        }
    }

    @Override
    public void onHoldingResult(Bundle data, Object result) {
        // Only ContactUsHelpShiftEntity results act. Any other result, or null, is ignored.
        if (result != null && result instanceof ContactUsHelpShiftEntity) {
            ContactUsHelpShiftEntity contactUsEntity = (ContactUsHelpShiftEntity) result;
            // Missing data or a missing flag counts as false, which leads to the FAQ path.
            boolean shouldOpenChat = data != null && data.getBoolean("shouldOpenChat", false);
            boolean success = AppUtils.loginHelpshift(contactUsEntity);
            if (shouldOpenChat) {
                if (success) {
                    // AppUtils.initialized is shared with initViews, so
                    // HelpCenterLauncher.initialize runs only once whichever path reaches it
                    // first.
                    if (!AppUtils.initialized) {
                        AppUtils.initialized = true;
                        HelpCenterLauncher.initialize(this);
                    }
                    // The stored unread count is removed before refreshItems rebuilds the rows, so
                    // loadItems reads its default of 0 and the Contact us badge drops to zero.
                    PreferencesHelper.removePref("helpshift_unread_message_count");
                    refreshItems();
                    HelpCenterLauncher.openConversation(getActivity());
                    // Re-enables interaction once the conversation has been handed off.
                    enabled = true;
                } else {
                    // When the Helpshift login fails, the older ContactUsView is loaded instead.
                    AsyncServiceFactory.createAsyncService
                            (ContactUsAsyncService.class, new AsyncServiceCallbackForView(controller.listener, ContactUsView.class, null))
                            .load();
                }
            } else {
                if (success) {
                    FragmentActivity activity = getActivity();
                    // This config is handed to HelpCenterLauncher together with the activity. The
                    // FAQ screen is posted only when SupportCore is installed, but enabled is set
                    // either way.
                    HashMap config = new HashMap();
                    config.put("enableContactUs", "NEVER");
                    if (SupportCore.isInstalled()) {
                        ViewStateMap.log(null, "Helpshift", "showFAQs is called with config: " + config + " \n Is proactive? false");
                        SupportCore.instance.dispatcher.post(new HelpCenterLauncher(config, activity));
                    }
                    enabled = true;
                } else {
                    // When the Helpshift login fails, the FAQ categories screen is loaded instead.
                    AsyncServiceFactory.createAsyncService
                            (HelpAsyncService.class, new AsyncServiceCallbackForView(controller.listener, FaqCategoriesView.class)).loadFAQ();
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Only screens opened from elsewhere refresh normally; otherwise this screen is closed
        if (params != null && params.containsKey("from_others")) {
            super.refresh();
        } else {
            closeView();
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Registering here is what routes the ContactUsChatCallback results to onHoldingResult.
        controller.updateListener = this;
        // Only on Nougat and later, and only after a conversation has been started, as recorded by
        // the helpshift_conversation_start preference.
        if (AndroidVersion.isAtLeastNougat() && PreferencesHelper.getBooleanPref("helpshift_conversation_start", false)) {
            if (!AppUtils.initialized) {
                AppUtils.initialized = true;
                HelpCenterLauncher.initialize(this);
            }
            if (SupportCore.isInstalled()) {
                ViewStateMap.log(null, "Helpshift", "requestUnreadMessageCount is called with shouldFetchFromServer = true");
                SupportCore core = SupportCore.instance;
                // Posted in the background through SupportCore's dispatcher. The log line above
                // describes it as a request for the unread count from the server.
                core.dispatcher.postInBackground(new TaskRunnable(core));
            }
        }
    }

    @Override
    public void onItemClicked(View view, int position, ListItem itemModel) {
        onItemClick3(view, position, itemModel);
    }

    /**
     * Rows come in a fixed order: How to play, Contact us, the two optional ask rows, Tech tree,
     * FAQ. That gives 4 rows without a model and up to 6 when both ask flags are set.
     */
    @Override
    public ListItem[] loadItems() {
        items.clear();
        items.add(new ListItem(R.string.help_how_to_play, R.drawable.img_how_to_play, 0, Id.HOW_TO_PLAY_ITEM));

        // The contact us item shows the number of unread support messages
        int unreadMessageCount = 0;
        // Without an application instance the badge count stays 0.
        PelriRelV6App application = PelriRelV6App.instance;
        if (application != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
            unreadMessageCount = sp.getInt("helpshift_unread_message_count", 0);
        }
        items.add(new ListItem(R.string.help_contact_us, R.drawable.img_contact_us, unreadMessageCount, Id.CONTACT_US_ITEM));

        HelpHomeEntity helpHomeEntity = model;
        // Each ask row appears only when the model exists and its flag is set.
        if (helpHomeEntity != null && helpHomeEntity.hasAskPlayer()) {
            items.add(new ListItem(R.string.help_ask_friend, R.drawable.img_ask_player, 0, Id.OWN_TICKETS));
        }
        if (helpHomeEntity != null && helpHomeEntity.hasAskCM()) {
            items.add(new ListItem(R.string.help_ask_cm, R.drawable.img_ask_cm, 0, Id.TICKETS_TO_ANSWER));
        }
        items.add(new ListItem(R.string.tech_tree, R.drawable.img_home_tech_tree, 0, Id.TECH_TREE_ITEM));
        items.add(new ListItem(R.string.faq_title, R.drawable.img_faq, 0, Id.FAQ_ITEM));

        return items.toArray(new ListItem[items.size()]);
    }
}
