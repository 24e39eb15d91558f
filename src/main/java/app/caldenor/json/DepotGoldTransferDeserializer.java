package app.caldenor.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;

/**
 * Builds the gold transfer entity; gold amounts are read as long, while capacity and gold are read
 * as int.
 */
public final class DepotGoldTransferDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        CaldeNorGoldTransferEntity entity = new CaldeNorGoldTransferEntity();
        entity.setGoldToReceive(JsonHelpers.getLong(jsonObject, "goldToReceive"));
        entity.setGoldToSend(JsonHelpers.getLong(jsonObject, "goldToSend"));
        entity.setSupplyWagonCount(JsonHelpers.getLong(jsonObject, "supplyWagonCount"));
        entity.setCapacity(JsonHelpers.getInt(jsonObject, "capacity"));
        entity.setGold(JsonHelpers.getInt(jsonObject, "gold"));
        // The cast relies on getArray returning an array typed as AllianceMembersItem[].
        entity.setAllianceMembers((CaldeNorGoldTransferEntity.AllianceMembersItem[])
                JsonHelpers.getArray(jsonObject, "allianceMembers", new DepotMemberDeserializer(this), CaldeNorGoldTransferEntity.AllianceMembersItem.class));
        // A missing selectedMember gives null.
        entity.setSelectedMember(readSelectedMember(JsonHelpers.getObject(jsonObject, "selectedMember")));
        return entity;
    }

    private CaldeNorGoldTransferEntity.SelectedMember readSelectedMember(JsonObject jsonObject) {
        return jsonObject == null ? null : readSelectedMember(new CaldeNorGoldTransferEntity.SelectedMember(), jsonObject);
    }

    /**
     * Fills the given member with id, name, gold amounts, tax and time and returns it.
     */
    private CaldeNorGoldTransferEntity.SelectedMember readSelectedMember(
            CaldeNorGoldTransferEntity.SelectedMember member, JsonObject object) {
        member.setId(JsonHelpers.getInt(object, "id"));
        member.setName(JsonHelpers.getString(object, "name"));
        member.setGoldToReceive(JsonHelpers.getLong(object, "goldToReceive"));
        member.setTax(JsonHelpers.getLong(object, "tax"));
        member.setGoldToArrive(JsonHelpers.getLong(object, "goldToArrive"));
        member.setTime(JsonHelpers.getString(object, "time"));
        return member;
    }

    /**
     * Package-private for DepotMemberDeserializer; reads only id and name.
     */
    final CaldeNorGoldTransferEntity.AllianceMembersItem readAllianceMembersItem(JsonObject jsonObject) {
        CaldeNorGoldTransferEntity.AllianceMembersItem item = new CaldeNorGoldTransferEntity.AllianceMembersItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        return item;
    }
}
