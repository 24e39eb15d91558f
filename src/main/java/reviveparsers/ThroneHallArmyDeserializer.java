/*
 * Turns one JSON element of the hospital response into a ThroneHallArmyEntity.ArmyItem. The plain
 * fields are read through the JsonHelpers getters. The optional keys free, paid and ge are then
 * looked up in the object's member map, and only the keys that are present get their setters
 * called; the two revival infos are parsed by HospitalDeserializer's companion.
 */
package reviveparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;

/**
 * Reads one army entry from the hospital response into an ArmyItem; the revival info and garrison
 * efficiency are set only when their keys are present.
 */
public final class ThroneHallArmyDeserializer implements JsonHelpers.ElementReader {

    public final HospitalDeserializer parent;

    public ThroneHallArmyDeserializer(HospitalDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public Serializable read(JsonElement json) {
        // A null element leaves obj null, and that null is passed as is to the JsonHelpers
        // getters.
        JsonObject obj = null;
        if (json != null) {
            obj = json.getAsJsonObject();
        }

        ThroneHallArmyEntity.ArmyItem item = new ThroneHallArmyEntity.ArmyItem();

        item.setType(JsonHelpers.getString(obj, "type"));
        item.setName(JsonHelpers.getString(obj, "name"));
        item.setDescription(JsonHelpers.getString(obj, "description"));
        item.setCount(JsonHelpers.getInt(obj, "count"));
        item.setAttack(JsonHelpers.getInt(obj, "attack"));
        item.setHitPoints(JsonHelpers.getInt(obj, "hitPoints"));
        // Speed, pillage strength and upkeep are read as doubles; the other numbers are read as
        // ints.
        item.setSpeed(JsonHelpers.getDouble(obj, "speed"));
        item.setCarryingCapacity(JsonHelpers.getInt(obj, "carryingCapacity"));
        item.setPillageStrength(JsonHelpers.getDouble(obj, "pillageStrength"));
        item.setUpkeep(JsonHelpers.getDouble(obj, "upkeep"));

        // When a key is absent its setter is never called, so that field keeps whatever the new
        // ArmyItem held.
        Map<String, JsonElement> members = obj.asMap();
        if (members.containsKey("free")) {
            item.setFreeRevivalInfo(HospitalDeserializer.Companion.parseRevivalInfo(obj, "free"));
        }
        if (members.containsKey("paid")) {
            item.setPaidRevivalInfo(HospitalDeserializer.Companion.parseRevivalInfo(obj, "paid"));
        }
        if (members.containsKey("ge")) {
            item.setGarrisonEfficiency(JsonHelpers.getInt(obj, "ge"));
        }

        return item;
    }
}
