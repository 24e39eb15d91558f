/*
 * Builds a MissionsAllianceEntity from three JSON arrays: attacks upon the alliance, alliance army
 * missions and alliance relocation missions. Each array is read by JsonHelpers.getArray with its
 * own ElementReader, and each reader gets this deserializer as owner. No Gson context is passed
 * on, since none of the three item readers takes one.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;

public final class MissionsAllianceDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionsAllianceDeserializer missionsAllianceDeserializer = this;
        MissionsAllianceEntity res = new MissionsAllianceEntity();
        // In each call, the class argument names the same item type that the paired reader
        // creates.
        res.setAttacksUponMyAlliance(JsonHelpers.getArray(json, "attacksUponMyAlliance", new AttacksUponMyAllianceItemDeserializer(missionsAllianceDeserializer), MissionsAllianceEntity.AttacksUponMyAllianceItem.class));
        res.setAllianceArmyMissions(JsonHelpers.getArray(json, "allianceArmyMissions", new AllianceArmyMissionsItemDeserializer(missionsAllianceDeserializer), MissionsAllianceEntity.AllianceArmyMissionsItem.class));
        res.setAllianceRelocationMissions(JsonHelpers.getArray(json, "allianceRelocationMissions", new AllianceRelocationMissionsItemDeserializer(missionsAllianceDeserializer), MissionsAllianceEntity.AllianceRelocationMissionsItem.class));
        return res;
    }
}
