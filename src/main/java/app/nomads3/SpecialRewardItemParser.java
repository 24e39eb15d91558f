/*
 * Turns one element of the rewards "special" array into a SpecialRewardItem with title,
 * description and image strings. NomadsRewardsParser creates one of these readers for each read of
 * that array.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

public final class SpecialRewardItemParser implements ElementReader
{
    public final NomadsRewardsParser parent;

    public SpecialRewardItemParser(NomadsRewardsParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The element is used without a null check, so it must be a non-null JSON object.
        JsonObject json = elem.getAsJsonObject();
        NomadsRewardsEntity.SpecialRewardItem item = new NomadsRewardsEntity.SpecialRewardItem();
        item.setTitle(JsonHelpers.getString(json, "title"));
        item.setDescription(JsonHelpers.getString(json, "description"));
        item.setImage(JsonHelpers.getString(json, "image"));
        return item;
    }
}
