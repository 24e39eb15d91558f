/*
 * Terrain-choice step of the annex flow. getTitleText picks the title from holdingType: 6 gives
 * the vassal title, 0 the province title, and anything else the NPC title. setupContent reads the
 * checked terrain and takes one of three paths. A terrain with modifiers loads its bonuses next;
 * otherwise an existing holding goes straight to the controller's annex actions, and anything else
 * loads the annex summary. Each path first stores the terrain's id and modifier id in params
 * through putTerrainArgs.
 */
package app.annex;

import android.os.Bundle;
import android.widget.RadioButton;

import java.util.Iterator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.map.annex.AnnexController;
import app.map.annex.AnnexModifiersCallback;
import app.map.annex.AnnexProvinceCallback;
import app.model2.AnnexTerrainItem;
import game.map.annex.AnnexChooseTerrainView;

public class AnnexTerrainsView extends AnnexChooseTerrainView<AnnexTerrainsEntity, AnnexController> {
    @Override
    public final String getTitleText() {
        String title;
        if (holdingType == 6) {
            title = getLabel(R.string.map_annex_vasal_view_title);

        } else if (holdingType == 0) {
            title = getLabel(R.string.map_annex_province_title);

        } else {
            title = getLabel(R.string.map_annex_npc_view_title);
        }
        return title;
    }

    @Override
    public final void setupContent() {
        AnnexTerrainItem selectedTerrain = null;
        // Assumes one button is checked; with none, selectedTerrain stays null and hasModifiers
        // throws.
        Iterator iterator = radioButtons.iterator();
        while (iterator.hasNext()) {
            RadioButton radioButton = (RadioButton) iterator.next();
            if (radioButton.isChecked()) {
                selectedTerrain = (AnnexTerrainItem) radioButton.getTag();
                break;
            }
        }

        // Modifiers take precedence over hasHolding: a terrain with modifiers goes to the bonus
        // step even when a holding exists, and AnnexModifiersView later chooses between annex
        // actions and the summary.
        if (selectedTerrain.hasModifiers()) {
            // the terrain has bonuses to choose from
            int terrainId = selectedTerrain.getId();
            Bundle params = putTerrainArgs(terrainId, selectedTerrain.getModifierId());
            AsyncServiceFactory.getAnnexLoadService(new AnnexModifiersCallback(params, controller.listener))
                    .loadTerrainsBonuses(posX, posY, terrainId);
        } else if (hasHolding) {
            Bundle params = putTerrainArgs(selectedTerrain.getId(), selectedTerrain.getModifierId());
            controller.loadAnnexActions(posX, posY, params);
        } else {
            int terrainId = selectedTerrain.getId();
            // On this path the terrain's modifier id is passed as the terrain type of the summary
            // request.
            int terrainType = selectedTerrain.getModifierId();
            Bundle params = putTerrainArgs(terrainId, terrainType);
            AsyncServiceFactory.getAnnexLoadService(new AnnexProvinceCallback(params, controller.listener))
                    .loadAnnexResume(posX, posY, terrainType, terrainId);
        }
    }

    @Override
    public final String getDoneButtonLabel() {
        return getLabel(R.string.map_annex);
    }

    @Override
    public final AnnexTerrainItem[] getTerrains() {
        return model.getTerrains();
    }
}
