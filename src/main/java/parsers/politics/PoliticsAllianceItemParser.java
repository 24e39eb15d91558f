/*
 * Maps one element of the "alliances" array in an influence range response onto a
 * PoliticsInfluenceRangeEntity.AlliancesItem. PoliticsInfluenceRangeParser creates it with itself
 * as parent.
 */
package parsers.politics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;

public final class PoliticsAllianceItemParser implements JsonHelpers.ElementReader {
    public final PoliticsInfluenceRangeParser parent;

    public PoliticsAllianceItemParser(PoliticsInfluenceRangeParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();

        PoliticsInfluenceRangeEntity.AlliancesItem item = new PoliticsInfluenceRangeEntity.AlliancesItem();
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        // percent is read as a double, so fractional shares survive; castles and the id are ints.
        item.setPercent(JsonHelpers.getDouble(jsonObject, "percent"));
        item.setCastles(JsonHelpers.getInt(jsonObject, "castles"));
        // The JSON key is plain "id", but it lands in the allianceId field.
        item.setAllianceId(JsonHelpers.getInt(jsonObject, "id"));
        return item;
    }
}
