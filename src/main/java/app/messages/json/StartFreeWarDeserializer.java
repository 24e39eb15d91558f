/*
 * Builds a StartFreeWarEntity from a JSON object that holds two side objects under the keys read
 * below. Each side has the same seven fields: id, name, members, points, militaryPoints, avatarURL
 * and standings. The two sides are parsed by two parallel blocks into separate nested types, so a
 * field added to one block must be added to the other by hand.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;

public final class StartFreeWarDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT,
                                         JsonDeserializationContext context) {
        StartFreeWarEntity entity = new StartFreeWarEntity();
        StartFreeWarEntity.Attacker attacker;
        // When getObject yields null for this key, the side is stored as null rather than as an
        // empty object, so the entity can hold a null side.
        JsonObject attackerObject = JsonHelpers.getObject(json, "attacker");
        if (attackerObject == null) {
            attacker = null;
        } else {
            attacker = new StartFreeWarEntity.Attacker();
            attacker.setId(JsonHelpers.getInt(attackerObject, "id"));
            attacker.setName(JsonHelpers.getString(attackerObject, "name"));
            attacker.setMembers(JsonHelpers.getInt(attackerObject, "members"));
            attacker.setPoints(JsonHelpers.getInt(attackerObject, "points"));
            attacker.setMilitaryPoints(JsonHelpers.getInt(attackerObject, "militaryPoints"));
            attacker.setAvatarURL(JsonHelpers.getString(attackerObject, "avatarURL"));
            attacker.setStandings(JsonHelpers.getInt(attackerObject, "standings"));
        }
        entity.setAttacker(attacker);
        StartFreeWarEntity.Defender defender;
        // Handled like the first side: a null from getObject leaves this side null in the entity,
        // whether or not the first side was found.
        JsonObject defenderObject = JsonHelpers.getObject(json, "defender");
        if (defenderObject == null) {
            defender = null;
        } else {
            defender = new StartFreeWarEntity.Defender();
            defender.setId(JsonHelpers.getInt(defenderObject, "id"));
            defender.setName(JsonHelpers.getString(defenderObject, "name"));
            defender.setMembers(JsonHelpers.getInt(defenderObject, "members"));
            defender.setPoints(JsonHelpers.getInt(defenderObject, "points"));
            defender.setMilitaryPoints(JsonHelpers.getInt(defenderObject, "militaryPoints"));
            defender.setAvatarURL(JsonHelpers.getString(defenderObject, "avatarURL"));
            defender.setStandings(JsonHelpers.getInt(defenderObject, "standings"));
        }
        entity.setDefender(defender);
        return entity;
    }
}
