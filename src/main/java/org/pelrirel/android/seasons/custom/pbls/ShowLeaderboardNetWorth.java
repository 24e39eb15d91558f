/*
 * Shows the net-worth leaderboard in a tab, backed by the games client held by DispatcherActivity,
 * with one mode for the player's own page and one for the top entries. Four AsyncTask subclasses
 * fetch data off the UI thread. In onPostExecute each one fills an adapter, sets one of three
 * pending-scroll flags and calls refreshList, which binds the adapter, applies that flag and
 * clears it. Pulling at either end of the list loads more rows through GoogleGamesHelper, which
 * continues from the data kept in leaderboardData and topLeaderboardData.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.RefreshWhenInTheEndOrStartOfListView;
import org.pelrirel.android.seasons.dialog.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabView;

public class ShowLeaderboardNetWorth extends TabView implements
                                                    View.OnClickListener,
                                                    RefreshWhenInTheEndOrStartOfListView.OnPullDownListener,
                                                    RefreshWhenInTheEndOrStartOfListView.OnPullUpListener,
                                                    AdapterView.OnItemClickListener {

    private RefreshWhenInTheEndOrStartOfListView listView;
    ShowLeaderboardNetWorth.LoadMeLeaderboardTask meTask;
    private LoadPreviousPageTask previousPageTask;
    private LoadNextPageTask nextPageTask;
    private LoadTop20Task top20Task;
    /**
     * Continuation point for next-page loads: set by the me task, then replaced by each
     * LoadNextPageTask with what GoogleGamesHelper.loadPage returns.
     */
    private com.google.android.gms.games.a.f leaderboardData;
    /**
     * Continuation point for previous-page loads; LoadTop20Task also copies its result into
     * leaderboardData, so pulls in both directions continue from the top list.
     */
    private com.google.android.gms.games.a.f topLeaderboardData;
    /**
     * Position refreshList scrolls to when pendingScrollToMe is set; the me task stores the
     * player's index plus 5, so a player at index 3 gives 8.
     */
    private int myRank;
    private Handler handler;
    private ProgressDialogFragment progressDialog;
    private String playerId;
    public boolean loaded;
    private LeaderboardAdapter2 adapter;
    /**
     * These three flags are each consumed once by refreshList and reset when the mode changes.
     */
    private boolean pendingPrependScroll;
    private boolean pendingAppendScroll;
    private boolean pendingScrollToMe;
    private ImageButton googleButton;
    private final int requestCodeResolve = 5000;
    /**
     * Passed to startActivityForResult when the platform leaderboard screen is opened.
     */
    private final int requestCodeLeaderboard = 5001;
    /**
     * Shared by the tasks and adapters; the me and top-20 tasks assign a new list, so they also
     * build a new adapter rather than reuse the one bound to the old list.
     */
    private List<LeaderboardEntry> entries = new ArrayList<>();
    boolean showingTop20 = false;

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public LeaderboardPresenter createPresenter() {
        return new LeaderboardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leaderboards_list;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View view) {
        prepareView();
        showProgress();
        googleButton = (ImageButton) view.findViewById(R.id.go_to_google);
        googleButton.setOnClickListener(this);

        view.findViewById(R.id.top20_leaderboard_button).setOnClickListener(this);
        view.findViewById(R.id.me_leaderboard_button).setOnClickListener(this);
        listView = (RefreshWhenInTheEndOrStartOfListView) view.findViewById(R.id.list_leaderboards);
        listView.setPullToRefreshListener(this);
        listView.setPullDownToRefreshListener(this);
        listView.setMyOnItemClickListener(this);

        // When signed in, the first load is posted one second later; otherwise refreshList runs
        // with loaded still false, so it only re-enables tab changes and hides progress before
        // loadData is called.
        setLoading(true);

        handler = new Handler();

        DispatcherActivity activity = (DispatcherActivity) getActivity();
        if (activity.isSignedIn()) {
            handler.postDelayed(new DelayedStartRunnable(this), 1000L);
        } else {
            refreshList();
            loadData();
        }
    }

    public void dismissProgress() {
        if (this.progressDialog != null && !this.progressDialog.isDismissed()) {
            this.progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows progress only for signed-in players, reusing one non-cancelable dialog;
     * executePendingTransactions applies the show at once instead of on a later pass of the main
     * thread.
     */
    protected void showProgress() {
        DispatcherActivity activity = (DispatcherActivity) getActivity();
        if (activity.isSignedIn()) {
            if (this.progressDialog == null) {
                this.progressDialog = ProgressDialogFragment.newInstance();
                this.progressDialog.setCancelable(false);
            }
            if (!this.progressDialog.isShowing()) {
                FragmentManager fm = getFragmentManager();
                this.progressDialog.show(fm, "progress_dialog");
            }
            getFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        this.cancelTasks();
    }

    /**
     * A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a stale task cannot
     * replace the adapter or flags of the mode being switched to.
     */
    private void cancelTasks() {
        if (this.meTask != null)
            this.meTask.cancel(true);
        if (this.previousPageTask != null)
            this.previousPageTask.cancel(true);
        if (this.nextPageTask != null)
            this.nextPageTask.cancel(true);
        if (this.top20Task != null)
            this.top20Task.cancel(true);
    }

    /**
     * Tab changes are re-enabled and progress hidden on every call; the adapter is only bound or
     * updated once loaded is true and the fragment is attached.
     */
    @Override
    protected void refreshList() {
        ((LeaderboardsTabView) getParentTab()).setAllowTabChange(true);
        dismissProgress();
        if (this.loaded && this.getActivity() != null) {
            if (this.adapter == null) {
                this.adapter = new LeaderboardAdapter2(this.getActivity(), this.entries);
                this.listView.setAdapter(this.adapter);
            }
            this.adapter.notifyDataSetChanged();

            if (this.pendingScrollToMe) {
                // In top-20 mode the flag is cleared without scrolling, because myRank was
                // computed from the player's page.
                if(!this.showingTop20)
                this.listView.scrollToPosition(this.myRank);
                this.pendingScrollToMe = false;

            }
            // The scroll uses the size of the last added batch: with a batch of 25, a prepend
            // scrolls to 25 and an append that brings the count to 75 scrolls to 50.
            if (this.adapter.getLastAddedCount() != 0) {
                if (this.pendingPrependScroll) {
                    this.listView.scrollToPosition(this.adapter.getLastAddedCount());
                    this.pendingPrependScroll = false;
                } else if (this.pendingAppendScroll) {
                    this.listView.scrollToPosition(adapter.getCount() - this.adapter.getLastAddedCount());
                    this.pendingAppendScroll = false;
                }
                // Reset so a later refresh with no new batch does not scroll again.
                this.adapter.setLastAddedCount(0);
            }
        }
    }

    @Override
    public void onPullUp() {
        DispatcherActivity activity = (DispatcherActivity) getActivity();
        if (activity.isSignedIn()) {
            this.previousPageTask = new LoadPreviousPageTask();
            this.previousPageTask.execute((Void) null);
        }
    }

    @Override
    public void onPullDown() {
        DispatcherActivity activity = (DispatcherActivity) getActivity();
        if (activity.isSignedIn()) {
            this.nextPageTask = new LoadNextPageTask();
            this.nextPageTask.execute((Void) null);
        }
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onClick(View view) {
        DispatcherActivity activity = (DispatcherActivity) getActivity();
        boolean isSignedIn = activity.isSignedIn();

        // Each mode button acts only when switching away from the other mode, so repeated taps do
        // not restart a load.
        switch (view.getId()) {
            case R.id.top20_leaderboard_button:
                if (!showingTop20) {
                    showingTop20 = true;
                    // Running tasks are cancelled and loaded and the scroll flags cleared first,
                    // so refreshList does nothing until the new task posts its result.
                    cancelTasks();
                    this.loaded = false;
                    this.pendingScrollToMe = false;
                    this.pendingAppendScroll = false;
                    this.pendingPrependScroll = false;
                    showProgress();
                    top20Task = new LoadTop20Task();
                    top20Task.execute((Void) null);
                }
                break;
            case R.id.me_leaderboard_button:
                if (showingTop20) {
                    showingTop20 = false;
                    cancelTasks();
                    this.loaded = false;
                    this.pendingScrollToMe = false;
                    this.pendingAppendScroll = false;
                    this.pendingPrependScroll = false;
                    showProgress();
                    meTask = new ShowLeaderboardNetWorth.LoadMeLeaderboardTask();
                    meTask.execute((Void) null);
                }
                break;
            case R.id.go_to_google:
                this.openLeaderboardIntent(isSignedIn);
                break;
        }

    }

    /**
     * Opens the platform's leaderboard screen for the net-worth leaderboard; nothing happens when
     * signed out.
     */
    private void openLeaderboardIntent(boolean isSignedIn) {
        if (isSignedIn) {
            Intent intent = (com.google.android.gms.games.b.j.a(
                    ((DispatcherActivity) getActivity()).getGameClient(),
                    getString(R.string.leaderboard_networth_points)
            ));
            startActivityForResult(intent, requestCodeLeaderboard);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // The profile is marked as the player's own when the built id equals the full session id.
        String data = entries.get(pos).getPlayerId();
        String id = "";
        // Profile ids are the session prefix followed by the player id
        String sessionId = SessionUtils.getSessionId().substring(0, 15);
        id = sessionId + data;

        if (data != null && id != null) {
            String ownId = SessionUtils.getSessionId();
            boolean me = ownId.equals(id);
            ((LeaderboardPresenter) presenter).showPlayerProfile(id, me);
        }
    }

    /**
     * Blocks the background thread up to 60 seconds on the leaderboard request, asking for a count
     * of 25, then converts the returned rows into LeaderboardEntry objects.
     */
    class LoadMeLeaderboardTask extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void... voids) {
            Long TIMEOUT = 60L;

            // Replaced before the request, so a failed status or a detached fragment leaves an
            // empty list, which onPostExecute still marks as loaded.
            entries = new ArrayList();

            if (((DispatcherActivity) getActivity()) !=  null) {
                com.google.android.gms.common.api.d client = ((DispatcherActivity) getActivity()).getGameClient();
                com.google.android.gms.games.a.m.b result = (com.google.android.gms.games.a.m.b) com.google.android.gms.games.b.j.b(client,
                        getString(R.string.leaderboard_networth_points),
                        0, 0, 25).a(TIMEOUT, TimeUnit.SECONDS);

                int status = result.b().f();
                // A non-zero status skips building entries entirely.
                if (status != 0) {
                    result.a();
                } else {
                    com.google.android.gms.games.a.f local = result.c();
                    leaderboardData = local;
                    int results = local.b();
                    if (com.google.android.gms.games.b.o != null && getActivity() != null) {
                        DispatcherActivity activity = (DispatcherActivity) getActivity();
                        playerId = com.google.android.gms.games.b.o.a(activity.getGameClient()).b();
                    }
                    // Each row becomes one LeaderboardEntry; the row whose id matches playerId is
                    // flagged as the player and sets myRank.
                    for (int i = 0; i < results; i++) {
                        com.google.android.gms.games.a.e currentEntry = local.b(i);
                        String name = currentEntry.g();
                        String score = currentEntry.d();
                        long rank = currentEntry.b();
                        int img = R.drawable.grain_field_icon;
                        Uri imgUri = currentEntry.h();
                        String id = currentEntry.l().b();
                        boolean isPlayer = false;
                        int place = 0;
                        if (id.equals(playerId)) {
                            isPlayer = true;
                            place = i + 5;
                            myRank = place;
                        }
                        String playerid = currentEntry.m();

                        LeaderboardEntry newEntry = new LeaderboardEntry(name, score, rank, imgUri, img, isPlayer, playerid);
                        entries.add(newEntry);
                    }
                    // Previous-page loads start from the same data that next-page loads continue
                    // from.
                    topLeaderboardData = leaderboardData;
                    topLeaderboardData.c();
                    local.c();
                    result.a();
                }
            }
            return null;
        }

        /**
         * pendingScrollToMe makes refreshList jump to myRank once the new adapter is bound.
         */
        protected void onPostExecute(Void result) {
            loaded = true;
            pendingScrollToMe = true;
            // When the fragment is detached nothing is bound, although loaded is already true for
            // a later refreshList.
            if (ShowLeaderboardNetWorth.this.getActivity() != null) {
                adapter = new LeaderboardAdapter2(getActivity(), entries);
                adapter.addEntries(entries);
                listView.setAdapter(adapter);
                refreshList();
            }
        }
    }

    private class LoadNextPageTask extends AsyncTask<Void, Void, Void> {

        List<LeaderboardEntry> results = new ArrayList();

        /**
         * Refreshes playerId, then lets GoogleGamesHelper fill results from leaderboardData and
         * keeps the returned value for the next pull.
         */
        protected Void doInBackground(Void... voids) {
            if (com.google.android.gms.games.b.o != null && getActivity() != null) {
                DispatcherActivity activity = (DispatcherActivity) getActivity();
                playerId = com.google.android.gms.games.b.o.a(activity.getGameClient()).b();
            }

            leaderboardData = GoogleGamesHelper.loadPage(
                    getActivity(),
                    results, leaderboardData, playerId);

            return null;
        }

        /**
         * Relies on the adapter from an earlier load; pendingAppendScroll makes refreshList scroll
         * to the count minus the new batch size.
         */
        protected void onPostExecute(Void result) {
            loaded = true;
            adapter.addEntries(results);
            pendingAppendScroll = true;
            refreshList();
        }
    }

    private class LoadPreviousPageTask extends AsyncTask<Void, Void, Void> {

        List<LeaderboardEntry> results = new ArrayList();

        /**
         * Refreshes playerId, then lets GoogleGamesHelper fill results from topLeaderboardData and
         * keeps the returned value for the next upward pull.
         */
        protected Void doInBackground(Void... voids) {
            if (com.google.android.gms.games.b.o != null && getActivity() != null) {
                DispatcherActivity activity = (DispatcherActivity) getActivity();
                playerId = com.google.android.gms.games.b.o.a(activity.getGameClient()).b();
            }

            topLeaderboardData = GoogleGamesHelper.loadEntries(
                    getActivity(),
                    results, topLeaderboardData, playerId);

            return null;
        }

        /**
         * pendingPrependScroll makes refreshList scroll to the new batch size, the row that was
         * first before these entries were added.
         */
        protected void onPostExecute(Void result) {
            loaded = true;

            adapter.addEntries(results);
            pendingPrependScroll = true;
            refreshList();
        }
    }

    private class LoadTop20Task extends AsyncTask<Void, Void, Void> {

        List<LeaderboardEntry> results = new ArrayList();

        /**
         * GoogleGamesHelper fills results for the net-worth leaderboard, and both continuation
         * fields point at the returned data so later pulls continue from the top list.
         */
        protected Void doInBackground(Void... voids) {
            Long TIMEOUT = 60L;
            entries = new ArrayList();

            topLeaderboardData = GoogleGamesHelper.loadTopEntries(
                    getActivity(),
                    results, topLeaderboardData, R.string.leaderboard_networth_points);
            leaderboardData = topLeaderboardData;

            return null;
        }

        /**
         * Rebuilds the adapter over a new empty entries list and adds results to it;
         * pendingScrollToMe is set, but refreshList clears it without scrolling in top-20 mode.
         */
        protected void onPostExecute(Void result) {
            pendingAppendScroll = false;
            pendingPrependScroll = false;
            loaded = true;
            pendingScrollToMe = true;
            entries = new ArrayList();

            adapter = new LeaderboardAdapter2(getActivity(), entries);
            adapter.addEntries(results);
            listView.setAdapter(adapter);
            refreshList();
        }
    }

}
