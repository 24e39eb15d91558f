/*
 * Builds a DiamondsDonateEntity from a JSON object: availableDiamonds is read as an int, and each
 * element of the nationalTeams array is turned into a NationalTeamsItem by
 * NationalTeamItemDeserializer.
 */
package diamonds;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;

public final class DiamondsDonateDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        DiamondsDonateEntity entity = new DiamondsDonateEntity();
        entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
        // The value returned by getArray is cast to the item array type, which must match the
        // element class passed alongside it.
        entity.setNationalTeams((DiamondsDonateEntity.NationalTeamsItem[]) JsonHelpers.getArray(jsonObject, "nationalTeams", new NationalTeamItemDeserializer(this), DiamondsDonateEntity.NationalTeamsItem.class));
        return entity;
    }
}
