/*
 * Shows the end-of-realm screen: the player's diamonds, a ranking message, a table of alliances
 * with rank, name, influence and castle count, and bottom menu buttons. initViews wires the list,
 * a header of column titles and the adapter, and makes this fragment the controller's update
 * listener. updateContent fills these views from the EndRealmEntity model, so it depends on
 * initViews having run. Tapping an alliance row disables the layout and asks the controller for
 * that alliance. onHoldingResult either re-enables the layout on a blocking message or opens the
 * alliance ranking dialog. onMenuItemSelected routes menu ids to controller actions.
 */
package login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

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
import ranking2.RankingAlliancesDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

@ViewForked(EndRealmView.class)
public class EndRealmFragment extends VillageFragment<EndRealmEntity, HomeNavigationPresenter> implements AdapterView.OnItemClickListener, MapHoldingsController.HoldingResultListener {
    /**
     * Shows the model's available diamonds; assigned in initViews.
     */
    public TextView diamondsAmountView;
    public TextView rankingInfoView;
    /**
     * Header column titles are kept as fields so onLocaleChanged can relabel them.
     */
    public TextView allyTabView;
    public TextView controlTabView;
    public TextView castlesTabView;
    /**
     * Created once in initViews; updateContent replaces its items on each model update.
     */
    public AllianceListAdapter allianceAdapter;

    /**
     * Adapter for the alliance table. Rows alternate background, and the row id is the alliance
     * id, which onItemClick reads back.
     */
    public final class AllianceListAdapter extends ItemsBaseAdapter {
        public AllianceListAdapter(FragmentActivity activity) {
            super(activity, null);
        }

        @Override
        public final int getItemLayout(int index) {
            return R.layout.end_realm_list_item;
        }

        @Override
        public final void bindView(View view, Object item, int position, int index, ViewGroup parent) {
            EndRealmEntity.AllianceItem allianceItem = (EndRealmEntity.AllianceItem) item;
            View rootView = ViewUtils2.findChildView(R.id.end_realm_item_root, view);
            // Even indices (0, 2, ...) get the gold background and odd ones none. Clearing it
            // explicitly means a row never keeps a stripe set for another index.
            if (index % 2 == 0) {
                rootView.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                rootView.setBackgroundResource(0);
            }

            // The rank shown is one-based: index 0 displays "1".
            int i = index + 1;
            TextView textView = (TextView) ViewUtils2.findChildView(R.id.end_realm_n, view);
            textView.setText(String.valueOf(i));

            String allianceName = allianceItem.getName();
            TextView allyAllianceName = (TextView) ViewUtils2.findChildView(R.id.end_realm_ally, view);
            allyAllianceName.setText(allianceName);
            allyAllianceName.setTextColor(ContextCompat.getColor(EndRealmFragment.this.getActivity(), R.color.ClickableAllianceColor));

            String influence = allianceItem.getInfluence();
            TextView click = (TextView) ViewUtils2.findChildView(R.id.end_realm_control, view);
            // Influence is shown as received with a percent sign, so "42" becomes "42%".
            click.setText(influence + "%");

            Integer castleCount = allianceItem.getCastleCount();
            String castlesCount = NumberUtils.groupingFormat.format(castleCount);
            TextView conquestsTextView = (TextView) ViewUtils2.findChildView(R.id.end_realm_castles, view);
            conquestsTextView.setText(castlesCount);
        }

