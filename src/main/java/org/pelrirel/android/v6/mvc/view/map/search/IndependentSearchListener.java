/*
 * Turns the picker results of a dialog into a two-criterion independent search and starts it
 * asynchronously, passing the left picker's name along with the results to the listener of the
 * fragment's independent search controller.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;

import app.callbacks.MapSearchFilterWithArgsCallback;
import app.callbacks.MapSearchPlayersController;
import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;

public final class IndependentSearchListener implements MessageDialog.ButtonListener {

	public final MapSearchDetailsFragment searchView;

	public IndependentSearchListener(MapSearchDetailsFragment view) {
		searchView = view;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args,
			int actionId) {
		// Only action 111 searches; other action ids are ignored.
		if (actionId == 111) {

			PickerDialogValue distance = (PickerDialogValue) args.get("resultleft");
			PickerDialogValue ind = (PickerDialogValue) args.get("resultright");

			// The first criterion uses the first filter, the sixth first-level option (index 5)
			// and the left picker's id as sub-option; the second uses the second filter with the
			// right picker's id as option.
			SearchParams dist = new SearchParams();
			dist.filter = searchView.filters[0].getId();
			dist.option = searchView.firstOptions[5].getId();
			dist.subOption = distance.id;

			SearchParams ind2 = new SearchParams();
			ind2.filter = searchView.filters[1].getId();
			ind2.option = ind.id;

			SearchParams[] params = { dist, ind2 };
			BaseController controller = (MapSearchPlayersController) MapSearchDetailsFragment.getIndependentSearchController(searchView);
			// The left picker's display name travels in this bundle under search_result_level, so
			// the callback receives it alongside the results.
			Bundle allianceResultBundle = new Bundle();
			allianceResultBundle.putString("search_result_level", distance.name);
			MapSearchFilterWithArgsCallback callback = new MapSearchFilterWithArgsCallback(allianceResultBundle, controller.listener);
			AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class, callback).searchIndependent(1, params);
		}
	}
}
