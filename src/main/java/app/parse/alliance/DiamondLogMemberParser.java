/*
 * Reads one element of the diamond-log "members" array into a MembersItem, copying name, action,
 * amount, date and user id; JsonHelpers.getArray calls it once per element.
 */
package app.parse.alliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;

public final class DiamondLogMemberParser implements JsonHelpers.ElementReader{

    public final AllianceDiamondLogDeserializer owner;

    public DiamondLogMemberParser(final AllianceDiamondLogDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement elem){
        // Gson's getAsJsonObject throws unless the element is a JSON object.
        final JsonObject o = elem.getAsJsonObject();
        final AllianceDiamondTreasuryDiamondLogEntity.MembersItem m = new AllianceDiamondTreasuryDiamondLogEntity.MembersItem();
        m.setName(JsonHelpers.getString(o, "name"));
        m.setAction(JsonHelpers.getInt(o, "action"));
        m.setAmount(JsonHelpers.getInt(o, "amount"));
        // The date stays a string; it is not parsed here.
        m.setDate(JsonHelpers.getString(o, "date"));
        m.setUserId(JsonHelpers.getInt(o, "userId"));
        return m;
    }
}
