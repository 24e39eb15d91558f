/*
 * Builds a SendSpiesRallyPointEntity from one JSON object. Plain number and string fields are read
 * through JsonHelpers. A single "holding" object is deserialized and, when present, gets the list
 * of missions read from the "missions" array. Missions hang off the holding, not the entity, and
 * are read only when a holding exists.
 */
package app.spy.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public final class SendSpiesRallyPointDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        SendSpiesRallyPointEntity entity = new SendSpiesRallyPointEntity();
        entity.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        entity.setSpyCount(JsonHelpers.getInt(jsonObject, "spyCount"));
        // The single holding object becomes a one-element holdings array. When the holding is
        // absent, setHoldings is never called and any missions are ignored.
        HoldingItem holding = JsonHelpers.deserializeAs(context, jsonObject.get
                ("holding"), HoldingItem.class);
        if (holding != null) {
            entity.setHoldings(new HoldingItem[]{holding});
            ArrayList<SpyMission> missions = new ArrayList<>();
            JsonElement missionsObj = jsonObject.get("missions");
            // The instanceof check also rejects null. A missing or non-array "missions" therefore
            // leaves the holding with an empty list rather than no list.
            if (missionsObj != null && missionsObj instanceof JsonArray) {
                JsonArray missionsArray = missionsObj
                        .getAsJsonArray();
                for (JsonElement missionObj : missionsArray) {
                    // Java-null entries are skipped, and every other element is deserialized as a
                    // SpyMission and added in array order.
                    if (missionObj != null) {
                        SpyMission spyMission = context.deserialize(missionObj, SpyMission
                                .class);
                        missions.add(spyMission);
                    }
                }
            }
            holding.setMissions(missions);
        }
        // The own, alliance and emperor espionage levels and the alliance fields are read whether
        // or not a holding was present.
        entity.setEspionageLevelOwn(JsonHelpers.getInt(jsonObject, "espionageLevelOwn"));
        entity.setEspionageLevelAlliance(JsonHelpers.getInt(jsonObject,
                "espionageLevelAlliance"));
        entity.setEspionageLevelEmperor(JsonHelpers.getInt(jsonObject,
                "espionageLevelEmperor"));
        entity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        entity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        entity.setAlliancePoints(JsonHelpers.getLong(jsonObject, "alliancePoints"));
        return entity;
    }
}
