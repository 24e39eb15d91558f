/*
 * Builds an AllianceMemberAmiesEntity from one JSON object. The user name is read directly. The
 * army and trainings arrays go to JsonHelpers.getArray, which uses a reader per element to build
 * each item.
 */
package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;

public final class AllianceMemberAmiesDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceMemberAmiesEntity entity = new AllianceMemberAmiesEntity();
        entity.setUserName(JsonHelpers.getString(jsonObject, "userName"));
        // Each element reader gets this deserializer as its owner. The element class passed last
        // matches the array type the result is cast to.
        entity.setArmy((AllianceMemberAmiesEntity.ArmyItem[]) JsonHelpers.getArray(jsonObject, "army", new ArmyItemDeserializer(this), AllianceMemberAmiesEntity.ArmyItem.class));
        entity.setTrainings((AllianceMemberAmiesEntity.TrainingsItem[]) JsonHelpers.getArray(jsonObject, "trainings", new TrainingsItemDeserializer(this), AllianceMemberAmiesEntity.TrainingsItem.class));
        return entity;
    }
}
