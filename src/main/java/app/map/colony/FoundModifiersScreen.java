/*
 * Handles the modifier choice in the found-colony flow. When the player confirms, the tag of the
 * checked radio button gives the chosen modifier, and its id is stored under "modifierId" in this
 * screen's params. The colony summary is then loaded with a FoundColonyCallback that carries that
 * same bundle. getBonuses supplies the model's special terrain bonuses as the items to choose
 * from.
 */
package app.map.colony;

import android.os.Bundle;
import android.widget.RadioButton;

import game.map.annex.AnnexChooseBonusView;
import mapactions.FoundColonyCallback;
import mapactions.MessageBase;
import app.model2.AnnexModifierItem;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundModifiersScreen extends AnnexChooseBonusView<FoundModifiersEntity, MessageBase> {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_found_colony_title);
    }

    @Override
    public final void setupContent() {
        // The checked radio button carries the chosen modifier as its tag.
        RadioButton checked = null;
        // The first checked button is taken and the scan stops.
        for (Object buttonObject : radioButtons) {
            RadioButton button = (RadioButton) buttonObject;
            if (button.isChecked()) {
                checked = button;
                break;
            }
        }
        AnnexModifierItem item = null;
        if (checked != null) {
            item = (AnnexModifierItem) checked.getTag();
        }
        int id = item.getId();
        // args is the params bundle itself, so putInt changes the bundle this screen holds, and
        // that bundle is then passed to the callback.
        Bundle args = params;
        args.putInt("modifierId", id);
        int x = posX;
        int y = posY;
        MessageBase controller = this.controller;
        FoundColonyCallback callback = new FoundColonyCallback(controller.listener, x, y, args);
        AsyncServiceFactory.getFoundLoadService(callback).loadFoundColonyResume(x, y, id, terrainId);
    }

    @Override
    public final String getDoneButtonLabel() {
        return getLabel(R.string.map_found_colony_footer_button);
    }

    @Override
    public final AnnexModifierItem[] getBonuses() {
        return model.getSpecialTerrainBonuses();
    }
}
