/*
 * Turns the two picker results of a dialog into a two-criterion abandoned search and starts it
 * asynchronously, sending results to the listener of the fragment's abandoned search controller.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;

import app.callbacks.MapSearchFilterResultCallback;
import app.callbacks.MapSearchPlayersController;
import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;

public final class AbandonedSearchListener implements MessageDialog.ButtonListener {

	public final MapSearchDetailsFragment searchView;

	public AbandonedSearchListener(MapSearchDetailsFragment view) {
		searchView = view;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int actionId) {

		// Only action 111 starts a search; any other action id, such as 112, returns without doing
		// anything.
		if (actionId == 111) {

			PickerDialogValue distance = (PickerDialogValue) args.get("resultleft");
			PickerDialogValue abandoned = (PickerDialogValue) args.get("resultright");

			// The first criterion pairs the fragment's first filter and fifth first-level option
			// (index 4) with the left picker's id as sub-option; the second pairs the second
			// filter with the right picker's id as option.
			SearchParams dist = new SearchParams();
			dist.filter = searchView.filters[0].getId();
			dist.option = searchView.firstOptions[4].getId();
			dist.subOption = distance.id;

			SearchParams ab = new SearchParams();
			ab.filter = searchView.filters[1].getId();
			ab.option = abandoned.id;

			SearchParams[] params = { dist, ab };
			BaseController controller = (MapSearchPlayersController) MapSearchDetailsFragment.getAbandonedSearchController(searchView);
			AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class, new MapSearchFilterResultCallback(controller.listener)).searchAbandoned(1, params);
		}

	}
}
