package app.messages.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

/**
 * Reads one element of the "dalnoTo" array into a DalnoTo; the owner field is kept but
 * never read here.
 */
public final class DalnoToDeserializer implements JsonHelpers.ElementReader {
    public final MessagesSystemExpansionDeserializer owner;

    public DalnoToDeserializer(MessagesSystemExpansionDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // getAsJsonObject throws if the element is not a JSON object, so a non-object array entry
        // aborts the whole parse.
        JsonObject jsonItem = element.getAsJsonObject();
        MessagesSystemExpansionEntity.DalnoTo dalnoTo = new MessagesSystemExpansionEntity.DalnoTo();
        dalnoTo.setTitle(JsonHelpers.getString(jsonItem, "title"));
        dalnoTo.setText(JsonHelpers.getString(jsonItem, "text"));
        return dalnoTo;
    }
}
