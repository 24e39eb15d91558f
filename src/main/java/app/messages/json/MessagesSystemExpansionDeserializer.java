/*
 * Builds a MessagesSystemExpansionEntity from a JSON object. It copies three scalar fields and a
 * terrain string, and fills three arrays through JsonHelpers.getArray, each with its own element
 * reader. Each reader is created new for this call and given this deserializer as its owner, and
 * it turns one array element into one item.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

public final class MessagesSystemExpansionDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT,
                                         JsonDeserializationContext context) {
        MessagesSystemExpansionEntity expansion = new MessagesSystemExpansionEntity();
        expansion.setExpansionName(JsonHelpers.getString(json, "expansionName"));
        expansion.setHoldingId(JsonHelpers.getInt(json, "holdingId"));
        expansion.setHoldingType(JsonHelpers.getInt(json, "holdingType"));
        // The cast to DalnoTo[] succeeds only if getArray builds its array with DalnoTo.class as
        // the component type, so the class argument must match the cast.
        expansion.setDalnoTo((MessagesSystemExpansionEntity.DalnoTo[])
                JsonHelpers.getArray(
                        json,
                        "dalnoTo",
                        new DalnoToDeserializer(this), MessagesSystemExpansionEntity.DalnoTo.class));
        expansion.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        expansion.setTerrainModifiers((MessagesSystemExpansionEntity.TerrainModifiersItem[])
                JsonHelpers.getArray(
                        json,
                        "terrainModifiers",
                        new TerrainModifierDeserializer(this), MessagesSystemExpansionEntity.TerrainModifiersItem.class));
        // Unlike the two arrays above, this result is passed without a cast, so the setter takes
        // getArray's declared return type directly.
        expansion.setGovernorSkillBonuses(
                JsonHelpers.getArray(
                        json,
                        "governorSkillBonuses",
                        new GovernorSkillBonusDeserializer(this)
                , MessagesSystemExpansionEntity.GovernorSkillBonusesItem.class));
        return expansion;
    }
}
