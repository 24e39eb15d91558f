/*
 * Shows one leaderboard category as a ranked list inside LeaderboardsTabView and pages in more
 * ranks on demand. Pull gestures and the top and me buttons call loadData with a request type.
 * loadData either just scrolls when the wanted ranks are already loaded or starts
 * LoadLeaderboardTask, with busy blocking overlapping loads. handleResponse merges a response into
 * entries in rank order and passes it to setModel; onReady reads the model, rebuilds the adapter
 * when it was cleared and runs any pending scroll.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.pelrirel.data.model.entities.LeaderboardEntry;
import org.pelrirel.data.model.entities.LeaderboardResponse;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.RefreshWhenInTheEndOrStartOfListView;
import org.pelrirel.android.seasons.dialogs.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabView;

public class ShowCustomLeaderboards extends TabView implements
        View.OnClickListener, AdapterView.OnItemClickListener, LeaderboardsTabView.OnRefreshListener,
        RefreshWhenInTheEndOrStartOfListView.OnPullDownListener, RefreshWhenInTheEndOrStartOfListView.OnPullUpListener {

    RefreshWhenInTheEndOrStartOfListView listView;

    /**
     * Kept in rank order, best rank first; pull-up and top results are inserted at the front.
     */
    private List<LeaderboardEntry> entries;

    private LeaderboardAdapter adapter;

    private ProgressDialogFragment progressDialog;

    private String playerId;

    private Button goToGoogleButton, top20Button, meButton;

    /**
     * selectedIndex is the row that the own-entry and name lookups set and that scrolls target; it
     * keeps its old value when no match is found.
     */
    private int myRank, selectedIndex;

    private final int initialOffset = 0, pageSize = 25, requestCode = 5001;

    /**
     * A playerId equal to this text hides the me button.
     */
    private final String NO_ID = "NULL";

    /**
     * Static so the values outlive this fragment: onItemClick sets them before opening a profile
     * or alliance, and the next onReady reloads with type 5 and scrolls back to selectedEntryId.
     * LeaderboardsTabView.onShow also reads selectedTabId.
     */
    public static boolean pendingEntryOpen;

    public static int selectedEntryId;
    
    public static String selectedTabId;

    /**
     * busy guards loadData; scrolling blocks pull loads while a scroll is posted; firstLoad and
     * refreshing make onReady take the full rank range from the model instead of widening it.
     */
    boolean busy, scrolling, scrollPending, firstLoad, refreshing;

    /**
     * minRank and maxRank bound the ranks loaded so far; clearEntries resets both to 0.
     */
    int minRank, maxRank, scrollPosition;

    String currentTab, playerName;

    @Override
    public BasePresenter createPresenter() {
        return createController();
    }

    public LeaderboardPresenter createController() {
        return new LeaderboardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leaderboards_list;
    }

    @Override
    @SuppressLint("NewApi")
    protected void bindViews(View view) {
        prepareView();
        // The dialog goes up before any data exists; onReady dismisses it once the list is filled.
        showProgressDialog();
        listView = (RefreshWhenInTheEndOrStartOfListView) view
                .findViewById(R.id.list_leaderboards);
        listView.setPullToRefreshListener(this);
        listView.setPullDownToRefreshListener(this);
        listView.setMyOnItemClickListener(this);
        setRefreshing(true);
        goToGoogleButton = (Button) view.findViewById(R.id.go_to_google);
        goToGoogleButton.setOnClickListener(this);
        top20Button = (Button) view
                .findViewById(R.id.top20_leaderboard_button);
        top20Button.setOnClickListener(this);
        meButton = (Button) view.findViewById(R.id.me_leaderboard_button);
        meButton.setOnClickListener(this);
        entries = new ArrayList<>();
        // firstLoad makes the first onReady take the model's full rank range and scroll to the
        // selected entry.
        firstLoad = true;

    }

    /**
     * Unlocks the host's tabs, which LeaderboardsTabView.onTabSelected locked, and registers as
     * its refresh listener.
     */
    @Override
    protected void onReady() {
        ((LeaderboardsTabView) getParentView()).setAllowTabChange(true);

        ((LeaderboardsTabView) getParentView()).setRefreshListener(this);

        // Without a response of its own, the host's cached response is used.
        if (!(model instanceof LeaderboardResponse)) {
            model = ((LeaderboardsTabView) getParentView())
                    .createTabButtons();

        }
        Bundle arguments = getArguments();
        // The update flag, set by LeaderboardsTabView.onShow, is removed so it triggers only one
        // reload; a player_name argument loads around that player (type 6), otherwise a full load
        // (type 0) runs.
        if (arguments.getBoolean(
                "leaderboard_request_update", false)) {
            arguments
                    .remove("leaderboard_request_update");

            currentTab = arguments
                    .getString(
                            "leaderboard_tab_id",
                            currentTab);

            playerName = arguments.getString("player_name", null);
            if (playerName != null) {
                loadData(6);
            } else {

                loadData(0);
            }

            return;
        } else if (pendingEntryOpen) {
            // Back from a tapped profile or alliance: refreshing makes the next model replace the
            // rank range, and type 5 scrolls to selectedEntryId after the reload.
            pendingEntryOpen = false;
            firstLoad = false;
            refreshing = true;
            selectLeaderboardTab();
            loadData(5);
        } else if (model == null) {
            loadData(0);
        } else {
            // A first load or a refresh resets the range from the model; later models only widen
            // it.
            if (firstLoad || refreshing) {
                applyInitialData();
            } else {
                updateRangeFromData();
            }

            String type = ((LeaderboardResponse) model).getTabId();

            String oldType = currentTab;
            currentTab = type;
            if (oldType != null && type != null && !oldType.equals(type)) {
                // the tab changed, so the data has to be reloaded
                loadData(0);
                return;
            }
            if (currentTab == null || currentTab.isEmpty()) {
                currentTab = "prosperity";
            }

            // Only an empty list is refilled from the model; later pages arrive through
            // handleResponse.
            if ((entries == null || entries.isEmpty())) {
                entries = ((LeaderboardResponse) model).getEntries();
            }

            // A null adapter, including one cleared by handleResponse, is rebuilt from the whole
            // entries list.
            if (adapter == null) {
                adapter = new LeaderboardAdapter(getHostActivity(), entries,
                        playerId, playerName);
                listView.setAdapter(adapter);
            }

            // A searched name takes priority over the player's own entry as the scroll target.
            if (playerName != null && !playerName.equals("")) {
                selectEntryByName(playerName);
            } else {
                selectOwnEntry();
            }
            // Only the first load requests a scroll here; later scrolls are the ones requested by
            // handleResponse or loadData.
            if (firstLoad) {
                requestScroll(selectedIndex);
            }
            performScroll();

            updateMeButtonVisibility();

            dismissProgressDialog();

            firstLoad = false;

        }
    }

    /**
     * Replaces the rank range with the model's and clears refreshing, so later models only widen
     * it.
     */
    private void applyInitialData() {
        refreshing = false;
        playerId = ((LeaderboardResponse) model).getPlayerId();
        myRank = ((LeaderboardResponse) model).getMyRank();
        minRank = ((LeaderboardResponse) model).getMinRank();
        maxRank = ((LeaderboardResponse) model).getMaxRank();

    }

    /**
     * Widens the range but never narrows it. Example: with ranks 26 to 50 loaded and a model
     * spanning 1 to 25, minRank becomes 1 and maxRank stays 50.
     */
    private void updateRangeFromData() {
        playerId = ((LeaderboardResponse) model).getPlayerId();
        myRank = ((LeaderboardResponse) model).getMyRank();
        int newMinrank = ((LeaderboardResponse) model).getMinRank();
        if (newMinrank < minRank) {
            minRank = newMinrank;
        }
        int newMaxrank = ((LeaderboardResponse) model).getMaxRank();
        if (newMaxrank > maxRank) {
            maxRank = newMaxrank;
        }
    }

    /**
     * Returns 0, the top row, when the list is empty or no entry has the id.
     */
    private int findEntryIndex(int id) {
        if (entries == null || entries.isEmpty()) {

            return 0;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getId().intValue() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Compares against playerId, so playerId must be set first; with no match, selectedIndex keeps
     * its previous value.
     */
    private void selectOwnEntry() {
        if ((entries == null || entries.isEmpty())) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getPlayerId().equals(playerId)) {
                selectedIndex = i;
                return;
            }
        }
    }

    private void selectEntryByName(String name) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getName().equals(name)) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && !progressDialog.isDismissed()) {
            // Dismissing allows state loss, so it also works after the state has been saved; an
            // IllegalStateException is logged and ignored.
            try {
                progressDialog.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog instance is reused; executePendingTransactions runs the show right away instead
     * of on a later pass.
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance();
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            FragmentManager manager = getFragmentManager();
            progressDialog.show(manager, "progress_dialog");
        }
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Only records the target; performScroll posts it.
     */
    private void requestScroll(int pos) {
        scrollPending = true;
        scrollPosition = pos;
    }

    private void performScroll() {
        if (scrollPending) {
            scrolling = true;
            // The scroll runs 100 ms later; while scrolling is set, onPullUp and onPullDown ignore
            // gestures.
            listView.postDelayed(new ScrollRunnable(this), 100);
        }
    }

    final void clearEntries() {
        entries.clear();
        minRank = 0;
        maxRank = 0;
        myRank = 0;
    }

    @Override
    public void onPullUp() {
        // minRank above 1 means higher ranks exist; for example, with 26 to 50 loaded it fetches
        // upward, while at 1 nothing lies above.
        if (minRank > 1 && !scrolling) {
            loadData(1);
        }
    }

    @Override
    public void onPullDown() {
        if (!scrolling) {
            loadData(2);
        }

    }

    /**
     * Request types used here: 0 is a full load that scrolls to the player's own entry, 1 a pull
     * up for higher ranks, 2 a pull down for lower ranks, 3 the top ranks, 4 the player's own
     * rank, 5 a reload back to the tapped entry, 6 a load around a named player.
     */
    private void loadData(int type) {
        if (busy) {
            return; // loading previous data
        }
        busy = true;

        // When the top ranks, or the player's own rank, are already inside the loaded range, it
        // only scrolls instead of fetching. busy is cleared again on this path.
        if (((type == 3 && minRank <= 1)
                || (type == 4 && myRank != 0 && myRank >= minRank && myRank <= maxRank))) { // already
            // loaded

            if (type == 3) { // only top 20

                // Example: with minRank 1, type 3 scrolls to row 0; with myRank 40 and ranks 26 to
                // 50 loaded, type 4 scrolls to selectedIndex without fetching.
                requestScroll(0);
            } else {
                // "me" type
                requestScroll(selectedIndex);
            }
            performScroll();
            busy = false;
            return;
        }

        // Pull loads 1 and 2 run without the blocking dialog; every other type shows it.
        if (type == 3 || type == 4 || type == 0 || type == 5 || type == 6) {
            showProgressDialog();
        }

        // The buttons stay disabled until handleResponse re-enables them.
        disableButtons();

        new LoadLeaderboardTask(this, type).execute();
    }

    private void handleResponse(LeaderboardResponse response, int requestType) {
        if (entries == null) {
            entries = new LinkedList<>();
        }
        if (response != null) {

            List<LeaderboardEntry> additions = response.getEntries();
            if (additions != null && !additions.isEmpty()) {
                // Higher ranks (pull up, top 20) go before the loaded ones, so entries stay in
                // rank order.
                int insertAt = (requestType == 1 || requestType == 3) ? 0 : entries.size();
                // contains skips entries already loaded; insertAt increments so a prepended page
                // keeps its own order, e.g. ranks 1 to 25 land before 26 to 50.
                for (LeaderboardEntry page : additions) {
                    if (!entries.contains(page)) {
                        entries.add(insertAt++, page);
                    }
                }

                // Every type except 2 clears the adapter so onReady rebuilds it from entries, and
                // all of these except type 1 also request a scroll.
                switch (requestType) {
                    case 1:
                        // The rows are rebuilt from entries, as addEntries would put the higher
                        // ranks after the loaded ones.
                        adapter = null;
                        break;
                    case 2:
                        adapter.addEntries(additions);
                        break;
                    case 3:
                        adapter = null;

                        requestScroll(0);
                        break;
                    case 4:
                        adapter = null;
                        playerId = response.getPlayerId();
                        selectOwnEntry();
                        requestScroll(selectedIndex);
                        break;
                    case 6:
                        adapter = null;
                        selectEntryByName(playerName);
                        requestScroll(selectedIndex);
                        // Type 6 replaces the rank range with the response's instead of widening
                        // it.
                        minRank = response.getMinRank();
                        maxRank = response.getMaxRank();

                        break;
                    case 0:
                        adapter = null;
                        playerId = response.getPlayerId();
                        selectOwnEntry();
                        requestScroll(selectedIndex);
                        break;
                    case 5:
                        adapter = null;
                        requestScroll(findEntryIndex(selectedEntryId));
                        break;
                    default:
                        break;
                }
            }
            // The response becomes the model even when it carried no entries.
            setModel(response);
        }

        // busy and the buttons are released even for a null response.
        busy = false;

        enableButtons();

    }

    @Override
    public boolean shouldShowTitle() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps during a load are ignored.
        if (busy) {
            return;
        }

        LeaderboardEntry entry = entries.get(position);
        int entryId = entry.getId();
        String entryPlayerId = entry.getPlayerId();
        selectedEntryId = entryId;
        selectedTabId = currentTab;
        pendingEntryOpen = true;
        // Alliance rows open the alliance with the tab id; other rows open a profile only when
        // both ids are known, flagged as the player's own when they match.
        if (isAllianceTab()) {
            Bundle args = new Bundle();
            args.putString("leaderboard_tab_id",
                    currentTab);
            ((LeaderboardPresenter) presenter).openAlliance(entryPlayerId,
                    args);
        } else {
            if (entryPlayerId != null && playerId != null) {
                boolean myself = entryPlayerId.equals(playerId);

                ((LeaderboardPresenter) presenter).openPlayerProfile(
                        entryPlayerId, myself);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top20_leaderboard_button:

                playerName = null;
                // When the model belongs to a different player than the session's, minRank is
                // taken from it, so loadData(3) skips the request only if that response already
                // starts at rank 1.
                if (model != null
                        && !SessionUtils.getCurrentPlayerId().equals(
                        ((LeaderboardResponse) model)
                                .getPlayerId())) {
                    minRank = ((LeaderboardResponse) model).getMinRank();
                }

                loadData(3);
                break;

            case R.id.me_leaderboard_button:

                playerName = null;
                // For another player's model, a full type 0 load runs instead of the in-range
                // check of type 4.
                if (model != null
                        && !SessionUtils.getCurrentPlayerId().equals(
                        ((LeaderboardResponse) model)
                                .getPlayerId())) {
                    loadData(0);
                    break;
                }
                loadData(4);
                break;

            case R.id.go_to_google:

                playerName = null;
                // The flags go into this fragment's own arguments; LeaderboardsTabView.onShow
                // later turns is_open_from_leaderboards into a reload of this tab.
                Bundle bundle = getArguments();

                bundle.putString("leaderboard_tab_id",
                        currentTab);
                bundle.putBoolean("is_open_from_leaderboards",
                        true);
                if (isAllianceTab()) {
                    ((LeaderboardPresenter) presenter)
                            .showGoogleLeaderboard(bundle);
                } else {
                    ((LeaderboardPresenter) presenter)
                            .showInGameLeaderboard(bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Called by LeaderboardsTabView.onTabChanged when an update is requested.
        showLeaderboardIntent();
    }

    private void selectLeaderboardTab() {
        // Marks the stored tab as selected in the host; an unknown id gives position 0.
        int tabIndex = getTabIndexForId();
        ((LeaderboardsTabView) getParentView()).updateTabStates(tabIndex);
    }

    private int getTabIndexForId() {
        switch (selectedTabId) {
            case "prosperity":
                return 0;
            case "population":
                return 1;
            case "militaryScore":
                return 2;
            case "alliance":
                return 3;
            default:
                return 0;
        }

    }

    public void showLeaderboardIntent() {
        String leaderboardId = null;
        // Alliance and unknown tabs fall back to the net worth points leaderboard; the returned
        // intent is started with request code 5001.
        switch (currentTab) {
            case "prosperity":
                leaderboardId = getString(R.string.leaderboard_networth_points);
                break;
            case "population":
                leaderboardId = getString(R.string.leaderboard_highest_population);
                break;
            case "militaryScore":
                leaderboardId = getString(R.string.leaderboard_military);
                break;
            default:
                leaderboardId = getString(R.string.leaderboard_networth_points);
                break;
        }
        Intent intent = com.google.android.gms.games.b.j.a(
                ((DispatcherActivity) getHostActivity()).getGameClient(),
                leaderboardId);
        startActivityForResult(intent, requestCode);
    }

    private boolean isAllianceTab() {
        return currentTab.equals("alliance");
    }

    private void updateMeButtonVisibility() {
        // playerId must be set by this point; the NO_ID marker hides the button.
        if (playerId.equals(NO_ID)) {
            meButton.setVisibility(View.GONE);
        } else {
            meButton.setVisibility(View.VISIBLE);
        }
    }

    private void disableButtons() {
        top20Button.setEnabled(false);
        meButton.setEnabled(false);
        goToGoogleButton.setEnabled(false);
    }

    private void enableButtons() {
        top20Button.setEnabled(true);
        meButton.setEnabled(true);
        goToGoogleButton.setEnabled(true);
    }

}
