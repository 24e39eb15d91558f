/*
 * Builds a MissionsPersonalEntity.TransportMissionsItem from one object of the personal transport
 * list. Routing and timing keys are read directly, an optional nested "resources" object becomes a
 * Resources value or null, and the fast-end flag is read last. It takes no Gson context because it
 * reads no io items.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class TransportMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;

    public TransportMissionsItemDeserializer(MissionsPersonalDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsPersonalEntity.TransportMissionsItem item = new MissionsPersonalEntity.TransportMissionsItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        // Declared before the branch so that both the null case and the filled case assign it
        // exactly once before setResources.
        MissionsPersonalEntity.TransportMissionsItem.Resources resources;
        JsonObject resourcesObject = JsonHelpers.getObject(itemObject, "resources");
        // When getObject returns null, the item gets null resources rather than a Resources object
        // with zero amounts.
        if (resourcesObject == null) {
            resources = null;
        } else {
            MissionsPersonalEntity.TransportMissionsItem.Resources resources2 = new MissionsPersonalEntity.TransportMissionsItem.Resources();
            // Only wood, iron and stone are read, so any other key in the nested object is
            // ignored.
            resources2.setWood(JsonHelpers.getInt(resourcesObject, "wood"));
            resources2.setIron(JsonHelpers.getInt(resourcesObject, "iron"));
            resources2.setStone(JsonHelpers.getInt(resourcesObject, "stone"));
            resources = resources2;
        }
        item.setResources(resources);
        item.setCanFastEnd(JsonHelpers.getBoolean(itemObject, "canFastEnd"));
        return item;
    }
}
