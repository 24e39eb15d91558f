/*
 * Builds a home menu list and routes each tap to another screen. loadItems picks the entries from
 * the opening arguments: a from_view of 1 or 2 gives a short fixed list, and anything else gives
 * the full list from addMenuItems, which adds some entries only when Bundle flags are set. A tap
 * disables the layout and onItemClick3 switches on the item's code. Most codes start an async
 * service whose callback navigates through the controller's listener, while entries that keep this
 * screen open re-enable the layout themselves. initViews may highlight the first entry once for a
 * quest step, which also makes the profile open on tab 1.
 */
package app.village2;

import java.io.Serializable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import java.util.LinkedList;
import java.util.Map;

import app.alliance2.AllianceController;
import app.alliance2.ForwardCallback;
import app.alliance2.FriendInviteCallback;
import bootstrap.Bootstrapper;
import app.chooserealm.ChooseRealmFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import help.HelpHomeFragment;
import app.ui.helpers.AppHelper;
import links.ExternalLinkOpener;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.invite.InviteFriendAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import app.politics.PoliticsMenuView;
import app.profile2.ProfileTabsFragment;
import app.quest.QuestNavigationData;
import app.settings.SettingsFragment;

public class HomeMenuFragment extends ListItemScreen<Serializable, AllianceController> {
    /**
     * Static, so the quest highlight in initViews happens at most once for all instances while
     * this class stays loaded, not once per screen.
     */
    public static boolean menuInitialized;
    /**
     * Set only together with that highlight; after that, case 0 asks the profile screen for tab 1.
     */
    public boolean refreshRequested;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.settings_other);
    }

    @Override
    public final void onItemClick3(View view, int position, ListItem item) {
        super.onItemClick3(view, position, item);
        // Disabling the layout right after the base handling blocks further taps while a service
        // loads; only cases 7, 8 and the default turn it back on here.
        disableLayout();
        // The code matches the last number given to each entry in loadItems and addMenuItems, e.g.
        // help is 2 and logout is 5; no entry is built with 9, so such a code would reach the
        // default branch.
        switch (item.rewardIndex) {
            case 0: {
                // own profile
                BaseController controller = (AllianceController) this.controller;
                boolean refreshRequested = this.refreshRequested;
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_own_profile", true);
                bundle.putBoolean("from_others", true);
                // Only the quest highlight path adds the tab argument; otherwise the bundle holds
                // just the two flags.
                if (refreshRequested) {
                    bundle.putInt("arg_selected_tab", 1);
                }
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener, ProfileTabsFragment.class, bundle))
                        .loadMyProfile();
                break;
            }
            case 1: {
                // politics
                BaseController controller = (AllianceController) this.controller;
                NavigationRequest request = new NavigationRequest(PoliticsMenuView.class, null, null);
                // Politics opens directly, with no async load, after the listener first receives
                // the class name as a message.
                controller.listener.onMessage(null, PoliticsMenuView.class.getCanonicalName());
                controller.listener.onNavigate(request);
                break;
            }
            case 2: {
                // help
                BaseController controller = (AllianceController) this.controller;
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_others", true);
                AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener, HelpHomeFragment.class, bundle)).load();
                break;
            }
            case 3: {
                // settings
                BaseController controller = (AllianceController) this.controller;
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_others", true);
                AsyncServiceFactory.createAsyncService(SettingsAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener, SettingsFragment.class, bundle)).load();
                break;
            }
            case 4: {
                // change realm
                initSupportedViews();
                BaseController controller = (AllianceController) this.controller;
                Map<String, Map<String, String>> supportedViews = this.supportedViews;
                AsyncServiceFactory.createAsyncService(ChooseRealmAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener, ChooseRealmFragment.class))
                        .load(supportedViews);
                break;
            }
            case 5: {
                // logout
                Graphics graphics = Gdx.graphics;
                if (graphics != null) {
                    ((com.badlogic.gdx.backends.android.AndroidGraphics) graphics).setContinuousRendering(true);
                }
                ((BaseController) this.controller).logout(false, this);
                break;
            }
            case 6: {
                // realm info
                Class c = CalendarService.class;
                BaseController controller = (AllianceController) this.controller;
                ((CalendarService) AsyncServiceFactory.createAsyncService(c, new ForwardCallback(controller.listener)))
                        .loadRealmInfo();
                break;
            }
            case 7: {
                // facebook page
                Bootstrapper.pause();
                ExternalLinkOpener.open(PelriRelV6App.instance, "com.facebook.katana",
                        Uri.parse("fb://page/100000000000001"),
                        Uri.parse("https://www.facebook.com/100000000000001"));
                enableLayout();
                break;
            }
            case 8: {
                // twitter page
                Bootstrapper.pause();
                ExternalLinkOpener.open(PelriRelV6App.instance, "com.twitter.android",
                        Uri.parse("twitter://user?user_id=100000000000002"),
                        Uri.parse("https://twitter.com/ExampleGamePage"));
                enableLayout();
                break;
            }
            case 10: {
                // invite friends
                Class c = InviteFriendAsyncService.class;
                BaseController controller = (AllianceController) this.controller;
                ((InviteFriendAsyncService) AsyncServiceFactory.createAsyncService(c,
                        new FriendInviteCallback(controller.listener))).loadFriendInvite();
                break;
            }
            default:
                // Unknown codes change nothing, but they still must undo the disableLayout call
                // above.
                enableLayout();
                break;
        }
    }

    @Override
    public final ListItem[] loadItems() {
        LinkedList list = new LinkedList();
        // With no params or no from_view key the full menu is built; a from_view value that reads
        // as 0 also falls through to the full menu.
        if (params != null && params.containsKey("from_view")) {
            int i2 = params.getInt("from_view", 0);
            switch (i2) {
                // from_view 2 gives profile, help, realm info, change realm and logout, with no
                // politics or settings and no flag checks.
                case 2:
                    list.add(new ListItem(R.string.menu_item_profile, R.drawable.home_profile,
                            0, 0));
                    list.add(new ListItem(R.string.menu_item_help, R.drawable.home_help,
                            0, 2));
                    list.add(new ListItem(R.string.menu_item_realm_info, R.drawable.calendar_home_menu,
                            0, 6));
                    list.add(new ListItem(R.string.menu_item_change_realm, R.drawable.home_switch_realm,
                            0, 4));
                    AppHelper.addEntry(R.string.menu_item_logout, R.drawable.home_logout,
                            0, 5, list);
                    break;
                // from_view 1 gives only help, realm info and logout.
                case 1:
                    list.add(new ListItem(R.string.menu_item_help, R.drawable.home_help,
                            0, 2));
                    list.add(new ListItem(R.string.menu_item_realm_info, R.drawable.calendar_home_menu,
                            0, 6));
                    AppHelper.addEntry(R.string.menu_item_logout, R.drawable.home_logout,
                            0, 5, list);
                    break;
                default:
                    addMenuItems(list);
                    break;
            }
        } else {
            addMenuItems(list);
        }
        // toArray fills the pre-sized array while keeping the insertion order used above.
        ListItem[] array = new ListItem[list.size()];
        array = (ListItem[]) list.toArray(array);
        return array;
    }

    /**
     * Full menu in fixed order: profile, optional invite, politics, help, settings, optional realm
     * info, optional change realm, the two link entries under the store check, and logout last.
     */
    public final void addMenuItems(LinkedList list) {
        AppHelper.addEntry(R.string.menu_item_profile, R.drawable.home_profile,
                0, 0, list);
        // Bundle.getBoolean returns false for a missing key, so invite friends appears only when
        // the caller sets show_invite_friends.
        if (params != null && params.getBoolean("show_invite_friends")) {
            AppHelper.addEntry(R.string.title_invite_friend, R.drawable.img_home_invite_friend,
                    0, 10, list);
        }
        list.add(new ListItem(R.string.menu_item_politics, R.drawable.home_politics,
                0, 1));
        list.add(new ListItem(R.string.menu_item_help, R.drawable.home_help,
                0, 2));
        AppHelper.addEntry(R.string.menu_item_settings, R.drawable.home_settings,
                0, 3, list);
        // Realm info is added only while this flag is false.
        if (!com.google.android.gms.internal.measurement.b0_2.b) {
            AppHelper.addEntry(R.string.menu_item_realm_info, R.drawable.calendar_home_menu,
                    0, 6, list);
        }
        // Like the invite entry, change realm needs its flag to be set explicitly.
        if (params != null && params.getBoolean("show_change_realm")) {
            AppHelper.addEntry(R.string.menu_item_change_realm, R.drawable.home_switch_realm,
                    0, 4, list);
        }
        // Compares two fixed store constants, so the result is the same for every build of this
        // code.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            list.add(new ListItem(R.string.menu_item_fb_page, R.drawable.home_facebook_d,
                    0, 7));
            AppHelper.addEntry(R.string.menu_item_tw_page, R.drawable.home_twitter_d,
                    0, 8, list);
        }
        // Each list variant in this class ends with logout.
        AppHelper.addEntry(R.string.menu_item_logout, R.drawable.home_logout,
                0, 5, list);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Items are refreshed before the highlight so that position 0 exists. That position is the
        // profile entry in the full and from_view 2 lists, but help in the from_view 1 list.
        refreshItems();
        int i = QuestNavigationData.getInstance().method;
        // Only this quest method value triggers the highlight, and menuInitialized then blocks it
        // for later screens.
        if (i == 375 && !menuInitialized) {
            highlightItem(0);
            menuInitialized = true;
            refreshRequested = true;
        }
    }

    /** The opening request's arguments (the village's flags, where it was opened from) come after the views. */
    @Override
    public final void updateView(Serializable data) {
        super.updateView(data);
        refreshItems();
    }

    @Override
    public final void onItemClicked(View view, int position, ListItem item) {
        // Sends the generic click callback into the same switch.
        onItemClick3(view, position, item);
    }

    /** The logout's reply (case 5 hands this screen to BaseController.logout): the session ends on the login screen. */
    @Override
    public final void onHoldingResult(Bundle bundle, Object data) {
        super.onHoldingResult(bundle, data);
        resetSession();
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Re-enables the items and resumes Bootstrapper, undoing the pause from cases 7 and 8 when
        // the content is cleared.
        itemsEnabled = true;
        Bootstrapper.resume();
    }
}
