/*
 * Maps one page of a member's battle list into an AllianceMemberBattlesEntity, reading each battle
 * element through BattlesItemDeserializer.
 */
package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;

public final class AllianceMemberBattlesDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceMemberBattlesEntity entity = new AllianceMemberBattlesEntity();
        entity.setBattles(JsonHelpers.getArray(jsonObject, "battles", new BattlesItemDeserializer(this), AllianceMemberBattlesEntity.BattlesItem.class));
        // The JSON key carries an is prefix that the setter name drops, so renaming either side
        // must keep the key string as it is.
        entity.setLastPage(JsonHelpers.getBoolean(jsonObject, "isLastPage"));
        return entity;
    }
}
