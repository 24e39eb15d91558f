/*
 * Scouting tab of map search. It shows when the last full scouting happened and counts down to the
 * next report using a CountdownTimer. It also wires five search buttons to ScoutingButtonListener.
 * Its host, as ScoutingTabListener, is told when the timer reports an error code and, after a
 * search from this tab, when content is cleared while the timer is still running.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import app.callbacks.MapSearchPlayersController;
import app.fragments.BaseFragment;
import app.mvc.controller.Controller;
import ui.countdown.CountdownTimer;

public class ScoutingTabFragment extends BaseFragment<MapSearchTabScoutingEntity,
		MapSearchPlayersController> implements CountdownTimer.CountdownListener {
	public TextView lastFullScoutingTextView;
	public TextView lastFullScoutingView;
	public TextView newReportTextView;
	public TextView newReportTimeView;
	/**
	 * Created and started in initViews; the countdown task with id 1 is replaced each time content
	 * is updated.
	 */
	public CountdownTimer reportTimer;
	public ScoutingButtonListener buttonListener;
	/**
	 * Set by ScoutingButtonListener when a search starts and cleared once clearContent has passed
	 * the reports-ready signal to the host.
	 */
	public boolean pendingRefresh;
	/**
	 * Set by the host fragment; onErrorCode checks it for null before use.
	 */
	public ScoutingTabListener listener;

	// Give ScoutingButtonListener access to the protected controller field.
	public static Controller getSpecialResourcesController(ScoutingTabFragment tab) {
		return tab.controller;
	}

	public static Controller getRallyPointsController(ScoutingTabFragment tab) {
		return tab.controller;
	}

	public static Controller getColoniesController(ScoutingTabFragment tab) {
		return tab.controller;
	}

	public static Controller getMilitaryPostsController(ScoutingTabFragment tab) {
		return tab.controller;
	}

	public static Controller getTradePostsController(ScoutingTabFragment tab) {
		return tab.controller;
	}

	@Override
	public final void onErrorCode(int timerId) {
		if (listener != null) {
			listener.onRefreshTab();
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_map_search_scouting;
	}

	@Override
	public final void onLoaded() {
		super.onLoaded();
		reportTimer.cancel();
	}

	@Override
	public final void clearContent() {
		hideContent();
		super.clearContent();

		// The host is notified only if the timer was created and not cancelled and a search from
		// this tab is pending. Clearing the flag makes this a one-time signal per search.
		if (reportTimer != null && !reportTimer.cancelled && pendingRefresh) {
			listener.onReportsReady();
			pendingRefresh = false;
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// The timer is created before the views, because updateContent adds tasks to it.
		reportTimer = new CountdownTimer(this);
		reportTimer.start();

		lastFullScoutingTextView = (TextView) view.findViewById(R.id.tvLastFullScoutingText);
		lastFullScoutingView = (TextView) view.findViewById(R.id.tvLastFullScouting);
		newReportTextView = (TextView) view.findViewById(R.id.tvNewReportText);
		newReportTimeView = (TextView) view.findViewById(R.id.tvNewReportAvailableIn);
		buttonListener = new ScoutingButtonListener(this);

		((Button) view.findViewById(R.id.bSpecialResources)).setOnClickListener(buttonListener);
		((Button) view.findViewById(R.id.bSearchRallyPoints)).setOnClickListener(buttonListener);
		((Button) view.findViewById(R.id.bSearchColonies)).setOnClickListener(buttonListener);
		((Button) view.findViewById(R.id.bSearchMilitaryPosts)).setOnClickListener(buttonListener);
		((Button) view.findViewById(R.id.bSearchTradePosts)).setOnClickListener(buttonListener);
	}

	/**
	 * A missing reports info object hides all four text views. A null timestamp hides only the
	 * last-scouting pair, and a remaining time of zero or less hides only the new-report pair.
	 */
	@Override
	public final void updateContent() {
		MapSearchTabScoutingEntity.ReportsInfo reportsInfo = model.getReportsInfo();
		if (reportsInfo != null) {
			String str = reportsInfo.getLastReportTimestamp();
			if (str == null) {
				lastFullScoutingView.setVisibility(View.GONE);
				lastFullScoutingTextView.setVisibility(View.GONE);
			} else {
				lastFullScoutingView.setText(str);
				lastFullScoutingView.setVisibility(View.VISIBLE);
				lastFullScoutingTextView.setVisibility(View.VISIBLE);
			}

			int timeLeft = reportsInfo.getTimeToNextReport();
			if (timeLeft <= 0) {
				newReportTimeView.setVisibility(View.GONE);
				newReportTextView.setVisibility(View.GONE);
			} else {
				// Any earlier task with id 1 is removed first, so only one countdown targets
				// newReportTimeView. The time left is in seconds, so 90 becomes a task of 90000
				// ms.
				reportTimer.removeTask(1);
				CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(timeLeft * 1000, 1,
						newReportTimeView);
				reportTimer.addTask(task);
				newReportTimeView.setVisibility(View.VISIBLE);
				newReportTextView.setVisibility(View.VISIBLE);
			}
		} else {
			lastFullScoutingView.setVisibility(View.GONE);
			lastFullScoutingTextView.setVisibility(View.GONE);
			newReportTimeView.setVisibility(View.GONE);
			newReportTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Callbacks to the host: onRefreshTab comes from the timer's error code, and onReportsReady
	 * from clearContent after a search.
	 */
	public interface ScoutingTabListener {
		void onRefreshTab();

		void onReportsReady();
	}
}
