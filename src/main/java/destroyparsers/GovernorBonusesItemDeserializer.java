/*
 * Reads one governorBonuses element for DestroyColonyDeserializer into a
 * DestroyColonyEntity.GovernorBonusesItem holding text and value strings.
 */
package destroyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;

public final class GovernorBonusesItemDeserializer implements JsonHelpers.ElementReader {
    public final DestroyColonyDeserializer owner;

    public GovernorBonusesItemDeserializer(DestroyColonyDeserializer destroyColonyDeserializer) {
        this.owner = destroyColonyDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement arrayItem) {
        // Gson throws IllegalStateException here if the element is not a JSON object.
        JsonObject json = arrayItem.getAsJsonObject();
        this.owner.getClass();
        DestroyColonyEntity.GovernorBonusesItem governorBonusesItem = new DestroyColonyEntity.GovernorBonusesItem();
        // Unlike the terrain bonus readers, governor bonus items carry no isContributing flag.
        governorBonusesItem.setText(JsonHelpers.getString(json, "text"));
        governorBonusesItem.setValue(JsonHelpers.getString(json, "value"));
        return governorBonusesItem;
    }
}
