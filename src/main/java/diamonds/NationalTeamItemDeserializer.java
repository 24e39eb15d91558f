/*
 * Reads one element of the nationalTeams array into a DiamondsDonateEntity.NationalTeamsItem
 * holding its id and name.
 */
package diamonds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;

public final class NationalTeamItemDeserializer implements JsonHelpers.ElementReader {
    /**
     * The DiamondsDonateDeserializer that created this reader.
     */
    public final DiamondsDonateDeserializer owner;

    public NationalTeamItemDeserializer(DiamondsDonateDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement je) {
        // Each array element must be a JSON object; Gson's getAsJsonObject throws
        // IllegalStateException otherwise.
        JsonObject jo = je.getAsJsonObject();
        DiamondsDonateEntity.NationalTeamsItem item = new DiamondsDonateEntity.NationalTeamsItem();
        item.setId(JsonHelpers.getInt(jo, "id"));
        item.setName(JsonHelpers.getString(jo, "name"));
        return item;
    }
}
