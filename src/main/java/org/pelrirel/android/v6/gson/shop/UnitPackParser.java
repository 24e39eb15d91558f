/*
 * Turns one JSON object from a units shop group into a UnitPack, using the same thirteen keys and
 * numeric types as HealUnitPackParser. A change to UnitPack's fields therefore has to be made in
 * both readers. UnitsEntityParser.parseUnitPacks creates one instance per group and passes it to
 * JsonHelpers.readArray.
 */
package org.pelrirel.android.v6.gson.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public final class UnitPackParser implements JsonHelpers.ElementReader {
    /**
     * Set once in the constructor; read never uses it.
     */
    public final UnitsEntityParser parent;

    public UnitPackParser(UnitsEntityParser parser) {
        this.parent = parser;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement element) {
        UnitPack unitPack = null;
        // A Java null element returns null instead of an empty pack. A JsonNull passes this check
        // and then throws IllegalStateException in getAsJsonObject.
        if (element != null) {
            unitPack = new UnitPack();
            JsonObject object = element.getAsJsonObject();
            unitPack.setType(json.JsonHelpers.getString(object, "type"));
            unitPack.setName(json.JsonHelpers.getString(object, "name"));
            unitPack.setDescription(json.JsonHelpers.getString(object, "description"));
            unitPack.setAttack(json.JsonHelpers.getInt(object, "attack"));
            unitPack.setHitPoints(json.JsonHelpers.getInt(object, "hitPoints"));
            // speed, pillageStrength and upkeep are read as doubles and price as a float. The
            // other numeric keys are ints.
            unitPack.setSpeed(json.JsonHelpers.getDouble(object, "speed"));
            unitPack.setCarryingCapacity(json.JsonHelpers.getInt(object, "carryingCapacity"));
            unitPack.setPillageStrength(json.JsonHelpers.getDouble(object, "pillageStrength"));
            unitPack.setUpkeep(json.JsonHelpers.getDouble(object, "upkeep"));
            unitPack.setItemType(json.JsonHelpers.getInt(object, "itemType"));
            unitPack.setMaxToBuy(json.JsonHelpers.getInt(object, "maxToBuy"));
            unitPack.setPrice(json.JsonHelpers.getFloat(object, "price"));
            unitPack.setGe(json.JsonHelpers.getInt(object, "ge"));
        }
        return unitPack;
    }
}
