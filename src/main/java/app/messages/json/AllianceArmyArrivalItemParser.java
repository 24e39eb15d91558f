/*
 * Reader passed to JsonHelpers.getArray for the army array of an alliance army arrival message. It
 * unwraps each element and lets the owning parser build the ArmyItem.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AllianceArmyArrivalItemParser implements JsonHelpers.ElementReader {
    public final AllianceArmyArrivalParser owner;

    public AllianceArmyArrivalItemParser(AllianceArmyArrivalParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as a number or a null literal.
        JsonObject jsonObj = element.getAsJsonObject();
        //Deserializer invocation for JSON type ArmyItem
        MessagesSystemAllianceArmyArrivalEntity.ArmyItem entity = 
                owner.deserializeMessagesSystemAllianceArmyArrival_ArmyItem(jsonObj);
        return entity;
    }
}
