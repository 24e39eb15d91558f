/*
 * Element reader that passes each array entry, as a JSON object, to
 * CavesRewardsDeserializer.parseCavesReward. It supplies the owning rewards deserializer and the
 * Gson context, so a rewards list reuses that static parser for its entries.
 */
package app.entity.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class ListEntityDeserializer implements JsonHelpers.ElementReader {
    public final CavesRewardsDeserializer entityParser;
    public final JsonDeserializationContext jsonContext;

    public ListEntityDeserializer(CavesRewardsDeserializer parser, JsonDeserializationContext context) {
        this.entityParser = parser;
        this.jsonContext = context;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject object = null;
        // A null element is passed on as a null object. Gson's getAsJsonObject throws
        // IllegalStateException for an element that is not a JSON object.
        if (element != null) {
            object = element.getAsJsonObject();
        }

        JsonDeserializationContext context = this.jsonContext;
        return CavesRewardsDeserializer.parseCavesReward(this.entityParser, object, context);
    }
}
