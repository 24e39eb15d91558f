/*
 * Builds a TreasuryDonateTabEntity from a JSON object through the EntityDeserializer createEntity
 * hook. It copies the user name, donation percentage, donation limit and the attack flag. It then
 * maps two optional nested objects, availableResources and allianceResources, each holding wood,
 * iron, stone and gold as longs. The two nested blocks follow the same pattern but fill distinct
 * entity classes.
 */
package treasury;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryDonateTabEntity;

public final class TreasuryDonateTabDeserializer extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext deserializationContext) {
        TreasuryDonateTabEntity treasuryDonateTabEntity = new TreasuryDonateTabEntity();
        treasuryDonateTabEntity.setUserName(JsonHelpers.getString(json, "userName"));
        // donationPercentage stays a string, while donationLimit is read as a long.
        treasuryDonateTabEntity.setDonationPercentage(JsonHelpers.getString(json, "donationPercentage"));
        treasuryDonateTabEntity.setDonationLimit(JsonHelpers.getLong(json, "donationLimit"));
        // The JSON key is "isUnderAttack", the same name as the setter's field.
        treasuryDonateTabEntity.setIsUnderAttack(JsonHelpers.getBoolean(json, "isUnderAttack"));
        // availableResources and allianceResources come from separate JSON objects. If either is
        // missing, its field on the entity is set to null and the other is unaffected.
        JsonObject object = JsonHelpers.getObject(json, "availableResources");
        TreasuryDonateTabEntity.AvailableResources availableResources = object == null ? null : new TreasuryDonateTabEntity.AvailableResources();
        if (availableResources != null) {
            availableResources.setWood(JsonHelpers.getLong(object, "wood"));
            availableResources.setIron(JsonHelpers.getLong(object, "iron"));
            availableResources.setStone(JsonHelpers.getLong(object, "stone"));
            availableResources.setGold(JsonHelpers.getLong(object, "gold"));
        }
        treasuryDonateTabEntity.setAvailableResources(availableResources);
        // object2 is the allianceResources object, read from the same top level as
        // availableResources rather than from inside it.
        JsonObject object2 = JsonHelpers.getObject(json, "allianceResources");
        TreasuryDonateTabEntity.AllianceResources allianceResources = object2 == null ? null : new TreasuryDonateTabEntity.AllianceResources();
        if (allianceResources != null) {
            allianceResources.setWood(JsonHelpers.getLong(object2, "wood"));
            allianceResources.setIron(JsonHelpers.getLong(object2, "iron"));
            allianceResources.setStone(JsonHelpers.getLong(object2, "stone"));
            allianceResources.setGold(JsonHelpers.getLong(object2, "gold"));
        }
        treasuryDonateTabEntity.setAllianceResources(allianceResources);
        return treasuryDonateTabEntity;
    }
}
