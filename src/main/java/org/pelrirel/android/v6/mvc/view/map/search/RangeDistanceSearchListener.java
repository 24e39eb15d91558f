/*
 * Turns the level and distance picker results into a two-criterion search and starts it
 * asynchronously, routing results to the listener of the fragment's range search controller.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;

import app.callbacks.MapSearchFilterCallback;
import app.callbacks.MapSearchPlayersController;
import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;

public final class RangeDistanceSearchListener implements MessageDialog.ButtonListener {

	public final MapSearchDetailsFragment searchView;

	public RangeDistanceSearchListener(MapSearchDetailsFragment view) {
		searchView = view;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int actionResId) {

		// Nothing happens for action ids other than 111.
		if (actionResId == 111) {

			PickerDialogValue level = (PickerDialogValue) bundle.get("resultleft");
			PickerDialogValue distance = (PickerDialogValue) bundle.get("resultright");

			// Here both picker ids go in as options, the left under the first filter and the right
			// under the second, with no sub-option, so the fragment's first-level options are not
			// consulted.
			SearchParams range = new SearchParams();
			range.filter = searchView.filters[0].getId();
			range.option = level.id;

			SearchParams dist = new SearchParams();
			dist.filter = searchView.filters[1].getId();
			dist.option = distance.id;

			SearchParams[] params = { range, dist };
			BaseController controller = (MapSearchPlayersController) MapSearchDetailsFragment.getRangeSearchController(searchView);
			AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class, new MapSearchFilterCallback(controller.listener)).searchByRangeAndDistance(1, params);
		}
	}

}
