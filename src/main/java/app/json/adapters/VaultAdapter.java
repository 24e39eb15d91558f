/*
 * Builds a VaultEntity whose three parts are each optional: the diamonds object with its four
 * counts, the timedInfo string, and the timedGroups array read by TimedDiamondDeserializer.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;

public final class VaultAdapter extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jo, Type t, JsonDeserializationContext context) {
        VaultEntity vaultEntity = new VaultEntity();
        // containsKey on this map view checks only whether the key is present, so a key mapped to
        // JSON null still enters its branch. A missing key leaves that part of the entity unset;
        // for example, an object holding only timedInfo sets just that field.
        Map<String, JsonElement> asMap = jo.asMap();
        if (asMap.containsKey("diamonds")) {
            // This throws ClassCastException if diamonds holds anything but an object, JSON null
            // included.
            JsonObject diamonds = jo.getAsJsonObject("diamonds");
            VaultEntity.DiamondsInfo diamondsInfo = new VaultEntity.DiamondsInfo();
            diamondsInfo.setAvailable(JsonHelpers.getInt(diamonds,"available"));
            diamondsInfo.setBought(JsonHelpers.getInt(diamonds,"bought"));
            diamondsInfo.setEarned(JsonHelpers.getInt(diamonds,"earned"));
            diamondsInfo.setTimed(JsonHelpers.getInt(diamonds,"timed"));
            vaultEntity.setDiamonds(diamondsInfo);
        }
        if (asMap.containsKey("timedInfo")) {
            vaultEntity.setTimedInfo(JsonHelpers.getString(jo,"timedInfo"));
        }
        if (asMap.containsKey("timedGroups")) {
            vaultEntity.setTimedGroups((VaultEntity.TimedDiamond[]) JsonHelpers.getArray(
                    jo,"timedGroups", new TimedDiamondDeserializer(this), VaultEntity.TimedDiamond.class));
        }
        return vaultEntity;
    }
}
