/*
 * Handles the terrain choice in the found-colony flow. The checked radio button's tag gives the
 * chosen terrain. A terrain that has modifiers stores its id with modifier 0 and loads the
 * modifier bonuses, which leads to the modifier step. Any other terrain uses its own modifier id
 * and loads the colony summary directly.
 */
package app.map.colony;

import android.os.Bundle;
import android.widget.RadioButton;

import game.map.annex.AnnexChooseTerrainView;
import mapactions.FoundColonyCallback;
import mapactions.FoundModifiersCallback;
import mapactions.MessageBase;
import app.model2.AnnexTerrainItem;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundTerrainsScreen extends AnnexChooseTerrainView<FoundTerrainsEntity, MessageBase> {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_found_colony_title);
    }

    @Override
    public final void setupContent() {
        RadioButton checked = null;
        // The first checked button is taken and the scan stops.
        for (Object buttonObject : radioButtons) {
            RadioButton button = (RadioButton) buttonObject;
            if (button.isChecked()) {
                checked = button;
                break;
            }
        }
        AnnexTerrainItem item = null;
        if (checked != null) {
            item = (AnnexTerrainItem) checked.getTag();
        }
        // Terrains with modifiers lead to the modifier choice first.
        if (item.hasModifiers()) {
            int id = item.getId();
            int x = posX;
            int y = posY;
            // The modifier id is stored as 0 because none has been chosen yet at this step.
            Bundle args = putTerrainArgs(id, 0);
            MessageBase controller = this.controller;
            FoundModifiersCallback callback = new FoundModifiersCallback(args, controller.listener);
            // Requests the bonuses of the chosen terrain id at this tile; the result goes to a
            // FoundModifiersCallback.
            AsyncServiceFactory.getFoundLoadService(callback).loadTerrainsBonuses(x, y, id);
        } else {
            int terrainId = item.getId();
            // A terrain without a modifier choice carries a single modifier id of its own.
            int modifierId = item.getModifierId();
            int x = posX;
            int y = posY;
            Bundle args = putTerrainArgs(terrainId, modifierId);
            MessageBase controller = this.controller;
            FoundColonyCallback callback = new FoundColonyCallback(controller.listener, x, y, args);
            AsyncServiceFactory.getFoundLoadService(callback).loadFoundColonyResume(x, y, modifierId, terrainId);
        }
    }

    @Override
    public final String getDoneButtonLabel() {
        return getLabel(R.string.map_found_colony_footer_button);
    }

    @Override
    public final AnnexTerrainItem[] getTerrains() {
        return model.getTerrains();
    }
}
