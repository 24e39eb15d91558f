/*
 * Reads one entry of the trainings array into AllianceMemberAmiesEntity.TrainingsItem for
 * AllianceMemberAmiesDeserializer.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;

public final class TrainingsItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMemberAmiesDeserializer deserializer;

    public TrainingsItemDeserializer(AllianceMemberAmiesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Each element must be a JSON object, or getAsJsonObject throws.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceMemberAmiesEntity.TrainingsItem item = new AllianceMemberAmiesEntity.TrainingsItem();
        item.setProvince(JsonHelpers.getString(jsonObject, "province"));
        // Here type is read as an int, whereas ArmyItemDeserializer reads its type key as a
        // string.
        item.setType(JsonHelpers.getInt(jsonObject, "type"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setCount(JsonHelpers.getInt(jsonObject, "count"));
        // timeLeft is stored as received, without any unit conversion.
        item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
        // The JSON key isPending loses its is prefix in the setter name.
        item.setPending(JsonHelpers.getBoolean(jsonObject, "isPending"));
        return item;
    }
}
