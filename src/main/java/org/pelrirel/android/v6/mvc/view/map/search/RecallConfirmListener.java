/*
 * Listens to the recall confirmation dialog of ResourceDepotsFragment and starts a recall for one
 * depot id. Only when the button id equals 111 does it lock the fragment and ask
 * ResourceDepotsService to recall the depot. The request's callback is built on the fragment's
 * controller. Any other button does nothing.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;
import app.callbacks.ResourceDepotsCallback;
import app.callbacks.ResourceDepotsLoader;

public final class RecallConfirmListener implements MessageDialog.ButtonListener {

	public final int depotId;
	public final ResourceDepotsFragment fragment;

	public RecallConfirmListener(final ResourceDepotsFragment fragment, final int depotId) {
		this.fragment = fragment;
		this.depotId = depotId;
	}

	@Override
	public final void onButtonClicked(final MessageDialog dialog, final Bundle args, final int buttonId) {
		if (buttonId == 111) {
			final ResourceDepotsFragment fragment = this.fragment;
			// The fragment unlocked itself right after showing the confirmation, so it is locked
			// again here while the recall request runs.
			fragment.disableRootView();
			fragment.disableLayout();
			// The cast assumes the fragment's controller is a ResourceDepotsLoader; its listener
			// is passed on to the callback as well.
			final ResourceDepotsLoader controller = (ResourceDepotsLoader) ResourceDepotsFragment
					.getControllerF(fragment);
			AsyncServiceFactory
					.createAsyncService(
							ResourceDepotsService.class,
							new ResourceDepotsCallback(controller, controller.listener)).recall(depotId);
		}
	}
}
