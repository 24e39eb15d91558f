/*
 * Turns one JSON object from the "governorSkillBonuses" array into a GovernorSkillBonusesItem with
 * its "text" and "value" strings. MessagesSystemExpansionDeserializer creates a fresh instance per
 * parse and hands it to JsonHelpers.getArray, which passes it array elements.
 */
package app.messages.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

public final class GovernorSkillBonusDeserializer implements JsonHelpers.ElementReader {
    public final MessagesSystemExpansionDeserializer owner;

    public GovernorSkillBonusDeserializer(MessagesSystemExpansionDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws if the element is not a JSON object, so one malformed
        // entry stops the read.
        JsonObject jsonItem = element.getAsJsonObject();
        MessagesSystemExpansionEntity.GovernorSkillBonusesItem skillItem = new MessagesSystemExpansionEntity.GovernorSkillBonusesItem();
        skillItem.setText(JsonHelpers.getString(jsonItem, "text"));
        skillItem.setValue(JsonHelpers.getString(jsonItem, "value"));
        return skillItem;
    }
}
