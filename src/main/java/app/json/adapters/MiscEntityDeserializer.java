/*
 * Turns a JSON object into one of several small response entities, choosing which by a kind number
 * fixed at construction. Each kind reads its own flat set of keys through the JsonHelpers getters.
 * createEntity is the EntityDeserializer hook, so the base class decides when it runs and supplies
 * the JSON object and the Gson context. Kinds 0 through 7 each map to a specific entity, and any
 * other value falls back to a generic success result.
 */
package app.json.adapters;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.entity.logout.LogoutEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

import gsoncontext.GsonContextHolder;

public final class MiscEntityDeserializer extends EntityDeserializer {
    /**
     * Selects the branch in createEntity; because it is final, an instance always builds the same
     * entity type, and a different type needs a different instance.
     */
    public final int kind;

    public MiscEntityDeserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                         JsonDeserializationContext context) {
        switch (kind) {
            case 0:
                RedeemEntity redeemEntity = new RedeemEntity();
                redeemEntity.setMessage(getString(jsonObject, "message"));
                redeemEntity.setSuccess(getBoolean(jsonObject, "success"));
                return redeemEntity;
            case 1:
                TermsOfUseEntity termsEntity = new TermsOfUseEntity();
                termsEntity.setTermsOfUse(getString(jsonObject, "termsOfUse"));
                termsEntity.setPrivacyPolicy(getString(jsonObject, "privacyPolicy"));
                return termsEntity;
            case 2:
                // MarketingEntity here and MissionCancelEntity and LogoutEntity below read no
                // keys; they are returned exactly as their constructors leave them.
                return new MarketingEntity();
            case 3:
                EspionageScoutingEntity scoutingEntity = new EspionageScoutingEntity();
                scoutingEntity.setGoldPositive(getBoolean(jsonObject, "isGoldPositive"));
                scoutingEntity.setFieldIntelligenceUndergoing(getBoolean(jsonObject, "isFieldIntelligenceUndergoing"));
                scoutingEntity.setFirstFieldIntelligence(getBoolean(jsonObject, "isFirstFieldIntelligence"));
                scoutingEntity.setLastFullScouting(getString(jsonObject, "lastFullScouting"));
                scoutingEntity.setNewReportAvailableIn(getInt(jsonObject, "newReportAvailableIn"));
                scoutingEntity.setSpiesOnField(getInt(jsonObject, "spiesOnField"));
                scoutingEntity.setSpiesScouting(getInt(jsonObject, "spiesScouting"));
                scoutingEntity.setFromProvince(getString(jsonObject, "fromProvince"));
                return scoutingEntity;
            case 4:
                TemplatesListEntity listEntity = new TemplatesListEntity();
                listEntity.setMaxPresets(getInt(jsonObject, "maxPresets"));
                listEntity.setFreeSlots(getInt(jsonObject, "freeSlots"));
                // armyPresets stays null when the key is absent; when present, the nested value
                // goes back through the Gson context, so ArmyPresets is built by whatever that
                // context resolves for the type rather than by the flat getters.
                ArmyPresets armyPresets = null;
                if (jsonObject.has("armyPresets")) {
                    JsonElement jsonElement = jsonObject.get("armyPresets");
                    // The cast requires the context passed in to be a
                    // GsonContextHolder.GsonBinder; with any other JsonDeserializationContext this
                    // line throws ClassCastException.
                    armyPresets = (ArmyPresets) ((GsonContextHolder.GsonBinder) context).deserialize(jsonElement, ArmyPresets.class);
                }
                listEntity.setArmyPresets(armyPresets);
                return listEntity;
            case 5:
                MarryAbroadEntity abroadEntity = new MarryAbroadEntity();
                abroadEntity.setSuccessfullySent(getBoolean(jsonObject, "isSuccessfullySent"));
                return abroadEntity;
            case 6:
                return new MissionCancelEntity();
            case 7:
                return new LogoutEntity();
        }
        // Reached for every kind not matched above, negatives included; for example an instance
        // built with kind 8 or -1 returns a RequestSuccessfullResultEntity whose flag comes from
        // the isSuccessfull key.
        RequestSuccessfullResultEntity ent = new RequestSuccessfullResultEntity();
        ent.setSuccessfull(getBoolean(jsonObject, "isSuccessfull"));
        return ent;
    }
}
