/*
 * Reads one element of the quotas "members" array into a MembersItem with id, name and quota,
 * called once per element by JsonHelpers.getArray.
 */
package app.parse.alliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;

public final class QuotaMemberParser implements JsonHelpers.ElementReader{

    public final AllianceDiamondQuotasDeserializer owner;

    public QuotaMemberParser(final AllianceDiamondQuotasDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement elem){
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        final JsonObject o = elem.getAsJsonObject();
        final AllianceDiamondTreasuryQuotasTabEntity.MembersItem m = new AllianceDiamondTreasuryQuotasTabEntity.MembersItem();
        m.setId(JsonHelpers.getInt(o, "id"));
        m.setName(JsonHelpers.getString(o, "name"));
        // Read as a long while id is an int, matching the width of the top-level diamondsQuota.
        m.setQuota(JsonHelpers.getLong(o, "quota"));
        return m;
    }
}
