/*
 * Deserializes a castle espionage response into an EspionageCastleEntity. Plain fields go through
 * JsonHelpers getters, and the single holding goes through JsonHelpers.deserializeAs with the Gson
 * context. Each missions entry is given straight to the context, cast to
 * GsonContextHolder.GsonBinder, so every SpyMission comes from the deserializer that context uses
 * for SpyMission. The castles array is read by a CastleParser that holds this parser.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import json.EntityDeserializer;
import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public final class EspionageCastleParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        EspionageCastleEntity espionageCastleEntity = new EspionageCastleEntity();
        espionageCastleEntity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        espionageCastleEntity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        espionageCastleEntity.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        espionageCastleEntity.setSpyCount(JsonHelpers.getInt(jsonObject, "spyCount"));
        // JsonObject.get returns null when "holding" is absent, and that null is what
        // deserializeAs receives.
        espionageCastleEntity.setHolding(JsonHelpers.deserializeAs(context, jsonObject.get("holding"), HoldingItem.class));
        espionageCastleEntity.setEspionageLevelOwn(JsonHelpers.getInt(jsonObject, "espionageLevelOwn"));
        espionageCastleEntity.setEspionageLevelAlliance(JsonHelpers.getInt(jsonObject, "espionageLevelAlliance"));
        espionageCastleEntity.setSpyMissionId(JsonHelpers.getInt(jsonObject, "spyMissionId"));
        // The list is created before the missions key is checked, so setMissions always gets a
        // non-null list, which is empty when missions is missing.
        ArrayList<SpyMission> arrayList = new ArrayList<>();
        JsonElement missions = jsonObject.get("missions");
        // Entries are read only when missions is a JsonArray; an object or primitive there leaves
        // the list empty.
        if (!(missions == null || !(missions instanceof JsonArray) || missions == null)) {
            Iterator it = missions.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonElement element = (JsonElement) it.next();
                // Java null entries are skipped, so the list can be shorter than the array.
                if (element != null) {
                    arrayList.add((SpyMission) ((GsonContextHolder.GsonBinder) context).deserialize(element, SpyMission.class));
                }
            }
        }
        espionageCastleEntity.setMissions(arrayList);
        espionageCastleEntity.setShortestTravelTime(JsonHelpers.getLong(jsonObject, "shortestTravelTime"));
        // CastleParser returns null for a null element, so the castles array can hold null
        // entries.
        espionageCastleEntity.setCastles(JsonHelpers.getArray(jsonObject, "castles", new CastleParser(this), EspionageCastleEntity.Castle.class));
        espionageCastleEntity.setAlliancePoints(JsonHelpers.getLong(jsonObject, "alliancePoints"));
        return espionageCastleEntity;
    }
}
