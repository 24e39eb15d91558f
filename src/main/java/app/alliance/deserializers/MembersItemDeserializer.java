/*
 * Reads one element of the members array through the shared
 * AllianceMembersDeserializer.parseMembersItem.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import json.JsonHelpers;

public final class MembersItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMembersDeserializer deserializer;

    public MembersItemDeserializer(AllianceMembersDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Passing false marks the item as an active member, the counterpart of the inactive
        // reader's true.
        return AllianceMembersDeserializer.parseMembersItem(element.getAsJsonObject(), false);
    }
}
