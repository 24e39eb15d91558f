/*
 * Shows the military-points leaderboard in a pull-to-refresh list that switches between two modes,
 * tracked by showingTop20. Four AsyncTasks do the loading: MeLoadTask and Top20LoadTask replace
 * the whole list, while LoadPreviousPageTask and LoadNextPageTask add a page through
 * GoogleGamesHelper. Each task fills a list off the UI thread, then in onPostExecute hands it to
 * LeaderboardScoresAdapter and calls refreshData. refreshData binds the adapter and scrolls
 * according to the shared flags dataLoaded, scrollToPlayer, hasMoreAbove and hasMoreBelow. The
 * mode buttons cancel any running tasks and reset those flags before starting a new load.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.RefreshWhenInTheEndOrStartOfListView;
import org.pelrirel.android.seasons.dialogs.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabView;

public class ShowLeaderboardMilitaryListView extends
		TabView implements AdapterView.OnItemClickListener, RefreshWhenInTheEndOrStartOfListView.OnPullDownListener, RefreshWhenInTheEndOrStartOfListView.OnPullUpListener {

	private RefreshWhenInTheEndOrStartOfListView listView;
	private LeaderboardScoresAdapter adapter;

	/**
	 * Set in the background tasks; MeLoadTask compares each entry's user id with it to flag the
	 * current player and record playerPosition.
	 */
	public String currentPlayerId;

	private ProgressDialogFragment progressDialog;
	private ImageButton googleButton;

	/**
	 * Set by the page tasks and cleared by refreshData once it has scrolled; they tell refreshData
	 * on which side the last page was added.
	 */
	private boolean hasMoreAbove, hasMoreBelow;
	/**
	 * refreshData binds nothing until a task has set this, and the mode switches clear it.
	 */
	private boolean dataLoaded;
	private boolean scrollToPlayer;
	/**
	 * Index that refreshData scrolls to after MeLoadTask; it is the matched entry's index plus 5,
	 * so index 2 gives 7.
	 */
	private int playerPosition;

	private TextView militaryPointsTitle, militaryPointsText;

	private LoadPreviousPageTask previousPageTask;
	private LoadNextPageTask nextPageTask;

	private final int signInRequestCode = 5000;
	/**
	 * Request code passed to a(...) in openGoogleLeaderboard.
	 */
	private final int leaderboardRequestCode = 5001;

	/**
	 * Shared paging state: earlier pages continue from meScores and later pages from topScores,
	 * and both full-load tasks set the two fields to the same object.
	 */
	private com.google.android.gms.games.a.f meScores, topScores;
	private Handler handler;
	MeLoadTask meTask;

	private Top20LoadTask top20Task;

	/**
	 * Rows that onItemClick indexes by position; the load tasks replace this field with a fresh
	 * list before handing entries to the adapter.
	 */
	private List<LeaderboardEntry> militaryEntries = new ArrayList<LeaderboardEntry>();	

	@Override
	public BasePresenter getPresenter() {
		BasePresenter presenter = createPresenter();
		return presenter;
	}

	public LeaderboardPresenter createPresenter() {
		return new LeaderboardPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.leaderboards_list;
	}

	@Override
	@SuppressLint("NewApi")
	protected void initViews(View contentView) {
		ao();

		showProgressDialog();

		googleButton = (ImageButton) contentView.findViewById(R.id.go_to_google);
		googleButton.setOnClickListener(this);
		contentView.findViewById(R.id.top20_leaderboard_button).setOnClickListener(this);
		contentView.findViewById(R.id.me_leaderboard_button).setOnClickListener(this);

		listView = (RefreshWhenInTheEndOrStartOfListView) contentView
				.findViewById(R.id.list_leaderboards);

		listView.setPullToRefreshListener(this);
		listView.setPullDownToRefreshListener(this);
		listView.setMyOnItemClickListener(this);
		c(true);

		//show the player's military points
		int militaryPoints = k().getInt("military_points");

		militaryPointsTitle = (TextView) contentView.findViewById(R.id.military_points_th);
		militaryPointsText = (TextView) contentView.findViewById(R.id.military_points_text);

		militaryPointsTitle.setVisibility(View.VISIBLE);
		militaryPointsText.setVisibility(View.VISIBLE);

		militaryPointsText.setText(String.valueOf(militaryPoints));

		// Signed-in users get DelayedLoadRunnable after 1000 ms; otherwise refreshData runs at
		// once, and with dataLoaded still false it only dismisses the dialog and re-allows tab
		// changes.
		if (((DispatcherActivity) l()).isSignedIn()){
			handler = new Handler();
			handler.postDelayed(new DelayedLoadRunnable(this), 1000);
		} else {
			refreshData();
			ap();
		}
	}

	public void dismissProgress() {
		if (progressDialog != null && !progressDialog.r()) {
			progressDialog.a();
		}
	}

	protected void showProgressDialog() {
		if (((DispatcherActivity) l()).isSignedIn()){
			if (progressDialog == null) {
				progressDialog = ProgressDialogFragment.newInstance();
				progressDialog.b(false);
			}

			if (!progressDialog.q()) {
				android.support.v4.app.o fm = o();
				progressDialog.a(fm, "progress_dialog");
			}

			o().b();
		}
	}

	@Override
	public void x() {
		super.x();
		dismissProgress();
		cancelTasks();
	}

	/**
	 * Cancelling with true means an AsyncTask that is still running does not reach onPostExecute,
	 * so a late result from the previous mode cannot replace the adapter.
	 */
	private void cancelTasks() {
		if (meTask != null) meTask.cancel(true);
		if (previousPageTask != null) previousPageTask.cancel(true);
		if (nextPageTask != null) nextPageTask.cancel(true);
		if (top20Task != null) top20Task.cancel(true);
	}

	@Override
	protected void refreshData() {
		((LeaderboardsTabView) p())
		.setAllowTabChange(true);
		dismissProgress();
		// Does nothing beyond the dialog and the tab flag until a load has finished and l() is
		// non-null; the adapter is created here only if no task has made one.
		if (dataLoaded && l() != null) {
			if(adapter == null){
				adapter = new LeaderboardScoresAdapter(l(),
						militaryEntries);
				listView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
			if (scrollToPlayer) {
				// In top mode the scroll is skipped, but scrollToPlayer is still cleared so the
				// next refresh does not scroll.
				if (!showingTop20) listView.scrollToItem(playerPosition);
				scrollToPlayer = false;
			}
			// keep the previously visible rows in place after a page was added
			if (adapter.getAddedCount() != 0) {
				// Only one branch runs per call, and hasMoreAbove wins: 25 added rows with
				// hasMoreAbove scroll to item 25, while hasMoreBelow with 75 rows in total scrolls
				// to 50. The count is then reset to 0 so a later refresh does not scroll again.
				if (hasMoreAbove) {
					listView.scrollToItem(adapter.getAddedCount());
					hasMoreAbove = false;
				} else if (hasMoreBelow) {
					listView.scrollToItem(adapter.getCount() - adapter.getAddedCount());
					hasMoreBelow = false;
				}
				adapter.setAddedCount(0);
			}
		}
	}

	@Override
	public void onPullUp() {
		// Pull-up loads an earlier page and pull-down a later one, both only when signed in;
		// signed-out pulls do nothing.
		if (((DispatcherActivity) l()).isSignedIn()){
			previousPageTask = new LoadPreviousPageTask();
			previousPageTask.execute((Void) null);
		}
	}

	@Override
	public void onPullDown() {
		if (((DispatcherActivity) l()).isSignedIn()){
			nextPageTask = new LoadNextPageTask();
			nextPageTask.execute((Void) null);
		}
	}

	@Override
	public boolean shouldRefreshOnResume() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String targetId = militaryEntries.get(position).getPlayerId();
		// The target key is the first 15 characters of the current user's key followed by the
		// tapped player's id, so the current key needs at least 15 characters or substring throws;
		// isCurrentUser is true only when this rebuilt key equals the current key.
		String targetKeyString = SessionUtils.getCurrentUserKey().substring(0, 15) + targetId;

		if(targetId != null && targetKeyString != null){
			boolean isCurrentUser = false;

			if(SessionUtils.getCurrentUserKey().equals(targetKeyString)) isCurrentUser = true;

			((LeaderboardPresenter)presenter).openPlayer(targetKeyString, isCurrentUser);

		}
	}	

	@Override
	public void onClick(View view) {
		boolean isSignedIn = ((DispatcherActivity) l()).isSignedIn();
		switch(view.getId()){
		case R.id.top20_leaderboard_button:
			// Each button acts only when it changes the mode, so pressing the active one again
			// does nothing; before loading it cancels tasks and clears every load and scroll flag
			// so state from the other mode is not applied.
			if(!showingTop20){
				showingTop20 = true;
				cancelTasks();
				dataLoaded = false;
				scrollToPlayer = false;
				hasMoreBelow = false;
				hasMoreAbove = false;
				showProgressDialog();
				top20Task = new Top20LoadTask();
				top20Task.execute((Void) null);
			}
			break;
		// Since showingTop20 starts false, this button has no effect until the top button has been
		// pressed.
		case R.id.me_leaderboard_button:
			if(showingTop20){
				showingTop20 = false;
				cancelTasks();
				dataLoaded = false;
				scrollToPlayer = false;
				hasMoreBelow = false;
				hasMoreAbove = false;
				showProgressDialog();
				meTask = new MeLoadTask();
				meTask.execute((Void) null);
			}
			break;
		case R.id.go_to_google:
			openGoogleLeaderboard(isSignedIn);
			break;
		}
	}

	private void openGoogleLeaderboard(boolean isSignedIn) {
		// Taps from a signed-out user do nothing.
		if ( isSignedIn ){
			a(com.google.android.gms.games.b.j.a(((DispatcherActivity) l()).getGameClient(), 
							b(R.string.leaderboard_military)), 
							leaderboardRequestCode);
		}
	}

	/**
	 * False selects the MeLoadTask mode; true selects the Top20LoadTask mode, in which refreshData
	 * skips the scroll to playerPosition.
	 */
	boolean showingTop20=false;

	class MeLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return loadMeInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onMeLoaded(result);
		}

		protected Void loadMeInBackground(Void... params) {
			// The 60 is passed with TimeUnit.SECONDS to the call on the pending result.
			Long PLAYER_SEARCH_ON_LEADERBOARD_TIMEOUT = 60L;
			// Starts a new list here, so this task fills militaryEntries directly and onMeLoaded
			// later swaps it out.
			militaryEntries = new ArrayList<LeaderboardEntry>();
			if ((DispatcherActivity) l() != null){
				com.google.android.gms.common.api.d googleClient =
						((DispatcherActivity) l()).getGameClient();
				com.google.android.gms.games.a.m.b loadResponse =
						(com.google.android.gms.games.a.m.b) com.google.android.gms.games.b.j.b(googleClient, b(R.string.leaderboard_military), 0, 0, 25).a(PLAYER_SEARCH_ON_LEADERBOARD_TIMEOUT.longValue(), TimeUnit.SECONDS);
				// On the non-zero branch only loadResponse.a() runs and no entries are added, so
				// onMeLoaded binds an empty list.
				if ( loadResponse.b().f() != 0){
					loadResponse.a();
				} else {
					topScores = loadResponse.c();
					int listSize = topScores.b();
					if(com.google.android.gms.games.b.o != null && l() != null) {
						currentPlayerId = com.google.android.gms.games.b.o.a(((DispatcherActivity)l()).getGameClient()).b();
					}
					for (int i=0; i<listSize; i++){
						com.google.android.gms.games.a.e entry = topScores.b(i);
						String appId = entry.g();
						String googleId = entry.d();
						long score = entry.b();
						Uri googleAccountIconUri = entry.h();
						String entry_user_id = entry.l().b();
						boolean currentPlayer = false;
						// If the lookup of currentPlayerId was skipped it stays null, equals
						// returns false and no row is flagged.
						if( entry_user_id.equals(currentPlayerId) ) {
							currentPlayer = true;
							playerPosition = i+5;
						}
						String symbolUri = entry.m();
						LeaderboardEntry leaderboardEntry = 
								new LeaderboardEntry(appId, 
										googleId, 
										score, 
										googleAccountIconUri, 
										R.drawable.grain_field_icon, 
										currentPlayer,
										symbolUri);
						militaryEntries.add(leaderboardEntry);
					}
					meScores = topScores;
					meScores.c();
					topScores.c();
					loadResponse.a();
				}
			}
			return null;
		}

		protected void onMeLoaded(Void result) {
			dataLoaded = true;
			scrollToPlayer = true;
			// The loaded rows are set aside, militaryEntries becomes a fresh list given to the new
			// adapter, and the rows are then passed in through addEntries; scrollToPlayer makes
			// refreshData scroll to playerPosition.
			List<LeaderboardEntry> loadedEntries = militaryEntries;
			militaryEntries = new ArrayList<LeaderboardEntry>();
			adapter = new LeaderboardScoresAdapter(l(),
					militaryEntries);
			adapter.addEntries(loadedEntries);
			listView.setAdapter(adapter);
			refreshData();
		}
	}

	private class Top20LoadTask extends AsyncTask<Void, Void, Void> {
		List<LeaderboardEntry> entries = new ArrayList<LeaderboardEntry>();

		@Override
		protected Void doInBackground(Void... params) {
			return loadTop20InBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onTop20Loaded(result);
		}

		protected Void loadTop20InBackground(Void... params) {
			Long PLAYER_SEARCH_ON_LEADERBOARD_TIMEOUT = 60L;
			// The field is reset here on the background thread, while the loaded rows go into this
			// task's own entries list.
			militaryEntries = new ArrayList<LeaderboardEntry>();

			// meScores is passed in and the result stored in both meScores and topScores, so later
			// page loads in either direction continue from it.
			meScores = GoogleGamesHelper.loadTopScores(l(), entries, meScores, R.string.leaderboard_military);
			topScores = meScores;
			return null;
		}

		protected void onTop20Loaded(Void result) {
			hasMoreBelow = false;
			hasMoreAbove = false;
			dataLoaded = true;
			// scrollToPlayer is set, but in this mode refreshData skips the scroll and only clears
			// the flag.
			scrollToPlayer = true;

			militaryEntries = new ArrayList<LeaderboardEntry>();
			adapter = new LeaderboardScoresAdapter(l(), militaryEntries);
			adapter.addEntries(entries);
			listView.setAdapter(adapter);
			refreshData();
		}
	}

	private class LoadPreviousPageTask extends AsyncTask<Void, Void, Void> {
		List<LeaderboardEntry> entries = new ArrayList<LeaderboardEntry>();

		@Override
		protected Void doInBackground(Void... params) {
			return loadPreviousPageInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onPreviousPageLoaded(result);
		}

		protected Void loadPreviousPageInBackground(Void... params) {
			if(com.google.android.gms.games.b.o != null && l() != null) {
				currentPlayerId = com.google.android.gms.games.b.o.a(((DispatcherActivity)l()).getGameClient()).b();
			}
			// Earlier pages continue from meScores and store the returned value back, leaving
			// topScores for the next-page direction.
			meScores = GoogleGamesHelper.loadPreviousScores(l(), entries, meScores, currentPlayerId);
			return null;
		}

		protected void onPreviousPageLoaded(Void result) {
			dataLoaded = true;
			// hasMoreAbove makes refreshData scroll down by the added count; this expects adapter
			// to have been set by an earlier full load.
			hasMoreAbove = true;
			adapter.addEntries(entries);
			refreshData();
		}
	}

	private class LoadNextPageTask extends AsyncTask<Void, Void, Void> {
		List<LeaderboardEntry> entries = new ArrayList<LeaderboardEntry>();

		@Override
		protected Void doInBackground(Void... params) {
			return loadNextPageInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onNextPageLoaded(result);
		}

		protected Void loadNextPageInBackground(Void... params) {
			if(com.google.android.gms.games.b.o != null && l() != null) {
				currentPlayerId = com.google.android.gms.games.b.o.a(((DispatcherActivity)l()).getGameClient()).b();
			}
			topScores = GoogleGamesHelper.loadNextScores(l(), entries, topScores, currentPlayerId);
			return null;
		}

		protected void onNextPageLoaded(Void result) {
			dataLoaded = true;
			// hasMoreBelow makes refreshData scroll to the total count minus the added count; like
			// the previous-page task, this needs an existing adapter.
			hasMoreBelow = true;
			adapter.addEntries(entries);
			refreshData();
		}
	}
}
