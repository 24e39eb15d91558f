/*
 * Reads one element of the treasury-total "members" array into a MembersItem, copying user id,
 * name and the amounts donated and drawn; JsonHelpers.getArray calls it per element.
 */
package app.parse.alliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;

public final class TotalMemberParser implements JsonHelpers.ElementReader{

    public final AllianceDiamondTotalDeserializer owner;

    public TotalMemberParser(final AllianceDiamondTotalDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement elem){
        // Non-object elements make Gson's getAsJsonObject throw.
        final JsonObject o = elem.getAsJsonObject();
        final AllianceDiamondTreasuryTotalEntity.MembersItem m = new AllianceDiamondTreasuryTotalEntity.MembersItem();
        m.setUserId(JsonHelpers.getInt(o, "userId"));
        m.setName(JsonHelpers.getString(o, "name"));
        // Both amounts are read as ints, unlike the long quotas read by QuotaMemberParser.
        m.setAmountDonated(JsonHelpers.getInt(o, "amountDonated"));
        m.setAmountDrawn(JsonHelpers.getInt(o, "amountDrawn"));
        return m;
    }
}
