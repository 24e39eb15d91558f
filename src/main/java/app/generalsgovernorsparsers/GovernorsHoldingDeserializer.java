/*
 * Converts one holding from a governors response into a GovernorsEntity.HoldingsItem. The id, type
 * and number come from the holding itself, and an optional "selectedGovernor" object becomes a
 * nested SelectedGovernor. Compared with HoldingsItemDeserializer, the nested object also carries
 * baby status, whether skill bonuses will be lost, and a string list of skills.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;

public final class GovernorsHoldingDeserializer implements JsonHelpers.ElementReader {
    public final GovernorsDeserializer parent;

    public GovernorsHoldingDeserializer(GovernorsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Expects a non-null JSON object; getAsJsonObject throws for anything else.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        GovernorsEntity.HoldingsItem item = new GovernorsEntity.HoldingsItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setType(JsonHelpers.getInt(jsonObject, "type"));
        item.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        JsonObject jo = JsonHelpers.getObject(jsonObject, "selectedGovernor");
        GovernorsEntity.HoldingsItem.SelectedGovernor selectedGovernor;
        // When getObject returns null, no SelectedGovernor is built and the item stores null, so
        // code reading the item has to handle that case.
        if (jo == null) {
            selectedGovernor = null;
        } else {
            selectedGovernor = new GovernorsEntity.HoldingsItem.SelectedGovernor();
            selectedGovernor.setId(JsonHelpers.getInt(jo, "id"));
            selectedGovernor.setImg(JsonHelpers.getString(jo, "img"));
            selectedGovernor.setLevel(JsonHelpers.getInt(jo, "level"));
            // JSON flags named "isX" map to setters without the "is" prefix, for example
            // "isEmperor" to setEmperor and "isHeir" to setHeir.
            selectedGovernor.setEmperor(JsonHelpers.getBoolean(jo, "isEmperor"));
            selectedGovernor.setHeir(JsonHelpers.getBoolean(jo, "isHeir"));
            selectedGovernor.setOnMission(JsonHelpers.getBoolean(jo, "isOnMission"));
            selectedGovernor.setHasPendingTraining(JsonHelpers.getBoolean(jo, "hasPendingTraining"));
            selectedGovernor.setHasPendingSkills(JsonHelpers.getBoolean(jo, "hasPendingSkills"));
            selectedGovernor.setBaby(JsonHelpers.getBoolean(jo, "isBaby"));
            selectedGovernor.setWillLoseSkillBonuses(JsonHelpers.getBoolean(jo, "willLoseSkillBonuses"));
            // Skills are read as a string array through the shared STRING_READER.
            selectedGovernor.setSkills(JsonHelpers.<String>getArray(jo, "skills", JsonHelpers.ElementReader.STRING_READER, String.class));
            selectedGovernor.setExiled(JsonHelpers.getBoolean(jo, "isExiled"));
            selectedGovernor.setRarity(JsonHelpers.getString(jo, "rarity"));
        }
        item.setSelectedGovernor(selectedGovernor);
        return item;
    }
}
