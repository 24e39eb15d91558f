/*
 * Reads one terrain bonus JSON object into a MyHoldingDialogEntity.TerrainBonuses with a text
 * label, a string value and a contributing flag.
 */
package holding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;

public final class TerrainBonusesDeserializer implements ElementReader {
    public final MyHoldingDialogDeserializer bonusOwner;

    public TerrainBonusesDeserializer(MyHoldingDialogDeserializer owner) {
        bonusOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Requires a non-null JSON object element, since there is no null guard before
        // getAsJsonObject.
        JsonObject obj = element.getAsJsonObject();
        MyHoldingDialogEntity.TerrainBonuses terrainBonuses = new MyHoldingDialogEntity.TerrainBonuses();
        terrainBonuses.setText(JsonHelpers.getString(obj, "text"));
        terrainBonuses.setValue(JsonHelpers.getString(obj, "value"));
        // The JSON key is isContributing, while the setter drops the is prefix.
        terrainBonuses.setContributing(JsonHelpers.getBoolean(obj, "isContributing"));

        return terrainBonuses;
    }
}
