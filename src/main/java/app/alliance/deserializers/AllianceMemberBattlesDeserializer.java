package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.l_2;
import com.google.gson.p_2;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;

/**
 * Builds one page of member battles.
 */
public final class AllianceMemberBattlesDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(p_2 jsonObject, Type type, l_2 context) {
        AllianceMemberBattlesEntity entity = new AllianceMemberBattlesEntity();
        entity.setBattles((AllianceMemberBattlesEntity.BattlesItem[]) JsonHelpers.getArray(jsonObject, "battles", new BattlesItemDeserializer(this)));
        // The isLastPage flag tells the caller whether more pages can be asked for.
        entity.setLastPage(JsonHelpers.getBoolean(jsonObject, "isLastPage"));
        return entity;
    }
}
