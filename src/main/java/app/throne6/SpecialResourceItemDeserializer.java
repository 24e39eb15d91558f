/*
 * Reads one special resource entry of the throne hall data: each JSON element is taken as an
 * object, and its id, name, bonusName, bonusPercent, holding and distance keys are copied into a
 * new SpecialResourcesItem. SpecialResourcesDeserializer passes an instance of it to
 * JsonHelpers.getArray.
 */
package app.throne6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity;

public final class SpecialResourceItemDeserializer implements JsonHelpers.ElementReader {

    public final SpecialResourcesDeserializer parent;

    public SpecialResourceItemDeserializer(SpecialResourcesDeserializer parent) {
        this.parent = parent;
    }

    /**
     * @see json.JsonHelpers.ElementReader#read(JsonElement)
     */
    @Override
    public final Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, such as an array or a primitive.
        JsonObject json = element.getAsJsonObject();
        ThroneHallSpecialResourcesEntity.SpecialResourcesItem item = new ThroneHallSpecialResourcesEntity.SpecialResourcesItem();
        item.setId(JsonHelpers.getInt(json, "id"));
        item.setName(JsonHelpers.getString(json, "name"));
        item.setBonusName(JsonHelpers.getString(json, "bonusName"));
        item.setBonusPercent(JsonHelpers.getInt(json, "bonusPercent"));
        item.setHolding(JsonHelpers.getString(json, "holding"));
        item.setDistance(JsonHelpers.getInt(json, "distance"));
        return item;
    }
}
