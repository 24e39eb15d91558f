/*
 * Fills the fields that every nomads screen entity shares, such as realm data, wave timing,
 * invasion flags and lives, after a subclass has built its own entity. createEntity is final and
 * calls the abstract createNomadsEntity first. Each subclass therefore reads only its
 * screen-specific keys from the same JsonObject and returns a fresh entity. The shared setters
 * then run on that object. The nested realmData, languageInfo, viewConfig and nextWave values are
 * optional, and each one is stored as null when its JSON object is absent.
 */
package app.nomads3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

public abstract class NomadsAbstractParser<N extends NomadsAbstractEntity> extends EntityDeserializer
{
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context)
    {
        // The subclass hook runs before any shared field is set. Every shared setter below is
        // called unconditionally, so these values replace anything the hook put through the same
        // setters.
        NomadsAbstractEntity entity = this.createNomadsEntity(json);

        NomadsAbstractEntity.RealmData realmData = null;
        // This branch is gated on has() rather than on getObject(). If the key holds something
        // other than an object, including JSON null, Gson's getAsJsonObject on the next line
        // throws ClassCastException.
        if (json.has("realmData"))
        {
            JsonObject realmDataObj = json.getAsJsonObject("realmData");

            realmData = new NomadsAbstractEntity.RealmData();
            realmData.setId(JsonHelpers.getInt(realmDataObj, "id"));
            realmData.setRulesId(JsonHelpers.getInt(realmDataObj, "rulesId"));
            realmData.setRealmUrl(JsonHelpers.getString(realmDataObj, "realmUrl"));

            JsonObject languageInfoObj = JsonHelpers.getObject(realmDataObj, "languageInfo");
            ChooseRealmEntity.LanguageInfo languageInfo = null;

            if (languageInfoObj != null)
            {
                languageInfo = new ChooseRealmEntity.LanguageInfo();
                languageInfo.setCode(JsonHelpers.getString(languageInfoObj, "code"));
                languageInfo.setVersion(JsonHelpers.getInt(languageInfoObj, "version"));
            }
            realmData.setLanguageInfo(languageInfo);

            // The keys in this object are snake_case while the entity uses camelCase setters. Note
            // that the key "quest" feeds setQuests.
            JsonObject viewConfigObj = JsonHelpers.getObject(realmDataObj, "viewConfig");
            ChooseRealmEntity.ViewConfig viewConfig = null;

            if (viewConfigObj != null)
            {
                viewConfig = new ChooseRealmEntity.ViewConfig();
                viewConfig.setVillage(JsonHelpers.getInt(viewConfigObj, "village"));
                viewConfig.setPeopleFaces(JsonHelpers.getInt(viewConfigObj, "people_faces"));
                viewConfig.setDevelopments(JsonHelpers.getInt(viewConfigObj, "developments"));
                viewConfig.setGlobalMap(JsonHelpers.getInt(viewConfigObj, "global_map"));
                viewConfig.setUnits(JsonHelpers.getInt(viewConfigObj, "units"));
                viewConfig.setQuests(JsonHelpers.getInt(viewConfigObj, "quest"));
                viewConfig.setTutorial(JsonHelpers.getInt(viewConfigObj, "tutorial"));
                viewConfig.setAnimationView(JsonHelpers.getInt(viewConfigObj, "animation_view"));
            }
            realmData.setViewConfig(viewConfig);
        }
        entity.setRealmData(realmData);

        entity.setStart(JsonHelpers.getString(json, "start"));
        entity.setFirstWave(JsonHelpers.getString(json, "firstWave"));
        entity.setRealmStartDate(JsonHelpers.getString(json, "realmStartDate"));
        entity.setRealmStartTime(JsonHelpers.getString(json, "realmStartTime"));
        entity.setNomadsInvasionStarted(JsonHelpers.getBoolean(json, "isNomadsInvasionStarted"));
        entity.setNomadsInvasionRealm(JsonHelpers.getBoolean(json, "isNomadsInvasionRealm"));
        entity.setEra(JsonHelpers.getString(json, "era"));
        entity.setContestants(JsonHelpers.getInt(json, "contestants"));
        entity.setLives(JsonHelpers.getInt(json, "lives"));

        // nextWave stays null unless "nextWave" is a JSON object, so any reader of the entity has
        // to allow for null. When the object is present, number and timeLeft are read from it.
        NomadsAbstractEntity.NextWave nextWave = null;
        JsonObject nexWaveObj = JsonHelpers.getObject(json, "nextWave");

        if (nexWaveObj != null)
        {
            nextWave = new NomadsAbstractEntity.NextWave();
            nextWave.setNumber(JsonHelpers.getInt(nexWaveObj, "number"));
            nextWave.setTimeLeft(JsonHelpers.getInt(nexWaveObj, "timeLeft"));
        }
        entity.setNextWave(nextWave);
        // This top-level timeLeft is separate from the nextWave timeLeft read above, and both are
        // stored.
        entity.setRealm(JsonHelpers.getInt(json, "realm"));
        entity.setCanRegister(JsonHelpers.getBoolean(json, "canRegister"));
        entity.setTimeLeft(JsonHelpers.getInt(json, "timeLeft"));
        return entity;
    }

    /**
     * Subclass hook that builds and returns a new entity of the concrete nomads type, filling only
     * its own keys from json. A null return would throw NullPointerException at the first setter
     * call in createEntity.
     */
    public abstract NomadsAbstractEntity createNomadsEntity(JsonObject json);
}
