/*
 * Shows the alliance leaderboard as a pull-to-refresh list and highlights the row of the player's
 * own alliance. initViews wires the list and shows a progress dialog. refreshData then takes the
 * RankingsResponse held in response, builds a new LeaderboardAllianceAdapter over its rankings
 * and, when scrollOnStart is set, posts a delayed AllianceScrollRunnable. Pulling down reloads
 * through FetchRankingsTask, and tapping a row passes that row's key to
 * LeaderboardPresenter.openAlliance. x() drops any pending scroll and dismisses the dialog.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.api.model.rankings.RankingEntry;
import org.pelrirel.api.model.rankings.RankingsResponse;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.RefreshWhenInTheEndOrStartOfListView;
import org.pelrirel.android.seasons.dialogs.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabView;

public class ShowLeaderboardAlliances extends
		TabView implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		RefreshWhenInTheEndOrStartOfListView.OnPullDownListener,
		RefreshWhenInTheEndOrStartOfListView.OnPullUpListener {
	RefreshWhenInTheEndOrStartOfListView listView;

	private LinearLayout bottomButtonsContainer;

	private ProgressDialogFragment progressDialog;

	private LeaderboardAllianceAdapter adapter;

	/**
	 * Set only from the first response that arrives while it is still null; later refreshes keep
	 * that value.
	 */
	String allianceKey;
	/**
	 * Filled from the response on each refreshData, so it holds the rows the adapter shows.
	 */
	List<RankingEntry> rankings = new ArrayList<RankingEntry>();

	/**
	 * Read again on each refresh from k() under "alliance_keystring" and handed to the adapter,
	 * which highlights the row whose key matches it.
	 */
	private String allianceKeyString;

	/**
	 * When true, each refreshData posts AllianceScrollRunnable 500 ms after binding the new
	 * adapter.
	 */
	boolean scrollOnStart;

	/**
	 * Kept, together with scrollRunnable, so x() can remove the pending scroll callback.
	 */
	private Handler handler;

	private Runnable scrollRunnable;

	/**
	 * Renders RankingEntry rows from its own copy of the list; the ArrayAdapter base gets no
	 * items, so getCount and getItem are overridden to read that copy.
	 */
	public class LeaderboardAllianceAdapter extends ArrayAdapter {

		private ArrayList<RankingEntry> items;
		private LayoutInflater inflater;
		private Context context;

		/**
		 * A null key argument leaves this default, so the equals call in getView always has a
		 * non-null receiver.
		 */
		String allianceKey = "";

		public LeaderboardAllianceAdapter(Context context,
				List<RankingEntry> items, String allianceKeyString) {
			super(context, 0);

			this.context = context;
			// The rows are copied, so later reassigning the outer rankings field does not change
			// what this adapter shows.
			this.items = new ArrayList<RankingEntry>();

			if (allianceKeyString != null) {
				allianceKey = allianceKeyString;
			}

			if (items != null && items.size() > 0) {
				this.items.addAll(items);
			}
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getRanking(position);
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				// Inflated only when there is no recycled view; a recycled row keeps whatever
				// background it had, which is why both branches below set it.
				view = inflater.inflate(
						R.layout.leaderboards_list_view_item, null);
			}

			// The rank comes from the list position, not from RankingEntry: position 0 displays
			// "1" and position 9 displays "10"; the score is formatted from its long value.
			RankingEntry ranking = getRanking(position);

			((TextView) view.findViewById(R.id.tv_rank)).setText(String
					.valueOf(position + 1));
			((TextView) view.findViewById(R.id.tv_name)).setText(ranking
					.getName());
			((TextView) view.findViewById(R.id.tv_score)).setText(NumberFormatter
					.format(ranking.getScore().longValue()));

			// highlight the row of the player's own alliance
			if (allianceKey.equals(ranking.getKey())) {
				((View) view.findViewById(R.id.leaderboard_row))
						.setBackgroundColor(context.getResources().getColor(
								R.color.DistinguishInLeaderboard));
			} else {
				// Rows that do not match clear their background, so a recycled view that was
				// highlighted does not keep the color.
				View row = view.findViewById(R.id.leaderboard_row);
				// setBackground exists only from Jelly Bean (API 16); older devices need the
				// deprecated setBackgroundDrawable.
				if (DeviceUtils.isJellyBeanOrHigher()) {
					row.setBackground(null);
				} else {
					row.setBackgroundDrawable(null);
				}
			}
			return view;
		}

		public RankingEntry getRanking(int position) {
			return items.get(position);
		}
	}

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

	@SuppressLint("NewApi")
	@Override
	protected void initViews(View contentView) {
		ao();

		showProgressDialog();

		bottomButtonsContainer = (LinearLayout) contentView
				.findViewById(R.id.bottom_buttons_container);
		bottomButtonsContainer.setVisibility(View.GONE);

		listView = (RefreshWhenInTheEndOrStartOfListView) contentView
				.findViewById(R.id.list_leaderboards);

		listView.setPullToRefreshListener(this);
		listView.setPullDownToRefreshListener(this);
		listView.setMyOnItemClickListener(this);
		c(true);
	}

	/**
	 * Dismisses only when a dialog exists and r() is false; with no dialog the call does nothing.
	 */
	public void cancelLoading() {
		if (progressDialog != null && !progressDialog.r()) {
			progressDialog.a();
		}
	}

	/**
	 * Runs only for signed-in users; the dialog is created once, reused through progressDialog,
	 * and shown under the "progress_dialog" tag only when q() is false.
	 */
	protected void showProgressDialog() {
		if (((DispatcherActivity) l()).isSignedIn()) {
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
		// The pending scroll is removed first so AllianceScrollRunnable cannot fire once x() has
		// run.
		if (handler != null) {
			handler.removeCallbacks(scrollRunnable);
		}
		super.x();
		cancelLoading();
	}

	@Override
	protected void refreshData() {
		((LeaderboardsTabView) p())
				.setAllowTabChange(true);
		cancelLoading();

		if (allianceKey == null) {
			allianceKey = ((RankingsResponse) response).getAllianceKey();
		}
		// The cast requires response to be a RankingsResponse by the time refreshData runs.
		rankings = ((RankingsResponse) response).getRankings();

		if (k() != null) {
			allianceKeyString = k().getString("alliance_keystring");
		}

		// A new adapter is built on every refresh instead of updating the previous one.
		adapter = new LeaderboardAllianceAdapter(l(), rankings,
				allianceKeyString);
		listView.setAdapter(adapter);

		if (scrollOnStart) {
			handler = new Handler();
			scrollRunnable = new AllianceScrollRunnable(this);
			handler.postDelayed(scrollRunnable, 500);
		}
	}

	@Override
	public void onPullUp() {
	}

	/**
	 * Pull-down reloads the rankings through FetchRankingsTask; pull-up does nothing.
	 */
	@Override
	public void onPullDown() {
		fetchRankings();
	}

	private void fetchRankings() {
		FetchRankingsTask task = new FetchRankingsTask(this);
		task.execute();
	}

	@Override
	public boolean shouldRefreshOnResume() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String allianceKeyString;

		// This local variable shadows the allianceKeyString field, which stays unchanged; the
		// tapped row's key goes to openAlliance with an empty Bundle.
		allianceKeyString = rankings.get(position).getKey();

		((LeaderboardPresenter) presenter)
				.openAlliance(allianceKeyString,
						new Bundle());

	}
}
