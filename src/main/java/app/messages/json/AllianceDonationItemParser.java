/*
 * Reader given to JsonHelpers.getArray for the army array of a donation message. It delegates each
 * element to AllianceDonationParser.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AllianceDonationItemParser implements JsonHelpers.ElementReader {
    public final AllianceDonationParser owner;

    public AllianceDonationItemParser(AllianceDonationParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Fails with IllegalStateException for any non-object element.
        JsonObject jsonObj = element.getAsJsonObject();
        return owner.deserializeMessagesSystemAllianceDonation_ArmyItem(jsonObj);
    }
}
