/*
 * Turns one allianceMembers element for TreasuryAllDonationsTabDeserializer into a
 * TreasuryAllDonationsTabEntity.AllianceMembersItem. It copies the member id, name and donation
 * percentage. It then maps the member's optional resources object into a nested Resources holding
 * wood, iron, stone and gold as longs.
 */
package treasury;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryAllDonationsTabEntity;

public final class AllianceMembersItemDeserializer implements JsonHelpers.ElementReader {
    public final TreasuryAllDonationsTabDeserializer owner;

    public AllianceMembersItemDeserializer(TreasuryAllDonationsTabDeserializer treasuryAllDonationsTabDeserializer) {
        this.owner = treasuryAllDonationsTabDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement arrayItem) {
        JsonObject json = arrayItem.getAsJsonObject();
        this.owner.getClass();
        TreasuryAllDonationsTabEntity.AllianceMembersItem allianceMembersItem = new TreasuryAllDonationsTabEntity.AllianceMembersItem();
        allianceMembersItem.setId(JsonHelpers.getInt(json, "id"));
        allianceMembersItem.setName(JsonHelpers.getString(json, "name"));
        // donationPercentage is kept as a string, so any numeric use must parse it.
        allianceMembersItem.setDonationPercentage(JsonHelpers.getString(json, "donationPercentage"));
        // With no resources object, resources stays null and the item gets a null Resources rather
        // than zeros.
        JsonObject object = JsonHelpers.getObject(json, "resources");
        TreasuryAllDonationsTabEntity.AllianceMembersItem.Resources resources = null;
        if (object != null) {
            resources = new TreasuryAllDonationsTabEntity.AllianceMembersItem.Resources();
            // Resource amounts are read as long, the same type TreasuryAllDonationsTabDeserializer
            // uses for the alliance-wide totals.
            resources.setWood(JsonHelpers.getLong(object, "wood"));
            resources.setIron(JsonHelpers.getLong(object, "iron"));
            resources.setStone(JsonHelpers.getLong(object, "stone"));
            resources.setGold(JsonHelpers.getLong(object, "gold"));
        }
        allianceMembersItem.setResources(resources);
        return allianceMembersItem;
    }
}
