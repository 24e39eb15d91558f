/*
 * Builds an AllianceArmyDonationsEntity from a JSON object in two levels. createEntity reads the
 * "allianceMembers" array through an AllianceMembersItemDeserializer, which calls back into
 * readAllianceMembersItem for each element. That method reads the member's "donations" array the
 * same way, through a DonationsItemDeserializer that calls readDonationsItem. The small reader
 * classes only hold this instance as their parent, so all field mapping stays in this class.
 */
package app.alliance.donations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

public final class AllianceArmyDonationsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                      JsonDeserializationContext context) {
        AllianceArmyDonationsEntity entity = new AllianceArmyDonationsEntity();
        // The getArray result is cast to the member array type that the setter expects, and a new
        // reader bound to this instance is made on each call.
        entity.setAllianceMembers((AllianceArmyDonationsEntity.AllianceMembersItem[]) JsonHelpers.getArray(jsonObject,
                "allianceMembers", new AllianceMembersItemDeserializer(this), AllianceArmyDonationsEntity.AllianceMembersItem.class));
        return entity;
    }

    public AllianceArmyDonationsEntity.AllianceMembersItem readAllianceMembersItem(JsonObject jsonValue) {
        AllianceArmyDonationsEntity.AllianceMembersItem item = new AllianceArmyDonationsEntity.AllianceMembersItem();
        item.setUserName(JsonHelpers.getString(jsonValue, "userName"));
        item.setDonations(JsonHelpers.getArray(jsonValue, "donations",
                new DonationsItemDeserializer(this), AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem.class));
        return item;
    }

    /**
     * Maps one donation object: "count" and "netWorthPoints" are read as ints, while "holdingName"
     * and "date" are read as strings.
     */
    public AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem readDonationsItem(JsonObject jsonValue) {
        AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem item = new AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem();
        item.setHoldingName(JsonHelpers.getString(jsonValue, "holdingName"));
        item.setCount(JsonHelpers.getInt(jsonValue, "count"));
        item.setDate(JsonHelpers.getString(jsonValue, "date"));
        item.setNetWorthPoints(JsonHelpers.getInt(jsonValue, "netWorthPoints"));
        return item;
    }
}