        @Override
        public final long getItemId(int position) {
            // The alliance id becomes the row id, which onItemClick uses as the alliance to open.
            return Long.valueOf(((EndRealmEntity.AllianceItem) getItem(position)).getId());
        }
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // The header views exist only after initViews, so each is null-checked before relabelling.
        if (allyTabView != null) {
            allyTabView.setText(getLabel(R.string.alliance));
        }
        if (controlTabView != null) {
            controlTabView.setText(getLabel(R.string.end_realm_controlled));
        }
        if (castlesTabView != null) {
            castlesTabView.setText(getLabel(R.string.end_realm_castles));
        }
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.end_realm);
    }

    @Override
    public final void onHoldingResult(Bundle param, Object result) {
        // Language refresh and message handling happen for every result. A blocking message only
        // re-enables the layout that onItemClick disabled. Any other result that is not an
        // alliance ranking entity gets nothing more.
        onLanguageChanged();
        BaseEntity response = (BaseEntity) result;
        handleEntityMessages(response);

        if (AbstractView.hasBlockingMessage(response)) {
            enableLayout();
        } else if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
            RankingBaseController helper = AppUtils.newHelperFor(RankingAlliancesDialog.class);
            // The host activity must implement Controller.ControllerCallbacks, or this cast throws
            // ClassCastException.
            helper.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase allianceDialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, entity, helper, param, null);
            allianceDialog.addDismissListener(new DialogDismissListener3(this));
            allianceDialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override public final void initViews(View mainContentView) {
        super.initViews(mainContentView);

        diamondsAmountView = (TextView) mainContentView.findViewById(R.id.realm_over_diamonds_amount);
        rankingInfoView = (TextView) mainContentView.findViewById(R.id.realm_over_ranking_info_msg);
        IOListView rankingListView = (IOListView) mainContentView.findViewById(R.id.realm_over_ranking);

        rankingListView.setOnItemClickListener(this);
        // The header is inflated without a parent and then added to the list as a header view.
        View header = getLayoutInflater().inflate(R.layout.end_realm_listview_header, null, false);
        allyTabView = (TextView) header.findViewById(R.id.tab_ally);
        controlTabView = (TextView) header.findViewById(R.id.tab_control);
        castlesTabView = (TextView) header.findViewById(R.id.tab_castles);
        rankingListView.addHeaderView(header);
        allianceAdapter = new AllianceListAdapter(getActivity());
        rankingListView.setAdapter(allianceAdapter);
        rankingListView.setDivider(null);

        setupMenuItems(bottomMenu, menuClickListener, true);
        controller.updateListener = this;
        // Push notifications are set up only when the screen's params carry
        // send_register_and_device. The stored is_push_Notification_enabled preference must also
        // be true or absent, since it defaults to true.
        if (params != null && params.containsKey("send_register_and_device")) {
            if (PreferencesHelper.getBooleanPref("is_push_Notification_enabled", true)) {
                PushRegistrar.setupPushNotifications(getActivity());
            }
        }
        resetViewPadding();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        int allianceId = ((int)id);
        // Ids of 0 or below are ignored, so only rows with a positive alliance id open anything.
        if (allianceId > 0) {
            // The layout stays disabled until a result comes back.
            disableLayout();
            controller.showAlliance(allianceId);
        }
    }

    @Override
    public final void updateContent() {
        // The model's user id is stored on the user singleton before the base update runs.
        UserSingleton.getInstance().authVersion = model.getUserId();
        super.updateContent();
        Integer diamonds = model.getAvailableDiamonds();
        diamondsAmountView.setText(NumberUtils.groupingFormat.format(diamonds));
        // Tablets also get the diamonds through setDiamonds.
        if (ScreenUtils.isTablet(getActivity())) {
            setDiamonds(model.getAvailableDiamonds());
        }

        String rankingMsg = model.getMessage();
        // A null message leaves the previous text in place.
        if (rankingMsg != null) {
            rankingInfoView.setText(rankingMsg);
        }

        AllianceListAdapter adapter = allianceAdapter;
        adapter.setItems(model.getAlliances());

        if (model.getHasAlliance()) {
            castlesButton.setVisibility(View.VISIBLE);
        } else {
            castlesButton.setVisibility(View.GONE);
        }
        if (model.getHasChangeRealm()) {
            changeRealmButton.setVisibility(View.VISIBLE);
        } else {
            changeRealmButton.setVisibility(View.GONE);
        }
        int unreadMessagesCount = model.getUnreadMessagesCount();
        // The badge shows the exact count when it is positive. At zero it is INVISIBLE, which
        // keeps its space in the layout.
        if (unreadMessagesCount > 0) {
            messagesBadge.setText(String.valueOf(unreadMessagesCount));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getInactiveLayoutId() {
        return R.layout.view_realm_over;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
    }

    @Override
    public final void onMenuItemSelected(int id) {
        // Each listed menu id runs one action, and any other id only re-enables the layout.
        HomeNavigationPresenter presenter = null;
        switch (id) {
            case 6 :
                Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("from_end_realm_view", true);
                controller.showInfluenceCastles(bundle);
                break;
            case 7 :
                // The own profile is loaded through an async service whose callback wraps the
                // controller's listener.
                ProfileAsyncService profileService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new OwnProfileCallback(controller.listener));
                profileService.loadMyProfile();
                break;
            case 8 :
                controller.showRankingHome();
                break;
            case 9 :
                controller.showSettings();
                break;
            case 10 :
                // initSupportedViews is called right before supportedViews is passed, with this
                // screen's params, to showChooseRealm.
                initSupportedViews();
                presenter = controller;
                presenter.showChooseRealm(params, supportedViews);
                break;
            case 11 :
                controller.logout(false, this);
                break;
            case 12 :
                controller.showHelp();
                break;
            case 13 :
                controller.showCalendar();
                break;
            case 16 :
                controller.showMessages();
                break;
            default :
                enableLayout();
        }
    }
}
