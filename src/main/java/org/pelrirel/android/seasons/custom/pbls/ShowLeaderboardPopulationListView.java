/*
 * Shows a population leaderboard as a pull-to-refresh list inside a tab, switching between rows
 * around the signed-in player and a top page. Loading runs in AsyncTask subclasses: doInBackground
 * fetches entries through GoogleGamesHelper or the games client, and onPostExecute sets loaded and
 * the scroll flags on the UI thread before calling refreshList. The flags scrollToTop,
 * scrollToBottom and restorePosition are set by a task and cleared by refreshList once applied.
 * The tasks share currentLeaderboard, otherLeaderboard, currentPlayerId and populationEntries with
 * the view, and cancelRunningTasks stops them on pause and before a mode switch.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.annotation.SuppressLint;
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
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.RefreshWhenInTheEndOrStartOfListView;
import org.pelrirel.android.seasons.dialog.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabView;

public class ShowLeaderboardPopulationListView extends TabView implements View.OnClickListener,
																		 AdapterView.OnItemClickListener,
																		 RefreshWhenInTheEndOrStartOfListView.OnPullDownListener,
																		 RefreshWhenInTheEndOrStartOfListView.OnPullUpListener {

	private RefreshWhenInTheEndOrStartOfListView listView;
	private LeaderboardAdapter2 adapter;
	MyPopulationTask myPopulationTask;
	private NextPageTask nextPageTask;
	private PreviousPageTask previousPageTask;
	private Top20Task top20Task;
	private String currentPlayerId;

	private final int signInRequestCode = 5000;
	/**
	 * Request code passed with the leaderboard activity started by the go-to button.
	 */
	private final int leaderboardRequestCode = 5001;

	private List<LeaderboardEntry> populationEntries = new ArrayList<>();
	private Handler handler;
	public boolean loaded;
	private ImageButton goToGoogleButton;
	private boolean scrollToTop;
	private boolean scrollToBottom;
	private boolean restorePosition;
	/**
	 * True while the top page is shown; each mode button acts only when it switches away from the
	 * current mode, so repeated taps do not restart a load.
	 */
	boolean showingTop20 = false;
	/**
	 * Set by MyPopulationTask from the player's row index; refreshList scrolls to it once per
	 * load, and only outside top mode.
	 */
	private int myPosition;
	/**
	 * Leaderboard objects carried between tasks: each paging task passes one of them to
	 * GoogleGamesHelper and stores what comes back in it.
	 */
	private com.google.android.gms.games.a.f currentLeaderboard;
	private com.google.android.gms.games.a.f otherLeaderboard;
	private ProgressDialogFragment progressDialog;

	@Override
	public BasePresenter createPresenter() {
		return createLeaderboardPresenter();
	}

	public LeaderboardPresenter createLeaderboardPresenter() {
		return new LeaderboardPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.leaderboards_list;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews(View v) {
		// The dialog is requested before the views are wired; showProgressDialog does nothing when
		// the player is not signed in.
		beginLoading();
		showProgressDialog();
		goToGoogleButton = (ImageButton)v.findViewById(R.id.go_to_google);
		goToGoogleButton.setOnClickListener(this);
		v.findViewById(R.id.top20_leaderboard_button).setOnClickListener(this);
		v.findViewById(R.id.me_leaderboard_button).setOnClickListener(this);
		listView = (RefreshWhenInTheEndOrStartOfListView)v.findViewById(R.id.list_leaderboards);
		listView.setPullToRefreshListener(this);
		listView.setPullDownToRefreshListener(this);
		listView.setMyOnItemClickListener(this);

		setTabEnabled(true);

		handler = new Handler();
		// When signed in, the first load is deferred by one second through DelayedLoadRunnable;
		// otherwise loaded is still false, so refreshList only allows tab changes and hides the
		// dialog.
		if (((DispatcherActivity) getActivity()).isSignedIn()) {
			handler.postDelayed(new DelayedLoadRunnable(this), 1000);
		} else {
			refreshList();
			finishLoading();
		}
	}

	public void hideProgressDialog() {
		if(progressDialog != null){
			progressDialog.dismissAllowingStateLoss();
		}
	}
	/**
	 * Reuses one non-cancelable dialog fragment; executePendingTransactions makes the show take
	 * effect before the caller continues.
	 */
	protected void showProgressDialog() {
		if (((DispatcherActivity) getActivity()).isSignedIn()) {
			if(progressDialog == null){
				progressDialog = ProgressDialogFragment.newInstance();
				progressDialog.setCancelable(false);
			}
			if(!progressDialog.isShowing()){
				FragmentManager fragmentManager = getFragmentManager();
				progressDialog.show(fragmentManager, "progress_dialog");
			}
			getFragmentManager().executePendingTransactions();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing with state loss allowed avoids a failure once state has been saved; the
		// cancelled tasks then do not deliver results to a paused view.
		hideProgressDialog();
		cancelRunningTasks();
	}

	/**
	 * A cancelled AsyncTask never runs onPostExecute, so its entries never reach the adapter. Each
	 * field holds only the latest task of its kind, so an earlier task that a new one replaced is
	 * not reached here.
	 */
	private void cancelRunningTasks() {
		if (myPopulationTask != null) {
			myPopulationTask.cancel(true);
		}
		if (nextPageTask != null) {
			nextPageTask.cancel(true);
		}
		if (previousPageTask != null) {
			previousPageTask.cancel(true);
		}
		if (top20Task != null) {
			top20Task.cancel(true);
		}
	}

	/**
	 * Creates the adapter lazily over populationEntries, then applies each pending scroll at most
	 * once and clears its flag.
	 */
	@Override
	protected void refreshList() {
		((LeaderboardsTabView) getParentTabView()).setAllowTabChange(true);
		hideProgressDialog();
		if (loaded && getActivity() != null) {
			if(adapter == null){
				adapter = new LeaderboardAdapter2(getActivity(), populationEntries);
				listView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
			if (restorePosition) {
				if (!showingTop20) {
					listView.scrollToPosition(myPosition);
				}
				restorePosition = false;
			}
			// A player position of 0 means there is nothing to scroll to. Example: with 100 rows
			// and player position 20, a previous-page load scrolls to 80 and a next-page load
			// scrolls to 20. The position is then reset to 0 so the next refresh does not repeat
			// the scroll.
			if (adapter.getPlayerPosition() != 0) {
				if (scrollToTop) {
					listView.scrollToPosition(adapter.getPlayerPosition());
					scrollToTop = false;
				} else if (scrollToBottom) {
					listView.scrollToPosition(adapter.getCount() - adapter.getPlayerPosition());
					scrollToBottom = false;
				}
				adapter.setPlayerPosition(0);
			}
		}
	}

	@Override
	public void onPullUp() {
		if (((DispatcherActivity) getActivity()).isSignedIn()) {
			nextPageTask = new NextPageTask();
			nextPageTask.execute((Void) null);
		}
	}

	@Override
	public void onPullDown() {
		if (((DispatcherActivity) getActivity()).isSignedIn()) {
			previousPageTask = new PreviousPageTask();
			previousPageTask.execute((Void) null);
		}
	}

	@Override
	public boolean isPullToRefreshEnabled() {
		return true;
	}

	@Override
	public void onClick(View v) {
		boolean isSignedIn = ((DispatcherActivity) getActivity()).isSignedIn();
		switch (v.getId()) {
			// Switching mode cancels in-flight tasks and clears loaded and every scroll flag
			// before the new task starts, so no scroll from the old mode carries over.
			case R.id.top20_leaderboard_button:
				if (!showingTop20) {
					showingTop20 = true;
					cancelRunningTasks();
					loaded = false;
					restorePosition = scrollToBottom = scrollToTop = false;
					showProgressDialog();
					top20Task = new Top20Task();
					top20Task.execute((Void) null);
				}
				break;
			case R.id.me_leaderboard_button:
				if (showingTop20) {
					showingTop20 = false;
					cancelRunningTasks();
					loaded = false;
					restorePosition = scrollToBottom = scrollToTop = false;
					showProgressDialog();
					myPopulationTask = new MyPopulationTask();
					myPopulationTask.execute((Void) null);
				}
				break;
			case R.id.go_to_google:
				showLeaderboardIntent(isSignedIn);
				break;
		}
	}

	private void showLeaderboardIntent(boolean isSignedIn) {
		// Does nothing when not signed in; any result comes back under leaderboardRequestCode.
		if (isSignedIn) {
			startActivityForResult(com.google.android.gms.games.b.j
									   .a(((DispatcherActivity) getActivity()).getGameClient(),
										  getString(R.string.leaderboard_highest_population)),
								   leaderboardRequestCode);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes populationEntries. The friend id is the first 15 characters
		// of the own session id followed by the entry id, and a full match with the own session id
		// marks the player's own profile.
		String playerId = populationEntries.get(position).getId();
		String friendPlayerId = SessionUtils.getSessionId().substring(0, 15) + playerId;
		if(playerId != null && friendPlayerId != null) {
			boolean isMyNickname = SessionUtils.getSessionId().equals(friendPlayerId);
			((LeaderboardPresenter) presenter).loadProfile(friendPlayerId, isMyNickname);
		}
	}

	/**
	 * Loads one page through GoogleGamesHelper.loadPage into its own entries list. The result
	 * becomes both the current and the other leaderboard, so later paging continues from it.
	 */
	private class Top20Task extends AsyncTask<Void, Void, Void> {

		List<LeaderboardEntry> entries = new ArrayList<>();

		@Override
		protected Void doInBackground(Void... params) {
			Long timeout = 60L;
			populationEntries = new ArrayList<>();
			//play GOOGLE
			otherLeaderboard = GoogleGamesHelper
					.loadPage(getActivity(), entries, otherLeaderboard, R.string.leaderboard_highest_population);
			currentLeaderboard = otherLeaderboard;
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			onTop20Loaded(aVoid);
		}

		protected void onTop20Loaded(Void s) {
			scrollToBottom = scrollToTop = false;
			loaded = true;
			restorePosition = true;
			populationEntries = new ArrayList<LeaderboardEntry>();
			// Installs a fresh adapter and hands it the fetched entries; restorePosition is set,
			// but refreshList skips the myPosition scroll while showingTop20 is true.
			adapter = new LeaderboardAdapter2(getActivity(), populationEntries);
			adapter.setEntries(entries);
			listView.setAdapter(adapter);
			refreshList();
		}
	}

	private class PreviousPageTask extends AsyncTask<Void, Void, Void> {

		List<LeaderboardEntry> entries = new ArrayList<>();

		@Override
		protected Void doInBackground(Void... params) {
			// Refreshes currentPlayerId from the games client when an activity is attached;
			// otherwise the last known id is used.
			if (com.google.android.gms.games.b.o != null && getActivity() != null) {
				currentPlayerId = com.google.android.gms.games.b.o
						.a(((DispatcherActivity) getActivity()).getGameClient()).b();
			}
			// Pages from currentLeaderboard, while NextPageTask pages from otherLeaderboard, so
			// the two directions advance separate objects.
			currentLeaderboard = GoogleGamesHelper
					.loadPlayerPage(getActivity(), entries, currentLeaderboard, currentPlayerId);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			onPreviousPageLoaded(aVoid);
		}

		protected void onPreviousPageLoaded(Void s) {
			loaded = true;
			// Reuses the existing adapter, so an earlier load must have created it; scrollToBottom
			// makes refreshList scroll to the row count minus the player position.
			adapter.setEntries(entries);
			scrollToBottom = true;
			refreshList();
		}
	}

	private class NextPageTask extends AsyncTask<Void, Void, Void> {

		List<LeaderboardEntry> entries = new ArrayList<>();

		@Override
		protected Void doInBackground(Void... params) {
			if (com.google.android.gms.games.b.o != null && getActivity() != null) {
				currentPlayerId = com.google.android.gms.games.b.o
						.a(((DispatcherActivity) getActivity()).getGameClient()).b();
			}
			//play GOOGLE
			otherLeaderboard = GoogleGamesHelper
					.loadNextPage(getActivity(), entries, otherLeaderboard, currentPlayerId);

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			onNextPageLoaded(aVoid);
		}

		protected void onNextPageLoaded(Void s) {
			loaded = true;
			adapter.setEntries(entries);
			// scrollToTop makes refreshList scroll straight to the player position.
			scrollToTop = true;
			refreshList();
		}
	}

	/**
	 * Fetches the population leaderboard directly through the games client and turns each returned
	 * row into a LeaderboardEntry.
	 */
	class MyPopulationTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			Long timeout = 60L;
			populationEntries = new ArrayList<>();
			if ((DispatcherActivity) getActivity() != null) {
				com.google.android.gms.common.api.d apiClient = ((DispatcherActivity) getActivity()).getGameClient();
				com.google.android.gms.games.a.m.b sc = (com.google.android.gms.games.a.m.b) com.google.android.gms.games.b.j
						.b(apiClient,
						   getString(R.string.leaderboard_highest_population),
						   0, 0, 25)
						.a(timeout, TimeUnit.SECONDS);
				// When sc.b().f() is non-zero, only sc.a() is called and populationEntries stays
				// the empty list created above, so the list shows no rows.
				if (sc.b().f() != 0) {
					sc.a();
				} else {
					currentLeaderboard = sc.c();
					int count = currentLeaderboard.b();
					if (com.google.android.gms.games.b.o != null && getActivity() != null) {
						currentPlayerId = com.google.android.gms.games.b.o.a(((DispatcherActivity) getActivity()).getGameClient()).b();
					}
					for (int i = 0; i < count; i++) {
						com.google.android.gms.games.a.e entry = currentLeaderboard.b(i);
						String id = entry.g();
						String name = entry.d();
						long score = entry.b();
						Uri avatarUri = entry.h();
						String player = entry.l().b();
						boolean me = false;
						// A row whose player id matches currentPlayerId is flagged as the player's
						// own, and myPosition becomes its index plus 5; for example, index 3 gives
						// 8.
						if (player.equals(currentPlayerId)) {
							me = true;
							myPosition = i + 5;
						}
						String scoreLabel = entry.m();
						LeaderboardEntry leaderboardEntry =
								new LeaderboardEntry(id, name, score, avatarUri,
													 R.drawable.grain_field_icon, me, scoreLabel);
						populationEntries.add(leaderboardEntry);
					}
					// Both fields point to the same object here, so the next and previous paging
					// tasks start from this load.
					otherLeaderboard = currentLeaderboard;
					otherLeaderboard.c();
					currentLeaderboard.c();
					sc.a();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			onMyPopulationLoaded(aVoid);
		}

		protected void onMyPopulationLoaded(Void s) {
			loaded = true;
			restorePosition = true;
			// Replaces the adapter with one over the fresh rows, and restorePosition makes
			// refreshList scroll to myPosition.
			adapter = new LeaderboardAdapter2(getActivity(), populationEntries);
			adapter.setEntries(populationEntries);
			listView.setAdapter(adapter);
			refreshList();
		}
	}

}
