/*
 * Routes clicks from the six search buttons of MapSearchDetailsFragment to their actions. One
 * button navigates to the players-and-alliances screen, and four open filter dialogs. Each of
 * those dialogs takes its title from a string resource, a slice of the fragment's firstOptions and
 * the whole of secondOptions. The last button runs the fragment's coordinate search. Before any
 * dialog button is clicked, updateView must have filled the option arrays, with enough entries for
 * the indices used below.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity.FiltersItem.OptionsItem;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.callbacks.MapSearchPlayersController;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

/**
 * An inner class of AbstractView's SafeClickListener, whose click handling calls onClickAction.
 */
public final class DetailsClickListener
		extends AbstractView<MapSearchTabDetailsEntity, MapSearchPlayersController>.SafeClickListener {

	public final MapSearchDetailsFragment fragment;

	public DetailsClickListener(final MapSearchDetailsFragment instance) {
		// This qualified superclass call makes the fragment the enclosing AbstractView instance of
		// this inner listener.
		instance.super();
		this.fragment = instance;
	}

	@Override
	public final void onClickAction(final View v) {
		final int id = v.getId();

		if (id == R.id.search_players_and_alliances) {
			// The cast assumes the fragment's controller is a MapSearchPlayersController; any
			// other type throws ClassCastException here.
			final BaseController controller = (MapSearchPlayersController) MapSearchDetailsFragment
					.getControllerA(fragment);
			// The target screen is given only as a class; both optional arguments of the request
			// are null.
			final NavigationRequest request = new NavigationRequest(MapSearchPlayersAndAlliancesFragment.class, null, null);
			controller.listener.onNavigate(request);
		} else if (v.getId() == R.id.search_by_range_and_distance) {
			// search-all-players
			final OptionsItem[] options = new OptionsItem[4];
			// The first four entries of firstOptions are copied into a new array, so firstOptions
			// must hold at least four entries or arraycopy throws.
			System.arraycopy(fragment.firstOptions, 0, options, 0, 4);
			final MessageDialog dialog = DialogFactory.instantiate(FilterPickerDialog.class, FilterPickerDialog2.createArguments(
					fragment.getLocalizedString(R.string.search_all_players), options, fragment.secondOptions), new RangeDistanceSearchListener(
							fragment));

			// The range dialog gets its own dismiss listener bound to the fragment, alongside the
			// RangeDistanceSearchListener that receives the picker result.
			dialog.addDismissListener(new PickerCancelListener(fragment));
			dialog.show(fragment.getFragmentManager(), "search_all_players");
		} else if (v.getId() == R.id.search_abandent_empires) {
			// search abandoned
			final MessageDialog dialog = DialogFactory.instantiate(RangeFilterDialog.class,
					FilterPickerDialog2.createArguments(fragment.getLocalizedString(R.string.search_abondoned_empires),
							fragment.firstOptions[4].getSubOption().getValues(), fragment.secondOptions),
					new AbandonedSearchListener(fragment));
			// The abandoned-empires dialog above is built from the sub-option values of
			// firstOptions[4], so firstOptions needs at least five entries.
			dialog.addDismissListener(new PickerDismissListener(fragment));
			dialog.show(fragment.getFragmentManager(), "search_abandoned");
		} else if (v.getId() == R.id.independent_city) {
			// search independent
			final MessageDialog dialog = DialogFactory.instantiate(
					RangePickerDialog.class,
					FilterPickerDialog2.createArguments(fragment.getLocalizedString(R.string.search_indipendent_cities),
							fragment.firstOptions[5].getSubOption().getValues(), fragment.secondOptions),
					new IndependentSearchListener(fragment));
			// The independent-city dialog uses the sub-option values of firstOptions[5], so
			// firstOptions needs at least six entries.
			dialog.addDismissListener(new DialogDismissListener(fragment));
			dialog.show(fragment.getFragmentManager(), "search_indipendent");
		} else if (v.getId() == R.id.search_nomad_camp) {
			// The nomad-camp dialog uses firstOptions[6], so seven entries are needed, and unlike
			// the other three dialogs it gets no dismiss listener here.
			final MessageDialog dialog = DialogFactory.instantiate(AltRangePickerDialog.class,
					FilterPickerDialog2.createArguments(fragment.getLocalizedString(R.string.search_nomad_camps),
							fragment.firstOptions[6].getSubOption().getValues(), fragment.secondOptions),
					new PickerResultListener(fragment));
			dialog.show(fragment.getFragmentManager(), "search_nomad_camps");
		} else if (v.getId() == R.id.show_on_map) {
			// The coordinate search reads the X and Y fields as they stand at click time.
			MapSearchDetailsFragment.searchByCoordinates(fragment);
		}
	}
}
