/*
 * Builds a TreasuryAllDonationsTabEntity from a JSON object through the EntityDeserializer
 * createEntity hook. It reads userId and maps the optional allianceResources object into four long
 * resource totals. It reads the allianceMembers array item by item through
 * AllianceMembersItemDeserializer, which is given this instance as owner.
 */
package treasury;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryAllDonationsTabEntity;

public final class TreasuryAllDonationsTabDeserializer extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext deserializationContext) {
        TreasuryAllDonationsTabEntity treasuryAllDonationsTabEntity = new TreasuryAllDonationsTabEntity();
        treasuryAllDonationsTabEntity.setUserId(JsonHelpers.getInt(json, "userId"));
        JsonObject object = JsonHelpers.getObject(json, "allianceResources");
        // A missing allianceResources object leaves the totals null on the entity rather than
        // building one filled with zeros.
        TreasuryAllDonationsTabEntity.AllianceResources allianceResources = object == null ? null : new TreasuryAllDonationsTabEntity.AllianceResources();
        if (allianceResources != null) {
            allianceResources.setWood(JsonHelpers.getLong(object, "wood"));
            allianceResources.setIron(JsonHelpers.getLong(object, "iron"));
            allianceResources.setStone(JsonHelpers.getLong(object, "stone"));
            allianceResources.setGold(JsonHelpers.getLong(object, "gold"));
        }
        treasuryAllDonationsTabEntity.setAllianceResources(allianceResources);
        // Each member is built with its own optional resources. The cast needs getArray to return
        // an actual AllianceMembersItem[].
        treasuryAllDonationsTabEntity.setAllianceMembers((TreasuryAllDonationsTabEntity.AllianceMembersItem[]) JsonHelpers.getArray(json, "allianceMembers", new AllianceMembersItemDeserializer(this), TreasuryAllDonationsTabEntity.AllianceMembersItem.class));
        return treasuryAllDonationsTabEntity;
    }
}
