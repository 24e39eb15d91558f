/*
 * Shows the actions that can be taken on a found map tile and starts the one the player taps.
 * onContentCreated reads the tile's x and y into targetX and targetY. For each listed action that
 * maps to a known button id, it makes that button visible and stores the FoundActionsItem as the
 * button's tag. onClick reads the item back from the tag. It then either sends the matching
 * found-options service request with the stored coordinates, or shows the item's disabled reason.
 * The dialog's arguments Bundle is shared: onClick adds the special resource id to it and passes
 * it to the callback.
 */
package app.map2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.dialog.LoadingDialogBase;
import app.mvc.controller.BaseController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity.FoundActionsItem;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity.SpecialResource;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import mapactions.AnnexCallback;
import mapactions.AnnexLocationCallback;
import mapactions.CommercialPointCallback;
import mapactions.MilitaryPointCallback;
import mapactions.TerrainOwnerBase;
import mapactions.TerrainRelayCallback;

public class FoundObjectDialog extends LoadingDialogBase<TerrainEntity, TerrainOwnerBase> implements View.OnClickListener {
    /**
     * Set from the "x" and "y" arguments in onContentCreated and sent with every service request
     * in onClick, so a click must come after content creation.
     */
    public int targetX;
    public int targetY;

	@Override
	public final Bundle buildArguments() {
		final Bundle args = new Bundle();
		args.putInt("title_txt_id", R.string.map_found_object);
		args.putInt("layout_r_id", R.layout.dialog_map_found_object_options);
		return args;
	}

	@Override
	public final void onContentCreated(View content) {
		final Bundle args = getArguments();
		targetX = args.getInt("x");
		targetY = args.getInt("y");
        args.getString("holdingId");

		// data is the TerrainEntity supplied through the loading base; with no found actions no
		// button is made visible or given a listener.
		final FoundActionsItem[] foundActionItems = data.getFoundActions();
		if (foundActionItems == null) {
			return;

		}

		for (FoundActionsItem action : foundActionItems) {

			final int actionButtonResId;
			// Maps each server action name to its button id. An unknown name yields -1,
			// findViewById then returns null, and that action is skipped.
			switch (action.getAction()) {
			case "viewColonizeTerrain":
				actionButtonResId = R.id.found_object_found_colony_button;
				break;

			case "viewTradingPostFoundation":
				actionButtonResId = R.id.found_object_found_trade_post_button;
				break;

			case "viewMilitaryPostFoundation":
				actionButtonResId = R.id.found_object_found_mililtary_post_button;
				break;

			case "showTerrainAnnexInfo":
				actionButtonResId = R.id.found_object_annex_province_button;
				break;

			case "doRallyPointFoundation":
				actionButtonResId = R.id.found_object_found_rally_point_button;
				break;
			default:
				actionButtonResId = -1;
				break;

			}
			final Button actionButton = (Button) content.findViewById(actionButtonResId);
			if (actionButton == null) {
				continue;
			}
			actionButton.setVisibility(View.VISIBLE);

			// Each known action gets a localized reason stored on its item, shown by onClick only
			// when the item reports itself disabled; the empty default is not reached, since
			// unknown actions were skipped above.
			String disabledReason = "";

			switch (action.getAction()) {
			case "viewColonizeTerrain":
				disabledReason = getString(R.string.map_disabled_action_colonize);
				break;

			case "viewTradingPostFoundation":
				disabledReason = getString(R.string.map_disabled_action_trade_post_foundation);
				break;

			case "viewMilitaryPostFoundation":
				disabledReason = getString(R.string.map_disabled_action_military_post_foundation);
				break;

			case "showTerrainAnnexInfo":
				disabledReason = getString(R.string.map_disabled_action_annex);
				break;

			case "doRallyPointFoundation":
				disabledReason = getString(R.string.map_disabled_action_rally_point_foundation);
				break;

			}
			action.setDisabledReason(disabledReason);

			// The tag carries the item to onClick, which casts it back and asks it whether it is
			// disabled and why.
			actionButton.setTag(action);
			actionButton.setOnClickListener(this);

		}
	}

	@Override
	public final void onClick(View source) {
        // Every button wired to this listener had its FoundActionsItem set as tag above, so the
        // cast holds for them.
        final FoundActionsItem action = (FoundActionsItem) source.getTag();
        if (!action.isDisabled()) {
            final int actionButtonResId = source.getId();
            // The dialog's own arguments are reused, so the callback receives the tile coordinates
            // and any special resource id in one Bundle.
            final Bundle args = getArguments();
            final SpecialResource specialResource = data.getSpecialResource();
            // Without a special resource the key is not written, so any value the Bundle already
            // holds under it stays.
            if (specialResource != null) {
                args.putInt("specialResourceId", specialResource.getId());
            }

            // Four branches use the controller only for its listener; the rally point
            // branch passes the TerrainOwnerBase controller itself to its callback.
            if (actionButtonResId == R.id.found_object_found_colony_button) {
                final BaseController controller = FoundObjectDialog.this.controller;
                AsyncServiceFactory.getFoundOptionsService(new AnnexCallback(args, controller.listener)).loadFoundColonyInformation(
                        targetX, targetY, true);

            } else if (actionButtonResId == R.id.found_object_found_trade_post_button) {
                final BaseController controller = FoundObjectDialog.this.controller;
                AsyncServiceFactory.getFoundOptionsService(new CommercialPointCallback(args, controller.listener))
                        .loadFoundCommercialPointInfo(targetX, targetY);

            } else if (actionButtonResId == R.id.found_object_found_mililtary_post_button) {
                final BaseController controller = FoundObjectDialog.this.controller;
                AsyncServiceFactory.getFoundOptionsService(new MilitaryPointCallback(args, controller.listener))
                        .loadFoundMilitaryPointInfo(targetX, targetY);

            } else if (actionButtonResId == R.id.found_object_annex_province_button) {
                final BaseController controller = FoundObjectDialog.this.controller;
                AsyncServiceFactory.getFoundOptionsService(new AnnexLocationCallback(args, controller.listener)).loadAnnexInformation(
                        targetX, targetY, false);

            } else if (actionButtonResId == R.id.found_object_found_rally_point_button) {
                final TerrainOwnerBase controller = FoundObjectDialog.this.controller;
                AsyncServiceFactory.getFoundOptionsService(
                        new TerrainRelayCallback(controller, controller.listener)).loadFoundRallyPointInfo(targetX, targetY);
            }

            // Runs after whichever branch matched; a button id matching no branch still closes the
            // dialog without a request.
            FoundObjectDialog.this.dismiss();

        } else {
            // A disabled action leaves this dialog open and shows the reason set in
            // onContentCreated in a separate error dialog.
            DialogFactory.createError(action.getDisabledReason())
                    .show(FoundObjectDialog.this.getFragmentManager(), "error_dialog");
		}

	}

}
