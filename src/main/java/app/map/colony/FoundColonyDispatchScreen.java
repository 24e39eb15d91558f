/*
 * Starts the found-colony flow for a map tile with one of three asynchronous loads, chosen by
 * which open method the base view calls. A tile with known terrain and modifier goes straight to
 * the colony summary load. A holding loads its terrain bonuses, and an empty tile loads the list
 * of terrains. Each path wraps the controller's listener and the given Bundle in a callback and
 * passes that callback to the found load service.
 */
package app.map.colony;

import android.os.Bundle;

import game.map.annex.AnnexDispatcherView;
import mapactions.FoundColonyCallback;
import mapactions.FoundModifiersCallback;
import mapactions.FoundTerrainsCallback;
import mapactions.MessageBase;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundColonyDispatchScreen extends AnnexDispatcherView<AnnexScreenDispatcherEntity, MessageBase> {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_found_colony_title);
    }

    @Override
    public final void openProvinceTerrain(int x, int y, int terrainId, int modifierId, Bundle args) {
        // The callback is built with the listener, coordinates and args, so they travel with the
        // request rather than being read back from this view later.
        MessageBase controller = this.controller;
        FoundColonyCallback callback = new FoundColonyCallback(controller.listener, x, y, args);
        AsyncServiceFactory.getFoundLoadService(callback).loadFoundColonyResume(x, y, terrainId, modifierId);
    }

    @Override
    public final void openHoldingTerrain(int x, int y, int holdingId, Bundle args) {
        MessageBase controller = this.controller;
        FoundModifiersCallback callback = new FoundModifiersCallback(args, controller.listener);
        // A holding skips the terrain list; only the bonuses for this holding id at x, y are
        // requested.
        AsyncServiceFactory.getFoundLoadService(callback).loadTerrainsBonuses(x, y, holdingId);
    }

    @Override
    public final void openEmptyTerrain(int x, int y, Bundle args) {
        MessageBase controller = this.controller;
        FoundTerrainsCallback callback = new FoundTerrainsCallback(args, controller.listener);
        AsyncServiceFactory.getFoundLoadService(callback).loadFoundColonyTerrains(x, y);
    }
}
