/*
 * Parses the second attack step's JSON about a target into an AttackStep2Entity. It copies the
 * target's name, points, honor and marriage flag. Each holdings entry goes to a
 * HoldingsItemParser. The nested attackInfo object is mapped inline or left null. The entity is
 * then marked as set and the avatar URL is copied last.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;

public final class AttackStep2Parser extends EntityDeserializer
{

    public AttackStep2Parser()
    {
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext)
    {
        AttackStep2Entity attackStep2Entity = new AttackStep2Entity();

        attackStep2Entity.setName(JsonHelpers.getString(jsonObject, "name"));
        attackStep2Entity.setPoints(JsonHelpers.getInt(jsonObject, "points"));
        attackStep2Entity.setHonor(JsonHelpers.getInt(jsonObject, "honor"));
        attackStep2Entity.setHasDynastyMarriage(JsonHelpers.getBoolean(jsonObject, "hasDynastyMarriage"));
        // Each holdings element must be a JSON object, as HoldingsItemParser calls getAsJsonObject
        // on it.
        attackStep2Entity.setHoldings(JsonHelpers.getArray(jsonObject, "holdings", new HoldingsItemParser(this), AttackStep2Entity.HoldingsItem.class));

        AttackStep2Entity.AttackInfo attackInfo;
        JsonObject attackInfoObj = JsonHelpers.getObject(jsonObject, "attackInfo");
        // Without an attackInfo object the entity keeps a null AttackInfo, so readers of it must
        // check for null.
        if (attackInfoObj == null)
            attackInfo = null;
        else
        {
            attackInfo = new AttackStep2Entity.AttackInfo();
            attackInfo.setDistance(JsonHelpers.getInt(attackInfoObj, "distance"));
            attackInfo.setTravelTime(JsonHelpers.getInt(attackInfoObj, "travelTime"));
            // pointsRange is the only fractional value here, read as a double.
            attackInfo.setPointsRange(JsonHelpers.getDouble(attackInfoObj, "pointsRange"));
            attackInfo.setPillageHonor(JsonHelpers.getInt(attackInfoObj, "pillageHonor"));
            attackInfo.setArmyMorale(JsonHelpers.getInt(attackInfoObj, "armyMorale"));
            attackInfo.setInWar(JsonHelpers.getBoolean(attackInfoObj, "inWar"));
            attackInfo.setAttack(JsonHelpers.getInt(attackInfoObj, "attack"));
            attackInfo.setIsInBeginnerProtection(JsonHelpers.getBoolean(attackInfoObj, "isInBeginnerProtection"));
        }
        attackStep2Entity.setAttackInfo(attackInfo);
        // Marked as set on every successful parse, whether or not attackInfo was present.
        attackStep2Entity.setIsEntitySet(true);
        attackStep2Entity.setAvatarUrl(JsonHelpers.getString(jsonObject, "avatarUrl"));
        return attackStep2Entity;
    }
}
