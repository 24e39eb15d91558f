/*
 * Builds a ProfileTabEntity from one great person profile object. Strings, ints and flags are
 * copied key by key. Only isAlive and isOwn get an explicit default when their key is absent. The
 * talents array is read through TalentReader, which receives this deserializer as owner.
 */
package greatpersonparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;

public final class ProfileDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ProfileTabEntity profileTabEntity = new ProfileTabEntity();
        profileTabEntity.setName(JsonHelpers.getString(json, "name"));
        profileTabEntity.setImg(JsonHelpers.getString(json, "img"));
        profileTabEntity.setAge(JsonHelpers.getInt(json, "age"));
        profileTabEntity.setAgeString(JsonHelpers.getString(json, "ageString"));
        profileTabEntity.setAssignment(JsonHelpers.getString(json, "assignment"));
        profileTabEntity.setMaritialStatus(JsonHelpers.getString(json, "maritialStatus"));
        // isMarried feeds setMarried and, like every flag except isAlive and isOwn, gets no
        // explicit default here.
        profileTabEntity.setMarried(JsonHelpers.getBoolean(json, "isMarried"));
        // a missing "isAlive" flag counts as alive
        if (json.has("isAlive")) {
            // For example, {"isAlive": false} stores false, while an object without the key stores
            // true; a key that is present is read as given.
            profileTabEntity.setAlive(JsonHelpers.getBoolean(json, "isAlive"));
        } else {
            profileTabEntity.setAlive(true);
        }
        // isEmperor and isHeir are separate flags read independently; nothing here checks one
        // against the other.
        profileTabEntity.setEmperor(JsonHelpers.getBoolean(json, "isEmperor"));
        profileTabEntity.setHeir(JsonHelpers.getBoolean(json, "isHeir"));
        profileTabEntity.setMaritalPeaceBrokenCount(JsonHelpers.getInt(json, "maritalPeaceBrokenCount"));
        profileTabEntity.setHasGrandchildren(JsonHelpers.getBoolean(json, "hasGrandchildren"));
        profileTabEntity.setFamilyMember(JsonHelpers.getBoolean(json, "isFamilyMember"));
        profileTabEntity.setInCourt(JsonHelpers.getBoolean(json, "isInCourt"));
        profileTabEntity.setCourtFull(JsonHelpers.getBoolean(json, "isCourtFull"));
        profileTabEntity.setOwnPerson(JsonHelpers.getBoolean(json, "isOwnPerson"));
        // a missing "isOwn" flag counts as own
        if (json.has("isOwn")) {
            // This follows the same present-or-default rule as isAlive: {"isOwn": false} stores
            // false and a missing key stores true. isOwnPerson above is a separate key with no
            // such default.
            profileTabEntity.setOwn(JsonHelpers.getBoolean(json, "isOwn"));
        } else {
            profileTabEntity.setOwn(true);
        }
        profileTabEntity.setHasPendingGovernorTraining(JsonHelpers.getBoolean(json, "hasPendingGovernorTraining"));
        profileTabEntity.setHasPendingGeneralTraining(JsonHelpers.getBoolean(json, "hasPendingGeneralTraining"));
        profileTabEntity.setLevelUpGovernor(JsonHelpers.getBoolean(json, "levelUpGovernor"));
        profileTabEntity.setLevelUpGeneral(JsonHelpers.getBoolean(json, "levelUpGeneral"));
        profileTabEntity.setHasPendingMarriage(JsonHelpers.getBoolean(json, "hasPendingMarriage"));
        // Talents are parsed element by element by TalentReader, and the result feeds setTalents
        // without a cast.
        profileTabEntity.setTalents(JsonHelpers.getArray(json, "talents", new TalentReader(this), ProfileTabEntity.TalentsItem.class));
        profileTabEntity.setOnMission(JsonHelpers.getBoolean(json, "isOnMission"));
        // personType and missionDirection arrive as ints and are stored unchanged.
        profileTabEntity.setPersonType(JsonHelpers.getInt(json, "personType"));
        profileTabEntity.setMissionDirection(JsonHelpers.getInt(json, "missionDirection"));
        profileTabEntity.setNextPersonId(JsonHelpers.getInt(json, "nextPersonId"));
        // nextPersonId and prevPersonId are copied the same way as in GeneralGovernorDeserializer.
        profileTabEntity.setPrevPersonId(JsonHelpers.getInt(json, "prevPersonId"));
        profileTabEntity.setCanExile(JsonHelpers.getBoolean(json, "canExile"));
        profileTabEntity.setExiled(JsonHelpers.getBoolean(json, "isExiled"));
        profileTabEntity.setRarity(JsonHelpers.getString(json, "rarity"));
        return profileTabEntity;
    }
}
