/*
 * Converts one entry of the governments object into a GovernmentsEntity.Government. It reads the
 * title and slogan and, when present, the positive and negative string arrays, each through its
 * matching per-element converter.
 */
package app.governments;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;

public final class GovernmentConverter implements JsonHelpers.ElementReader {
    public final GovernmentsDeserializer owner;

    public GovernmentConverter(GovernmentsDeserializer owner) {
        this.owner = owner;
    }
    @Override
    public final Serializable read(JsonElement element) {
        // Gson throws if the element is not a JSON object.
        JsonObject source = element.getAsJsonObject();

        GovernmentsEntity.Government g = new GovernmentsEntity.Government();

        g.setTitle(JsonHelpers.getString(source, "title"));
        g.setSlogan(JsonHelpers.getString(source, "slogan"));

        // A missing key skips the setter, so the entity keeps its starting value rather than
        // getting an empty array.
        if (source.has("positive")) {
            JsonArray positiveArray = source.getAsJsonArray("positive");
            g.setPositives(JsonHelpers.readArray(positiveArray, new PositiveGovernmentConverter(), String.class));
        }

        if (source.has("negative")) {
            JsonArray negativeArray = source.getAsJsonArray("negative");
            g.setNegatives(JsonHelpers.readArray(negativeArray, new NegativeGovernmentConverter(), String.class));

        }

        return g;
    }
}
