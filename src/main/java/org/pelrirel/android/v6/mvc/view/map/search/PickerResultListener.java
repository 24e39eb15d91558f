/*
 * Turns the filter picker dialog's result into a search request. Only button 111 triggers the
 * search.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import app.callbacks.MapSearchPlayersController;
import app.callbacks.MapSearchFilterTargetCallback;
import app.mvc.controller.BaseController;

public final class PickerResultListener implements MessageDialog.ButtonListener {
	public final MapSearchDetailsFragment fragment;

	public PickerResultListener(MapSearchDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle b, int buttonId) {
		// Button 112 and any other button do nothing here.
		if (buttonId != 111) {
			return;
		}

		// Field id holds the id picked in the dialog.
		int leftResultId = ((PickerDialogValue) b.get("resultleft")).id;
		int rightResultId = ((PickerDialogValue) b.get("resultright")).id;

		// The first parameter set combines the details fragment's first filter and seventh
		// first-option with the left pick as sub-option. The second combines the second filter
		// with the right pick as option.
		SearchParams sp1 = new SearchParams();
		sp1.filter = fragment.filters[0].getId();
		sp1.option = fragment.firstOptions[6].getId();
		sp1.subOption = leftResultId;

		SearchParams sp2 = new SearchParams();
		sp2.filter = fragment.filters[1].getId();
		sp2.option = rightResultId;

		// The details fragment's controller supplies the listener that receives the search
		// results.
		BaseController controller = (MapSearchPlayersController)
				MapSearchDetailsFragment.getNomadSearchController(fragment);
		AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class,
				new MapSearchFilterTargetCallback(controller.listener))
				.searchNomadCamps(1, new SearchParams[]{sp1, sp2});
	}
}
