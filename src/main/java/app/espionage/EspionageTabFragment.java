/*
 * Shows a paged list of espionage targets built from an EspionageAllTabEntity model: users,
 * alliances and independent cities, with further pages appended after them. Each row is bound by
 * its type and pillaged state to an icon, name link, points or level, distance, spy count and
 * action buttons. Clicks and scrolling send async service requests through EspionageController2,
 * with this fragment registered as the controller's updateListener; it also implements
 * HoldingResultListener and handles results in onHoldingResult by entity class. updateContent
 * resets paging and footer buttons from each new model and from the "in_espionage_history_log"
 * params key, and loadItems merges the model arrays with the paged extras.
 */
package app.espionage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;
import java.util.List;

import app.commandcenter2.EspionageController2;
import app.commandcenter2.EspionageHistoryCallback;
import app.commandcenter2.EspionageTabCallback;
import app.commandcenter2.SpyReturnForwardCallback;
import app.commandcenter2.ProfileResultCallback;
import app.commandcenter2.AllianceIdCallback;
import app.commandcenter2.PlayerEspionageCallback;
import app.commandcenter2.SpyReturnForwardCallbackB;
import app.commandcenter2.SpyReportCallback;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseListFragment;
import app.fragments.TabHostFragment;
import app.map.search.PlayerSearchFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.service.results.RankingBaseController;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageTabItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ViewUtils;
import ranking2.RankingAlliancesDialog;
import ranking2.RankingPlayerDialog;

public class EspionageTabFragment extends BaseListFragment implements View.OnClickListener, AbsListView.OnScrollListener, MapHoldingsController.HoldingResultListener {
    /**
     * Its loading indicator is stopped at the start of every onHoldingResult, so it must be set
     * before any result arrives.
     */
    public TabHostFragment tabHost;
    /**
     * Set by InfiltrateClickListener before the infiltrate request and read back when the
     * InfiltrateSpiesEntity result arrives, to request the matching spy report.
     */
    public int spyMissionId;
    /**
     * Items from pages after the first, appended in arrival order; created lazily in
     * onHoldingResult, listed after the model's own arrays in loadItems, and cleared by
     * updateContent.
     */
    public LinkedList tabItems;
    /**
     * True once the model or the latest page reports isLastPage; while true, onScroll requests no
     * more pages.
     */
    public boolean allLoaded;
    public Button retreatAllButton;
    /**
     * True in any non-idle scroll state, so onScroll only requests pages while the list is
     * actually moving.
     */
    public boolean scrolling;
    public Button historyButton;
    /**
     * Set in updateContent from whether the params key exists; it chooses the empty text, the
     * history button label and visibility, and whether requestData and the history button load the
     * log or the tab.
     */
    public boolean inHistoryLog;
    public LinearLayout footerLayout;
    /**
     * Zero-based index of the last requested page; reset to 0 in updateContent and pre-incremented
     * as each next page is requested.
     */
    public int currentPage;

    @Override
    public final Controller createController() {
        return new EspionageController2();
    }

    /**
     * Static accessors let the package's listener classes reach the fragment's params and
     * controller.
     */
    public static Bundle paramsOf(EspionageTabFragment fragment) {
        return fragment.params;
    }

    public static Controller controllerOf(EspionageTabFragment fragment) {
        return fragment.controller;
    }

    /**
     * Returns the same controller as controllerOf; PlayerInviteListener goes through this one.
     */
    public static Controller dialogControllerOf(EspionageTabFragment fragment) {
        return fragment.controller;
    }

