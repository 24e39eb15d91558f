/*
 * Reads one element of the inactivePlayers array by delegating to
 * AllianceMembersDeserializer.parseMembersItem.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import json.JsonHelpers;

public final class InactiveMembersItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMembersDeserializer deserializer;

    public InactiveMembersItemDeserializer(AllianceMembersDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Passing true marks the item as an inactive player. All other fields are mapped exactly
        // as for active members.
        return AllianceMembersDeserializer.parseMembersItem(element.getAsJsonObject(), true);
    }
}
