/*
 * Shows tournaments as one list, split into an active section and a finished section, each headed
 * by a title row. loadItems flattens the model into a single array with TitleRow markers, and the
 * view type, layout and binding are all chosen by whether an entry is a TitleRow. Screen start and
 * onFinished reload the list through TournamentsService, with a TournamentsCallback on the
 * controller's listener. Tapping a non-title row loads that tournament's progress with an
 * AllianceTournamentCallback. Each load first disables the layout and the root view.
 */
package org.pelrirel.android.v6.mvc.view.tournaments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mvc.controller.BaseController;
import app.tournament.TournamentCardBinder;
import app.tournaments.AllianceTournamentCallback;
import app.tournaments.TournamentsCallback;
import app.tournaments.TournamentsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.mvc.view.AdapterListScreen;

public class TournamentsView extends AdapterListScreen<TournamentsEntity, TournamentsController, Object> {

	/**
	 * Extends Tournament only so headers can sit in the same array as real tournaments. It carries
	 * just a title.
	 */
	public static class TitleRow extends TournamentsEntity.Tournament {
		private String title;

		public TitleRow(String title) {
			this.title = title;
		}

		public final String getTitle() {
			return title;
		}
	}

	@Override
	public final int getItemLayoutId(int viewType) {
		// Type 0 is a header. Any other type, including unexpected ones, gets the tournament card
		// layout.
		switch (viewType) {
		case 0:
			return R.layout.tournament_list_item_title;
		case 1:
		default:
			return R.layout.component_tournament_info;
		}
	}

	@Override
	public final int getViewTypeCount2() {
		return 2;
	}

	@Override
	public final int getItemViewType2(int position) {
		// The cast matches the array type that loadItems returns.
		TournamentsEntity.Tournament tournament = ((TournamentsEntity.Tournament[]) items)[position];
		if (tournament instanceof TitleRow) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public final void bindItem(View view, int itemViewType, Object o) {
		TournamentsEntity.Tournament item = (TournamentsEntity.Tournament) o;
		// A header's layout root is assumed to be the TextView itself. Real tournaments are handed
		// to the shared card binder.
		if (item instanceof TitleRow) {
			String title = ((TitleRow) item).getTitle();
			((TextView) view).setText(title);
		} else {
			TournamentCardBinder.bindTournament(view, item);
		}
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.tournaments_title);
	}

	/**
	 * The row id is the time left, not the tournament id.
	 */
	@Override
	public final long getItemId(Object item) {
		return ((TournamentsEntity.Tournament) item).getTimeLeft();
	}

	@Override
	public final boolean isSelectable(Object item) {
		// Only rows with positive time left are selectable; zero or negative is not.
		return ((TournamentsEntity.Tournament) item).getTimeLeft() > 0;
	}

	@Override
	public final void onItemSelected(long itemId, Object item) {
		((TournamentsEntity.Tournament) item).setTimeLeft(itemId);
	}

	public final void openTournament(TournamentsEntity.Tournament tournament) {
		// Null entries and header rows are ignored.
		if (tournament != null && !(tournament instanceof TitleRow)) {
			disableRootView();
			disableLayout();
			// Only scope 2 counts as an alliance tournament; any other scope passes false.
			boolean isAlliance = tournament.getScope() == 2;
			// The cast is only used to read listener through the BaseController type.
			BaseController controller = (TournamentsController) this.controller;
			int id = tournament.getId();
			String token = tournament.getToken();
			AsyncServiceFactory.createAsyncService(TournamentsService.class,
					new AllianceTournamentCallback(controller.listener, isAlliance)).loadTournamentProgress(id, token);
		}
	}

	@Override
	public final TournamentsEntity.Tournament[] loadItems() {
		// Active comes before finished. For example, 2 active and 0 finished gives [active header,
		// a1, a2]. A null or empty section adds no header.
		List<TournamentsEntity.Tournament> items = new ArrayList<>();

		if (model.getActive() != null && model.getActive().length > 0) {
			items.add(new TitleRow(getString(R.string.tournament_state_active)));
			items.addAll(Arrays.asList(model.getActive()));
		}

		if (model.getFinished() != null && model.getFinished().length > 0) {
			items.add(new TitleRow(getString(R.string.tournament_state_finished)));
			items.addAll(Arrays.asList(model.getFinished()));
		}

		return items.toArray(new TournamentsEntity.Tournament[items.size()]);
	}

	@Override
	public final boolean handlesBack() {
		// Returns false, so this screen does not handle back itself.
		return false;
	}

	@Override
	public final void onFinished(Object item) {
		// Reloads only while the window has focus; otherwise the finish event is dropped.
		if (isWindowFocused()) {
			disableLayout();
			disableRootView();
			BaseController controller = (TournamentsController) this.controller;
			AsyncServiceFactory.createAsyncService(TournamentsService.class,
					new TournamentsCallback(controller.listener)).loadTournaments();
		}
	}

	@Override
	public final void onViewReady(Bundle savedInstanceState) {
		// The base setup runs first, then the initial list load starts.
		super.onViewReady(savedInstanceState);
		disableLayout();
		disableRootView();
		BaseController controller = (TournamentsController) this.controller;
		AsyncServiceFactory.createAsyncService(TournamentsService.class,
				new TournamentsCallback(controller.listener)).loadTournaments();
	}

	@Override
	public final void onItemClicked(View view, int position, Object item) {
		openTournament((TournamentsEntity.Tournament) item);
	}
}
