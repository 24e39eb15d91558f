/*
 * Builds a DepotStationGoldTransferEntity from a Gson JsonObject. createEntity reads the gold and
 * capacity numbers directly, passes the allianceMembers array to JsonHelpers.getArray with a
 * DepotMemberDeserializer that calls back into readAllianceMembersItem for each element, and
 * parses the optional selectedMember object through the private readSelectedMember pair. Nothing
 * is kept between calls.
 */
package app.depotstation.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationGoldTransferEntity;

public final class DepotGoldTransferDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        DepotStationGoldTransferEntity entity = new DepotStationGoldTransferEntity();
        // goldToReceive, goldToSend and supplyWagonCount are read as long, while capacity and gold
        // below are read as int, so only the first three can hold values beyond the int range.
        entity.setGoldToReceive(JsonHelpers.getLong(jsonObject, "goldToReceive"));
        entity.setGoldToSend(JsonHelpers.getLong(jsonObject, "goldToSend"));
        entity.setSupplyWagonCount(JsonHelpers.getLong(jsonObject, "supplyWagonCount"));
        entity.setCapacity(JsonHelpers.getInt(jsonObject, "capacity"));
        entity.setGold(JsonHelpers.getInt(jsonObject, "gold"));
        entity.setAllianceMembers((DepotStationGoldTransferEntity.AllianceMembersItem[])
                JsonHelpers.getArray(jsonObject, "allianceMembers", new DepotMemberDeserializer(this), DepotStationGoldTransferEntity.AllianceMembersItem.class));
        // When selectedMember is a JSON null, the one-argument overload returns null and no
        // SelectedMember is created.
        entity.setSelectedMember(readSelectedMember(JsonHelpers.getObject(jsonObject, "selectedMember")));
        return entity;
    }

    private DepotStationGoldTransferEntity.SelectedMember readSelectedMember(JsonObject jsonObject) {
        return jsonObject == null ? null : readSelectedMember(new DepotStationGoldTransferEntity.SelectedMember(), jsonObject);
    }

    /**
     * Fills six fields: the id as int, the three gold amounts as long, and the name and time as
     * strings.
     */
    private DepotStationGoldTransferEntity.SelectedMember readSelectedMember(
            DepotStationGoldTransferEntity.SelectedMember member, JsonObject object) {
        member.setId(JsonHelpers.getInt(object, "id"));
        member.setName(JsonHelpers.getString(object, "name"));
        member.setGoldToReceive(JsonHelpers.getLong(object, "goldToReceive"));
        member.setTax(JsonHelpers.getLong(object, "tax"));
        member.setGoldToArrive(JsonHelpers.getLong(object, "goldToArrive"));
        member.setTime(JsonHelpers.getString(object, "time"));
        return member;
    }

    /**
     * Package-private for DepotMemberDeserializer; each list member carries only id and name,
     * unlike the fuller SelectedMember.
     */
    final DepotStationGoldTransferEntity.AllianceMembersItem readAllianceMembersItem(JsonObject jsonObject) {
        DepotStationGoldTransferEntity.AllianceMembersItem item = new DepotStationGoldTransferEntity.AllianceMembersItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        return item;
    }
}
