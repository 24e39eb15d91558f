/*
 * Lets JsonHelpers read each "allianceMembers" element. read turns the element into a JsonObject
 * and hands it to the parent's readAllianceMembersItem, where the mapping lives. Gson's
 * getAsJsonObject throws if the element is not an object.
 */
package app.alliance.donations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class AllianceMembersItemDeserializer implements
        JsonHelpers.ElementReader {
    public final AllianceArmyDonationsDeserializer parent;

    public AllianceMembersItemDeserializer(AllianceArmyDonationsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        return parent.readAllianceMembersItem(jsonValue);
    }
}