    /**
     * A null or empty array adds nothing; otherwise items are appended in array order.
     */
    public static void addItems(IEspionageTabItem[] src, List dst) {
        if (src != null && src.length != 0) {
            for (IEspionageTabItem item : src) {
                dst.add(item);
            }
        }
    }

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup footer) {
        // All three footer buttons route to onClick; the retreat and history buttons are kept
        // because updateContent toggles them.
        super.initFooter(inflater, footer);
        Button searchButton = (Button) footer.findViewById(R.id.espionage_search_button);
        searchButton.setOnClickListener(this);
        retreatAllButton = (Button) footer.findViewById(R.id.espionage_retreat_all_btn);
        retreatAllButton.setOnClickListener(this);
        historyButton = (Button) footer.findViewById(R.id.espionage_history_button);
        historyButton.setOnClickListener(this);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Scroll callbacks drive paging, and footerLayout is kept for updateContent to set the
        // button weights.
        listView.setOnScrollListener(this);
        ((EspionageController2) controller).updateListener = this;
        this.footerLayout = (LinearLayout) baseViewFooter.findViewById(R.id.espionage_tabs_footer_ll);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final String getEmptyText() {
        String text = getLabel(R.string.command_center_espionage_tab_empty_list_msg);
        // The history log uses its own empty message.
        if (inHistoryLog) {
            text = getLabel(R.string.espionage_no_spy_missions);
        }
        return text;
    }

    @Override
    public final Object[] loadItems() {
        LinkedList items = new LinkedList();
        EspionageAllTabEntity absEntity = (EspionageAllTabEntity) model;
        addItems(absEntity.getUsers(), items);
        addItems(absEntity.getAlliances(), items);
        addItems(absEntity.getIndependentCities(), items);
        if (tabItems != null) {
            items.addAll(tabItems);
        }
        IEspionageTabItem[] result = new IEspionageTabItem[items.size()];
        items.toArray(result);
        return result;
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.component_espionage_tab_footer;
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.component_espionage_tab_list_item;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        IEspionageTabItem data = (IEspionageTabItem) item;
        String name = data.getName();
        int type = data.getType();
        // -1 means no status icon; only types 1 and 2 set one.
        int playerStatusImage = -1;
        switch (type) {
            case 1: {
                playerStatusImage = R.drawable.img_player_state_9;
                break;
            }
            case 2: {
                // For type 2 the icon depends on isBoxed.
                if (data.isBoxed()) {
                    playerStatusImage = R.drawable.img_player_state_7;
                } else {
                    playerStatusImage = R.drawable.img_player_state_10;
                }
            }
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.espionage_icon_name_img_v);
        // Pillaged rows hide the icon even when their type picked one.
        if (playerStatusImage != -1 && !data.isPillaged()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(playerStatusImage);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView espionageName = (TextView) view.findViewById(R.id.espionage_name_txt_v);
        espionageName.setText(name);
        // The name becomes a link for type 2 rows that are not pillaged and for type 1 rows; the
        // tag carries the item that onClick reads for id and type.
        if (data.getType() == 2 && !data.isPillaged()) {
            espionageName.setTag(data);
            ViewUtils.makeClickable(getActivity(), espionageName, this, true);
        } else if (data.getType() == 1) {
            espionageName.setTag(data);
            ViewUtils.makeClickable(getActivity(), espionageName, this, false);
        } else {
            // Any other row clears the tag and resets the link style and colour, whatever the view
            // showed before.
            espionageName.setTag(null);
            ViewUtils.resetLinkStyle(espionageName);
            espionageName.setTextColor(ContextCompat.getColor(espionageName.getContext(), R.color.TextColorInDefaultBackground));
        }
        ColonTextView pointsLabel = (ColonTextView) view.findViewById(R.id.espionage_points_lbl_txt_v);
        TextView points = (TextView) view.findViewById(R.id.espionage_points_txt_v);
        // Pillaged rows and type 1 rows show no points; type 3 shows its level; every other type
        // shows its formatted count.
        if (data.isPillaged()) {
            pointsLabel.setVisibility(View.GONE);
            points.setVisibility(View.GONE);
        } else if (data.getType() == 3) {
            pointsLabel.setText(getLabel(R.string.command_center_espionage_tab_level_lbl));
            pointsLabel.setVisibility(View.VISIBLE);
            points.setVisibility(View.VISIBLE);
            int level = data.getLevel();
            points.setText(String.valueOf(level));
        } else if (data.getType() != 1) {
            pointsLabel.setText(getLabel(R.string.command_center_espionage_tab_points_lbl));
            pointsLabel.setVisibility(View.VISIBLE);
            points.setVisibility(View.VISIBLE);
            ViewUtils.setFormattedNumber(data.getCount(), points);
        } else {
            pointsLabel.setVisibility(View.GONE);
            points.setVisibility(View.GONE);
        }
        TextView distance = (TextView) view.findViewById(R.id.espionage_distance_txt_v);
        ViewUtils.setFormattedNumber(data.getDistance(), distance);
        TextView spiesSent = (TextView) view.findViewById(R.id.espionage_sent_spies_txt_v);
        ViewUtils.setFormattedNumber(data.getSpyCount(), spiesSent);
        IOButton showOnMap = (IOButton) view.findViewById(R.id.show_on_map);
        // Show-on-map appears for types 3, 4 and 8 and for any pillaged row; its tag gives onClick
        // the terrain type and own spy count.
        if (data.getType() != 3 && data.getType() != 4 && data.getType() != 8 && !data.isPillaged()) {
            showOnMap.setVisibility(View.GONE);
        } else {
            showOnMap.setVisibility(View.VISIBLE);
            showOnMap.setTag(data);
            showOnMap.setOnClickListener(this);
        }
        Button spyMission = (Button) view.findViewById(R.id.espionage_spy_btn);
        // Type 3 rows get the single-mission label, all others the all-missions label; either way
        // the tagged item is handled in onClick.
        if (data.getType() == 3) {
            spyMission.setText(getLabel(R.string.command_center_espionage_spy_mission_button));
        } else {
            spyMission.setText(getLabel(R.string.command_center_espionage_all_spy_missions_button));
        }
        spyMission.setTag(data);
        spyMission.setOnClickListener(this);
        RelativeLayout infiltrateLayout = (RelativeLayout) view.findViewById(R.id.espionage_infiltrate_layout);
        Button infiltrate = (Button) view.findViewById(R.id.espionage_infiltrate_btn);
        // Infiltrate is offered for available rows except type 8, each with its own listener
        // holding that row's item.
        if (data.isAvailable() && data.getType() != 8) {
            infiltrateLayout.setVisibility(View.VISIBLE);
            infiltrate.setOnClickListener(new InfiltrateClickListener(this, data));
        } else {
            infiltrateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHoldingResult(Bundle params, Object entity3) {
        // Loading and disabled views are undone first, covering the disable done by a show-on-map
        // click.
        tabHost.stopLoading();
        dismissProgress();
        enableRootView();
        enableLayout();
        // A blocking message ends handling before any type-specific branch.
        if (entity3 instanceof BaseEntity && AbstractView.hasBlockingMessage((BaseEntity) entity3)) {
            handleEntityMessages((BaseEntity) entity3);
            return;
        }
        // The branches below are separate ifs, so an entity matching more than one class runs each
        // matching branch.
        if (entity3 instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) entity3;
            ControllerProvider controller = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The host activity must implement ControllerCallbacks or this cast fails.
            controller.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, controller, params, null);
            // Closing the player dialog hides this fragment's content, and its button callback
            // handles invites.
            dialog.addDismissListener(new PlayerDialogDismissListener(this));
            dialog.callback = new PlayerInviteListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
        }
        if (entity3 instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity entity2 = (RankingAlliancesDialogEntity) entity3;
            RankingBaseController controller2 = AppUtils.newHelperFor(RankingAlliancesDialog.class);
            controller2.listener = (Controller.ControllerCallbacks) getActivity();
            // Held as the base type: on a new realm the factory makes the dialog it forks.
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, entity2, controller2, params, null);
            dialog.show(getFragmentManager(), "playerDialog");
        }
        if (entity3 instanceof RetreatAllSpiesEntity) {
            RetreatAllSpiesEntity resultEntity = (RetreatAllSpiesEntity) entity3;
            if (resultEntity.isSuccess()) {
                showToast(getLabel(R.string.command_center_successful_retreat_all_spies));
            }
        }
        if (entity3 instanceof InfiltrateSpiesEntity) {
            // The report keys are written into the fragment's own params bundle, so they stay
            // there for later requests that pass params.
            if (this.params == null) {
                this.params = new Bundle();
            }
            EspionageController2 controller = (EspionageController2) this.controller;
            int missionId = this.spyMissionId;
            Bundle reportParams = this.params;
            reportParams.putInt("spy_mission_id", missionId);
            reportParams.putBoolean("is_last_report", false);
            reportParams.putInt("spy_report_type", 2);
            // The report is requested for the mission id that InfiltrateClickListener stored, with
            // false for the last-report flag.
            AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class, new SpyReportCallback(reportParams, controller.listener))
                    .loadSpyReport(missionId, false);
        }
        // A further page: allLoaded follows this page, its arrays are appended to tabItems, and
        // refreshItems rebuilds the list through loadItems.
        if (entity3 instanceof EspionageAllTabEntity) {
            if (this.tabItems == null) {
                this.tabItems = new LinkedList();
            }
            EspionageAllTabEntity absEntity = (EspionageAllTabEntity) entity3;
            this.allLoaded = absEntity.isLastPage();
            if (absEntity.getUsers() != null) {
                addItems(absEntity.getUsers(), this.tabItems);
            }
            if (absEntity.getAlliances() != null) {
                addItems(absEntity.getAlliances(), this.tabItems);
            }
            if (absEntity.getIndependentCities() != null) {
                addItems(absEntity.getIndependentCities(), this.tabItems);
            }
            refreshItems();
        }
    }

    @Override
    public final void onClick(View view) {
        // Every click plays the sound before being dispatched by view id.
        playSoundFx();
        if (view.getId() == R.id.espionage_spy_btn) {
            IEspionageTabItem clickedItem = (IEspionageTabItem) view.getTag();
            if (clickedItem != null) {
                int id = clickedItem.getId();
                int type = clickedItem.getType();
                // Pillaged rows pass their espionage level; other rows pass 0.
                if (clickedItem.isPillaged()) {
                    EspionageController2 controller = (EspionageController2) this.controller;
                    controller.loadEspionage(id, type, clickedItem.getEspionageLevel(), this.inHistoryLog, this.params);
                } else {
                    EspionageController2 controller = (EspionageController2) this.controller;
                    controller.loadEspionage(id, type, 0, this.inHistoryLog, this.params);
                }
            }
        } else if (view.getId() == R.id.espionage_search_button) {
            EspionageController2 controller = (EspionageController2) this.controller;
            Bundle bundle = new Bundle();
            // The search screen is opened with arg_from 5.
            bundle.putInt("arg_from", 5);
            NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, bundle);
            controller.listener.onNavigate(request);
        } else if (view.getId() == R.id.espionage_retreat_all_btn) {
            // Retreat-all waits for confirmation; onDialogReady sends the request.
            showConfirmDialog(null, getLabel(R.string.command_center_retreat_all_spies_confirm_msg));
        } else if (view.getId() == R.id.espionage_name_txt_v) {
            IEspionageTabItem clickedItem = (IEspionageTabItem) view.getTag();
            int id = clickedItem.getId();
            // Type 1 names open the alliance, any other type opens the player, both by the item's
            // id.
            if (clickedItem.getType() == 1) {
                EspionageController2 controller = (EspionageController2) this.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new AllianceIdCallback(controller, controller.listener, id)).openAlliance(id);
            } else {
                EspionageController2 controller = (EspionageController2) this.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new PlayerEspionageCallback(controller, controller.listener, id)).openPlayer(id);
            }
        } else if (view.getId() == R.id.espionage_history_button) {
            // The history button toggles: outside the log it loads the log, inside it reloads the
            // tab from page 0.
            if (!this.inHistoryLog) {
                EspionageController2 controller = (EspionageController2) this.controller;
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new EspionageHistoryCallback(controller.listener)).loadEspionageLog(true);
            } else {
                EspionageController2 controller = (EspionageController2) this.controller;
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new EspionageTabCallback(controller.listener)).loadEspionageTab(0);
            }
        } else if (view.getId() == R.id.show_on_map) {
            // Views stay disabled until onHoldingResult re-enables them.
            disableRootView();
            disableLayout();
            IEspionageTabItem clickedItem = (IEspionageTabItem) view.getTag();
            if (clickedItem != null) {
                int terrainType = clickedItem.getTerrainType();
                int spyDuration = clickedItem.getSpyCountOwn();
                EspionageController2 controller = (EspionageController2) this.controller;
                controller.openCoordinates(terrainType, spyDuration);
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: on page 0 the border is 20; with first visible 12 and 8 visible, the last
        // visible index is 19, so page 1 is requested and the next border is 40.
        if (!allLoaded && scrolling) {
            int page = currentPage;
            // pages hold 20 items; load the next one once the last item of the current page is visible
            int border = (page + 1) * 20;

            // Only an exact match on the last visible index triggers a request.
            int position = (firstVisibleItem + (visibleItemCount - 1));
            if (position == border - 1) {
                EspionageController2 controller = (EspionageController2) this.controller;
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new SpyReturnForwardCallback(controller, controller.listener)).loadEspionageTab(++currentPage);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both count as scrolling; only idle clears it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.scrolling = false;
        } else {
            this.scrolling = true;
        }
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        EspionageController2 controller = (EspionageController2) this.controller;
        // The request is sent and the button hidden at once without waiting for the result;
        // updateContent shows it again only when the model allows recalling all spies.
        AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                new SpyReturnForwardCallbackB(controller, controller.listener)).retreatAllSpies();
        retreatAllButton.setVisibility(View.GONE);
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Only the key's presence matters, not its value.
        if (this.params != null && this.params.containsKey("in_espionage_history_log") == true) {
            inHistoryLog = true;
        } else {
            inHistoryLog = false;
        }
        updateEmptyText();
        // Each new model restarts paging from page 0, and tabItems is cleared so pages from an
        // earlier model are not listed after the new one.
        currentPage = 0;
        EspionageAllTabEntity model2 = (EspionageAllTabEntity) model;
        allLoaded = model2.isLastPage();
        if (tabItems != null) {
            tabItems.clear();
        }
        // For app type 22 or 21 the footer is hidden.
        if (PelriRelV6App.currentType == 22 || PelriRelV6App.currentType == 21) {
            hideFooter();
        }
        if (model2.isCanRecallAllSpies() == true && inHistoryLog == false) {
            retreatAllButton.setVisibility(View.VISIBLE);
        } else {
            retreatAllButton.setVisibility(View.GONE);
        }
        // The history button stays visible while in the log, even without history, so the tab can
        // be reloaded.
        if (model2.isHasHistory() == true) {
            historyButton.setVisibility(View.VISIBLE);
        }
        else if(inHistoryLog == true){
            historyButton.setVisibility(View.VISIBLE);
        }
        else {
            historyButton.setVisibility(View.GONE);
        }
        String buttonLabel = getLabel(R.string.espionage_history);
        if (inHistoryLog == true) {
            buttonLabel = getLabel(R.string.espionage);
        }
        historyButton.setText(buttonLabel);
        // Weight sum is 2 when either toggled button is hidden and 3 when both show.
        if (historyButton.getVisibility() == View.GONE || retreatAllButton.getVisibility() == View.GONE) {
            footerLayout.setWeightSum(2.0f);
        } else {
            footerLayout.setWeightSum(3.0f);
        }
    }

    @Override
    public final void requestData(Bundle params) {
        super.requestData(params);
        // Uses the inHistoryLog value from the last updateContent: the log, or tab page 0 through
        // ProfileResultCallback.
        if (inHistoryLog == true) {
            EspionageController2 controller = (EspionageController2) this.controller;
            AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                    new EspionageHistoryCallback(controller.listener)).loadEspionageLog(true);
        } else {
            EspionageController2 controller = (EspionageController2) this.controller;
            AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                    new ProfileResultCallback(controller.listener)).loadEspionageTab(0);
        }
    }
}
