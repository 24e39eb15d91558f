/*
 * Shows the end-of-realm screen. onViewReady asks the controller for end-realm data, and
 * updateContent copies the model into the message, the diamond count, the unread-messages badge,
 * the visibility of the castles and change-realm menu items, and a ranked alliance list. The setup
 * methods build that list with a column header, a settings button tagged 4, a messages button
 * tagged 0 and bottom menu items tagged 1 to 3 and 5 to 8, and onMenuItemSelected maps each tag to
 * a controller call. Tapping an alliance disables the layout and requests it. onHoldingResult
 * re-enables the layout on a blocking message, or opens the alliance ranking dialog.
 */
package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

import app.adapters.ItemsBaseAdapter;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.home.navigation.HomeNavigationPresenter;
import app.home.navigation.OwnProfileCallback;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.push.PushRegistrar;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;
import org.pelrirel.village.entity.VillageModel;
import ranking2.RankingAlliancesDialog;

@ViewForked(EndRealmFragment2.class)
public class EndRealmFragment3 extends BaseVillageFragment<EndRealmEntity, HomeNavigationPresenter> implements AdapterView.OnItemClickListener,
        MapHoldingsController.HoldingResultListener {
    public IOListView listView;
    public TextView endRealmMessage;
    public TextView messagesBadge;
    public TextView tabN;
    public TextView tabAlly;
    public TextView tabControl;
    public TextView tabCastles;
    public ImageView footerRightIcon;
    /**
     * Kept from setupBottomMenu so updateContent can show or hide it; it must be set before
     * updateContent runs, which has no null check.
     */
    public View changeRealmMenuItem;
    /**
     * Set in setupBottomMenu; updateContent shows it only when the model reports an alliance.
     */
    public View castlesMenuItem;
    public EndRealmAdapter adapter;

    /**
     * Every result passed here must be a BaseEntity or the cast fails; its messages are handled
     * before the blocking check picks a branch.
     */
    @Override
    public final void onHoldingResult(Bundle extras, Object entity) {
        onLanguageChanged();
        BaseEntity baseEntity = (BaseEntity) entity;
        handleEntityMessages(baseEntity);
        if (AbstractView.hasBlockingMessage(baseEntity)) {
            // A blocking message ends the request, so the layout is enabled again for the user.
            enableLayout();
        } else if (entity instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity rankingAlliancesDialogEntity = (RankingAlliancesDialogEntity) entity;
            RankingBaseController controller = AppUtils.newHelperFor(RankingAlliancesDialog.class);
            // The activity must implement Controller.ControllerCallbacks or this cast throws
            // ClassCastException.
            controller.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dlg = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, rankingAlliancesDialogEntity, controller, extras, null);
            // The dialog's dismissal is reported back to this screen through
            // ScreenDismissListener.
            dlg.addDismissListener(new ScreenDismissListener(this));
            dlg.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.end_realm);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        // The id comes from EndRealmAdapter.getItemId and is the alliance id; the int cast drops
        // the upper bits of larger values.
        int id = (int) itemId;
        // Ids of zero or less are ignored and the layout stays enabled; the list header row has id
        // -1 under Android's header adapter.
        if (id > 0) {
            // Disabled before the request so no second tap can fire while it is pending.
            disableLayout();
            controller.showAlliance(id);
        }
    }

    @Override
    public final void updateContent() {
        UserSingleton userSingleton = UserSingleton.getInstance();
        userSingleton.authVersion = model.getUserId();
        if (villageView != null) {
            // When present, the village view gets a fixed model that is not taken from the
            // end-realm data.
            villageView.updateVillage(new VillageModel(101, 1, new LinkedList<>(), "/stage_3/b_1.jpg", false));
        }
        String messageStr = model.getMessage();
        endRealmMessage.setText(messageStr);

        if (model.getHasAlliance()) {
            castlesMenuItem.setVisibility(View.VISIBLE);
        } else {
            castlesMenuItem.setVisibility(View.GONE);
        }

        if (model.getHasChangeRealm()) {
            changeRealmMenuItem.setVisibility(View.VISIBLE);
        } else {
            changeRealmMenuItem.setVisibility(View.GONE);
        }

        int diamonds = model.getAvailableDiamonds();
        diamondText.setText(String.valueOf(diamonds));

        int unreadMessages = model.getUnreadMessagesCount();
        // The badge shows only for a positive count; INVISIBLE rather than GONE keeps its space in
        // the panel.
        if (unreadMessages > 0) {
            messagesBadge.setText(String.valueOf(unreadMessages));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }
        // Replaces the list contents, and each row is then bound by EndRealmAdapter.bindView.
        adapter.setItems(model.getAlliances());
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.end_realm_view;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        // Requests end-realm data using the last menu index kept on the app object.
        controller.showEndRealm(PelriRelV6App.lastMenuIndex);
    }

    @Override
    public final void setupContent(View root) {
        endRealmMessage = (TextView) root.findViewById(R.id.end_realm_message);

        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated with no parent and added as the list header, so the column titles scroll with
        // the rows.
        View listViewHeader = inflater.inflate(R.layout.end_realm_listview_header, null);
        tabN = (TextView) listViewHeader.findViewById(R.id.tab_n);
        tabAlly = (TextView) listViewHeader.findViewById(R.id.tab_ally);
        tabControl = (TextView) listViewHeader.findViewById(R.id.tab_control);
        tabCastles = (TextView) listViewHeader.findViewById(R.id.tab_castles);

        tabN.setText(R.string.end_realm_n);
        tabAlly.setText(R.string.alliance);
        tabControl.setText(R.string.end_realm_controlled);
        tabCastles.setText(R.string.end_realm_castles);

        listView = (IOListView) root.findViewById(R.id.end_realm_list_view);
        listView.setOnItemClickListener(this);
        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(listViewHeader);
        adapter = new EndRealmAdapter(getActivity());
        listView.setAdapter(adapter);
        // No divider; the alternating row backgrounds set in bindView separate the rows instead.
        listView.setDivider(null);
        controller.updateListener = this;

        // Register for push notifications when requested and enabled in the preferences
        if (params != null) {
            if (params.containsKey("send_register_and_device")) {
                // When the preference has never been stored it counts as enabled, so registration
                // runs.
                if (PreferencesHelper.getBooleanPref("is_push_Notification_enabled", true)) {
                    PushRegistrar.setupPushNotifications(getActivity());
                }
            }
        }
    }


    @Override
    public final void setupLeftPanel(View leftPanel, View.OnClickListener listener) {
        TextView labelLeft = (TextView) leftPanel.findViewById(R.id.label_panel_left);
        labelLeft.setText(R.string.menu_item_settings);
        labelLeft.setVisibility(View.VISIBLE);

        // Settings
        ImageView leftPanelIcon = (ImageView) leftPanel.findViewById(R.id.footer_left_icon);
        leftPanelIcon.setVisibility(View.VISIBLE);
        leftPanelIcon.setImageResource(R.drawable.img_menu_settings);
        // Tag 4 matches the SETTINGS case in onMenuItemSelected.
        leftPanelIcon.setTag(4);
        leftPanelIcon.setOnClickListener(listener);
        leftPanelIcon.setOnTouchListener(new TouchHighlightListener(this));
    }

    @Override
    public final void setupBottomMenu(HorizontalScrollMenu menu, View.OnClickListener listener) {
        // The number before the listener is the item's tag, which onMenuItemSelected switches on
        // and setupFooterLabels uses to relabel the item; the castles and change-realm views are
        // kept for updateContent.
        castlesMenuItem = menu.addMenuItem(R.string.menu_item_castles,
                R.drawable.img_menu_castles, 1, listener);
        menu.addMenuItem(R.string.menu_item_profile,
                R.drawable.img_menu_profile, 2, listener);
        menu.addMenuItem(R.string.menu_item_rankings,
                R.drawable.img_menu_ranking, 3, listener);
        menu.addMenuItem(R.string.menu_item_realm_info,
                R.drawable.calendar_bottom_bar, 8, listener);
        changeRealmMenuItem = menu.addMenuItem(R.string.menu_item_change_realm,
                R.drawable.img_switch_realm, 5, listener);

        menu.addMenuItem(R.string.menu_item_help,
                R.drawable.img_menu_help, 7, listener);
        menu.addMenuItem(R.string.menu_item_logout,
                R.drawable.img_logout, 6, listener);
    }

    @Override
    public final void setupRightPanel(View rightPanel, View.OnClickListener listener) {
        // Messages
        footerRightIcon = (ImageView) rightPanel.findViewById(R.id.footer_right_icon_msg);
        // Tag 0 matches the MESSAGES case in onMenuItemSelected.
        footerRightIcon.setTag(0);
        footerRightIcon.setOnClickListener(listener);
        footerRightIcon.setOnTouchListener(new TouchHighlightListener(this));
        // updateContent later fills this badge and shows or hides it.
        messagesBadge = (TextView) rightPanel.findViewById(R.id.messages_badge);
    }

    @Override
    public final void onMenuItemSelected(int tag) {
        // The tags come from the left panel, the right panel and the bottom menu built above.
        switch (tag) {
            case 0: //MESSAGES
                controller.showMessages();
                break;
            case 1: //INFLUENCE/CASTLES
                // The bundle flags the castles request as coming from this screen.
                Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("from_end_realm_view", true);
                controller.showInfluenceCastles(bundle);
                break;
            case 2: //PROFILE
                // The profile loads through an async service whose callback reports to the
                // controller's listener.
                ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new OwnProfileCallback(controller.listener));
                profileAsyncService.loadMyProfile();
                break;
            case 3: //RANKINGS
                controller.showRankingHome();
                break;
            case 4: //SETTINGS
                controller.showSettings();
                break;
            case 5: //CHANGE REALM
                // Called first because showChooseRealm reads supportedViews.
                initSupportedViews();
                controller.showChooseRealm(params, supportedViews);
                break;
            case 6: //LOGOUT
                controller.logout(false, this);
                break;
            case 7: //HELP
                controller.showHelp();
                break;
            case 8: //CALENDAR
                controller.showCalendar();
                break;
            default:
                // An unknown tag only re-enables the layout.
                enableLayout();
                break;
        }
    }

    @Override
    public final void setupFooterLabels(HorizontalScrollMenu footerMenu) {
        // After the base labels are set, this method relabels the items tagged 2, 3, 8, 5 and 6;
        // it sets no text itself for tags 1 and 7.
        super.setupFooterLabels(footerMenu);

        footerMenu.setItemText(R.string.menu_item_profile, 2);
        footerMenu.setItemText(R.string.menu_item_rankings, 3);
        footerMenu.setItemText(R.string.menu_item_realm_info, 8);
        footerMenu.setItemText(R.string.menu_item_change_realm, 5);
        footerMenu.setItemText(R.string.menu_item_logout, 6);

    }

    /**
     * Binds each AllianceItem into a row with rank, name, influence and castle count, and exposes
     * the alliance id as the row id that onItemClick reads.
     */
    public final class EndRealmAdapter extends ItemsBaseAdapter {

        public EndRealmAdapter(FragmentActivity activity) {
            super(activity, null);
        }

        @Override
        public final int getItemLayout(int index) {
            return R.layout.end_realm_list_item;
        }

        @Override
        public final void bindView(View view, Object item, int dataPos, int dispPos, ViewGroup parent) {
            // Items must be EndRealmEntity.AllianceItem or the cast fails.
            EndRealmEntity.AllianceItem allianceItem = (EndRealmEntity.AllianceItem) item;
            View root = ViewUtils2.findChildView(R.id.end_realm_item_root, view);

            // Rows alternate between a gold tint and none, and both branches set a value because
            // recycled row views keep their old background.
            if (dispPos % 2 == 0) { // This is even position
                root.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else { // This is odd position
                root.setBackgroundResource(0);
            }

            // The rank is one-based, so display position 0 shows "1".
            String n = String.valueOf(dispPos + 1);
            TextView nTV = (TextView) ViewUtils2.findChildView(R.id.end_realm_n, view);
            nTV.setText(n);

            String ally = allianceItem.getName();
            TextView allyTV = (TextView) ViewUtils2.findChildView(R.id.end_realm_ally, view);
            allyTV.setText(ally);
            allyTV.setTextColor(EndRealmFragment3.this.getResources().getColor(R.color.ClickableAllianceColor));

            String control = allianceItem.getInfluence();
            // An influence of "42" is shown as "42%".
            control += "%";
            TextView controlTV = (TextView) ViewUtils2.findChildView(R.id.end_realm_control, view);
            controlTV.setText(control);

            Integer castles = allianceItem.getCastleCount();
            String castlesStr = NumberUtils.groupingFormat.format(castles);
            TextView castlesTV = (TextView) ViewUtils2.findChildView(R.id.end_realm_castles, view);
            castlesTV.setText(castlesStr);
        }

        @Override
        public final long getItemId(int position) {
            // Converts the item's id to a long; onItemClick passes this value to showAlliance.
            return Long.valueOf(((EndRealmEntity.AllianceItem) getItem(position)).getId());
        }
    }
}
