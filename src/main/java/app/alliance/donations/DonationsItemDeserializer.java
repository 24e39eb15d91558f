/*
 * Lets JsonHelpers read each "donations" element. read turns the element into a JsonObject and
 * passes it to the parent's readDonationsItem, where the fields are mapped. Gson's getAsJsonObject
 * throws if the element is not an object.
 */
package app.alliance.donations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class DonationsItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceArmyDonationsDeserializer parent;

    public DonationsItemDeserializer(AllianceArmyDonationsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        return parent.readDonationsItem(jsonValue);
    }
}
