/*
 * Handles the button of a prices prompt. On button id 113 it works out the level at which the
 * prices table starts, fills the host's params bundle with the label text, capacity flag and
 * alliance flag, and asks the build screen service to load the prices dialog. The keys it writes
 * are the ones BuildPricesDialog reads as is_science, has_capacity and is_alliance. Other button
 * ids do nothing.
 */
package app.build;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

import app.alliance7.AllianceResearchScreen;
import app.build.callbacks.BuildScreenCallback;

public final class PricesDialogCallback implements MessageDialog.ButtonListener {
	
	public final BuildScreenBaseView host;
	public final BuildScreenEntity.ItemsItem item;
	
	public PricesDialogCallback(BuildScreenBaseView host, BuildScreenEntity.ItemsItem selectedItem)
	{
		this.host = host;
		this.item = selectedItem;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle params, int buttonId) {
		if (buttonId == 113) {
			BuildScreenEntity.ItemsItem selectedItem = item;
			int itemId = selectedItem.getId2();
			int level = selectedItem.getLevel();

			// Count the queued items of the same type
			int count = 0;

			// A null or empty queue leaves count at 0, so the table starts one level above the
			// item's current level.
			List<BuildQueueItem> queueItems = host.buildQueueView.getItems();
			if (queueItems != null && queueItems.size() > 0) {

				for (BuildQueueItem queueData : queueItems) {
					if (itemId == queueData.getTypeId()) {
						count++;
					}
				}
			}

			// The table starts at the next level after the ones already queued: level 5 with two
			// queued gives 8.
			int levelToShow = level + count + 1;

			// The host bundle is created on first use so the puts below have a target. An existing
			// bundle is reused and keeps its earlier keys.
			if (BuildScreenBaseView.getParams(host) == null) {
				host.params = new Bundle();
			}

			// Set research/building as a parameter for the prices dialog
			String pricesText = host.getLabel(R.string.build_screen_dialog_price_affected_architecture);
			// isResearch is true only for ResearchScreen hosts and is also passed to the service.
			// ResearchBaseFragment hosts change the label but not that flag.
			boolean isResearch = host instanceof ResearchScreen;
			if (isResearch || host instanceof ResearchBaseFragment) {
				if (host instanceof MilitaryUniversityFragment || host instanceof MilitaryResearchFragment) {
					// Military Research or Military University screen
					pricesText = host.getLabel(R.string.build_screen_price_affected_military_university);
				} else {
					// Research screen
					pricesText = host.getLabel(R.string.build_screen_dialog_price_affected_university);
				}
			}

			// Alliance mode holds for AllianceResearchScreen hosts, or when the app's currentType
			// is 21 or 22. It hides the effects text in the prices dialog.
			boolean isAlliance = false;
			if (host instanceof AllianceResearchScreen
					|| PelriRelV6App.currentType == 22 ||
					PelriRelV6App.currentType == 21) {
				isAlliance = true;
			}
			host.params.putString("is_science", pricesText);
			host.params.putBoolean("has_capacity", selectedItem.isUpgradeable());
			host.params.putBoolean("is_alliance", isAlliance);

			BuildScreenController controller = host.controller;
			AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                new BuildScreenCallback(controller, controller.listener, host.params))
				.loadPricesDialog(levelToShow, itemId, isResearch);
		}
	}

}
