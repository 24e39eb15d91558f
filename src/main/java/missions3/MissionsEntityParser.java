/*
 * Builds a MissionsEntity from the "missions" object of a JSON response. From that object it reads
 * two attack counters and the "personal" and "alliance" arrays. Each array element goes to
 * PersonalMissionParser or AllianceMissionParser, which receive this parser as owner.
 */
package missions3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;

public final class MissionsEntityParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {

        MissionsEntity entity = new MissionsEntity();

        JsonObject missions = JsonHelpers.getObject(jsonObject, "missions");
        // Without a "missions" object, the entity's missions stay null rather than an empty
        // Missions, so users of the entity must allow for null.
        MissionsEntity.Missions missions2 = null;
        if (missions != null) {
			missions2 = new MissionsEntity.Missions();

			// The counters are read by these exact keys, "incommingAttacks" and
			// "incommingAllianceAttacks".
			missions2.setIncommingAttacks(JsonHelpers.getInt(missions, "incommingAttacks"));
			missions2.setIncommingAllianceAttacks(JsonHelpers.getInt(missions, "incommingAllianceAttacks"));

			// Personal and alliance entries use separate readers because personal items carry two
			// extra fields.
			MissionsEntity.Missions.PersonalItem[] personal = 
			JsonHelpers.getArray(missions, "personal", new PersonalMissionParser(this), MissionsEntity.Missions.PersonalItem.class);
			missions2.setPersonal(personal);

			MissionsEntity.Missions.AllianceItem[] alliance = 
			JsonHelpers.getArray(missions, "alliance", new AllianceMissionParser(this), MissionsEntity.Missions.AllianceItem.class);
			missions2.setAlliance(alliance);
		}
        entity.setMissions(missions2);

        return entity;
    }
}
