/*
 * Maps a JSON object to one of eleven small result entities according to a kind number fixed at
 * construction, copying each entity's keys with the JsonHelpers getters. createEntity is the hook
 * EntityDeserializer calls with the parsed object; typeOfT and context are not used here. Kinds 0
 * through 10 each have their own branch, and every other value builds a SimpleResourcesEntity from
 * four resource amounts.
 */
package app.json.adapters;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getString;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.DoMarryEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.ThroneHallEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;

public final class SimpleEntityDeserializer extends EntityDeserializer {

    /**
     * Selects the branch in createEntity; being final, it ties each instance to one entity type.
     */
    public final int kind;

    public SimpleEntityDeserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                         JsonDeserializationContext context) {
        switch (kind) {
            case 0:
                // Kinds 0, 3, 5 and 10 differ only in entity type; each reads just the success
                // key.
                SendToActelStatusEntity entity = new SendToActelStatusEntity();
                entity.setSuccess(getBoolean(jsonObject, "success"));
                return entity;
            case 1:
                AllianceStatisticsEntity allianceStatisticsEntity = new AllianceStatisticsEntity();
                // Wood, iron, stone, gold and points are read as long through getLong, while
                // netWorthPoints and the remaining counts use getInt, so a key moved between the
                // two groups needs both its getter and its setter changed.
                allianceStatisticsEntity.setWood(getLong(jsonObject, "wood"));
                allianceStatisticsEntity.setIron(getLong(jsonObject, "iron"));
                allianceStatisticsEntity.setStone(getLong(jsonObject, "stone"));
                allianceStatisticsEntity.setGold(getLong(jsonObject, "gold"));
                allianceStatisticsEntity.setNetWorthPoints(getInt(jsonObject, "netWorthPoints"));
                allianceStatisticsEntity.setPoints(getLong(jsonObject, "points"));
                allianceStatisticsEntity.setMillitaryPoints(getInt(jsonObject, "millitaryPoints"));
                allianceStatisticsEntity.setOffensiveVictoryCount(getInt(jsonObject, "offensiveVictoryCount"));
                allianceStatisticsEntity.setOffensiveDefeatCount(getInt(jsonObject, "offensiveDefeatCount"));
                allianceStatisticsEntity.setDefensiveVictoryCount(getInt(jsonObject, "defensiveVictoryCount"));
                allianceStatisticsEntity.setDefensiveDefeatCount(getInt(jsonObject, "defensiveDefeatCount"));
                allianceStatisticsEntity.setCastleCount(getInt(jsonObject, "castleCount"));
                allianceStatisticsEntity.setRallyPointCount(getInt(jsonObject, "rallyPointCount"));
                allianceStatisticsEntity.setArmyUpkeep(getInt(jsonObject, "armyUpkeep"));
                return allianceStatisticsEntity;
            case 2:
                UnderConstructionEntity ent = new UnderConstructionEntity();
                ent.setDistance(getInt(jsonObject, "distance"));
                ent.setInfo(getString(jsonObject, "info"));
                ent.setTimeLeft(getInt(jsonObject, "timeLeft"));
                ent.setY(getInt(jsonObject, "y"));
                ent.setX(getInt(jsonObject, "x"));
                return ent;
            case 3:
                RecordEmailEntity ent1 = new RecordEmailEntity();
                ent1.setSuccess(getBoolean(jsonObject, "success"));
                return ent1;
            case 4:
                // Both the created person's id and the success flag come from the same top-level
                // object.
                CreatedManEntity ent2 = new CreatedManEntity();
                ent2.setPersonId(getInt(jsonObject, "personId"));
                ent2.setSuccess(getBoolean(jsonObject, "success"));
                return ent2;
            case 5:
                ChristmasGiftClaimEntity ent3 = new ChristmasGiftClaimEntity();
                ent3.setSuccess(getBoolean(jsonObject, "success"));
                return ent3;
            case 6:
                // DoMarryEntity reads no keys; it is returned as its constructor leaves it.
                return new DoMarryEntity();
            case 7:
                InfiltrateSpiesEntity infiltrateSpiesEntity = new InfiltrateSpiesEntity();
                // This branch reads isSuccessfull, not the success key the neighbouring branches
                // use.
                infiltrateSpiesEntity.setSuccessfull(getBoolean(jsonObject, "isSuccessfull"));
                return infiltrateSpiesEntity;
            case 8:
                ThroneHallEntity ent4 = new ThroneHallEntity();
                ent4.setHasHoldingOnSpecialResource(getBoolean(jsonObject, "hasHoldingOnSpecialResource"));
                return ent4;
            case 9:
                // Pairs the contact email with its confirmation flag from the isConfirmed key.
                ContactUsEntity ent5 = new ContactUsEntity();
                ent5.setEmail(getString(jsonObject, "email"));
                ent5.setConfirmed(getBoolean(jsonObject, "isConfirmed"));
                return ent5;
            case 10:
                ViberMessageEntity ent6 = new ViberMessageEntity();
                ent6.setSuccess(getBoolean(jsonObject, "success"));
                return ent6;
        }
        // Fallback for any kind outside 0 through 10; for example kind 11 or -1 reads gold, stone,
        // iron and wood as ints into a SimpleResourcesEntity.
        SimpleResourcesEntity simpleResourcesEntity = new SimpleResourcesEntity();
        simpleResourcesEntity.setGold(getInt(jsonObject, "gold"));
        simpleResourcesEntity.setStone(getInt(jsonObject, "stone"));
        simpleResourcesEntity.setIron(getInt(jsonObject, "iron"));
        simpleResourcesEntity.setWood(getInt(jsonObject, "wood"));
        return simpleResourcesEntity;
    }
}
