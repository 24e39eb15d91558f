/*
 * Turns one ignored-user JSON element into an IgnoredUserData holding the user id and the start
 * and end timestamps of the ignore, both read as longs.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;

public final class IgnoredUserDeserializer implements JsonHelpers.ElementReader {

    public final IgnoredUsersAdapter owner;

    public IgnoredUserDeserializer(IgnoredUsersAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // A null element is not rejected here; a null object is passed on to the JsonHelpers
        // getters instead of returning early.
        JsonObject asJsonObject = jsonElement != null ? jsonElement.getAsJsonObject() : null;
        owner.getClass();

		int id = JsonHelpers.getInt(asJsonObject, "ignored_user_id");
        long start = JsonHelpers.getLong(asJsonObject, "ignore_start_timestamp");
        long end = JsonHelpers.getLong(asJsonObject, "ignore_end_timestamp");

		return new IgnoredUserData(id, start, end);
    }
}
