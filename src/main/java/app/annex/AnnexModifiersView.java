/*
 * Bonus-choice step of the annex flow. It reads the checked modifier radio button, stores that
 * button's id in params under modifierId, and then moves on. If params mark an existing holding,
 * the controller loads the annex actions directly. Otherwise the async annex service loads the
 * annex summary for the tile, using the chosen modifier and the terrainId kept by the parent
 * class.
 */
package app.annex;

import android.os.Bundle;
import android.widget.RadioButton;

import java.util.Iterator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.map.annex.AnnexController;
import app.map.annex.AnnexProvinceCallback;
import app.model2.AnnexModifierItem;
import game.map.annex.AnnexChooseBonusView;

public class AnnexModifiersView extends AnnexChooseBonusView<AnnexModifiersEntity, AnnexController> {
    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_terrain_popup_title);
    }

    @Override
    public final void setupContent() {
        RadioButton selectedRadioButton = null;
        Iterator iterator = radioButtons.iterator();
        while (iterator.hasNext()) {
            RadioButton radioButton = (RadioButton) iterator.next();
            if (radioButton.isChecked()) {
                selectedRadioButton = radioButton;
                break;
            }
        }
        // Expects one checked button, whose tag is its AnnexModifierItem; radioButtons, posX, posY
        // and terrainId come from the parent class.
        int modifierId = ((AnnexModifierItem) selectedRadioButton.getTag()).getId();

        Bundle params = this.params;
        params.putInt("modifierId", modifierId);

        // A missing has_holding key counts as no holding, so the summary request is made.
        if (params.containsKey("has_holding") && params.getBoolean("has_holding")) {
            controller.loadAnnexActions(posX, posY, params);
        } else {
            RadioButton selectedResourceRadioButton = null;
            Iterator iterator1 = radioButtons.iterator();
            while (iterator1.hasNext()) {
                RadioButton radioButton = (RadioButton) iterator1.next();
                if (radioButton.isChecked()) {
                    selectedResourceRadioButton = radioButton;
                    break;
                }
            }
            modifierId = ((AnnexModifierItem) selectedResourceRadioButton.getTag()).getId();
            AsyncServiceFactory.getAnnexLoadService(new AnnexProvinceCallback(params, controller.listener))
                    .loadAnnexResume(posX, posY, modifierId, terrainId);
        }
    }

    @Override
    public final String getDoneButtonLabel() {
        return getLabel(R.string.map_annex);
    }

    @Override
    public final AnnexModifierItem[] getBonuses() {
        return model.getModifiers();
    }
}
