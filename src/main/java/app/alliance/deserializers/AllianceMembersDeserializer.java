/*
 * Reads an alliance's member list into an AllianceMembersEntity. Active members and inactive
 * players arrive as two separate JSON arrays, but both become MembersItem objects.
 * MembersItemDeserializer and InactiveMembersItemDeserializer both delegate to the static
 * parseMembersItem, passing false or true, so each item records which array it came from. Because
 * the field mapping lives in this one static method, a new member field needs adding in only one
 * place.
 */
package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;

public final class AllianceMembersDeserializer extends EntityDeserializer {
    /**
     * Both element readers share this method. isInactivePlayer does not come from the JSON; it is
     * set from the array in which the element was found.
     */
    public static AllianceMembersEntity.MembersItem parseMembersItem(JsonObject jsonObject, boolean isInactivePlayer) {
        AllianceMembersEntity.MembersItem membersItem = new AllianceMembersEntity.MembersItem();
        membersItem.setId(JsonHelpers.getString(jsonObject, "id"));
        membersItem.setName(JsonHelpers.getString(jsonObject, "name"));
        membersItem.setPositionId(JsonHelpers.getString(jsonObject, "positionId"));
        membersItem.setPosition(JsonHelpers.getString(jsonObject, "position"));
        // points is read as a long while militaryPoints and honor are ints, so points can hold
        // values beyond the int range.
        membersItem.setPoints(JsonHelpers.getLong(jsonObject, "points"));
        membersItem.setMilitaryPoints(JsonHelpers.getInt(jsonObject, "militaryPoints"));
        membersItem.setIsOnline(JsonHelpers.getBoolean(jsonObject, "isOnline"));
        membersItem.setHonor(JsonHelpers.getInt(jsonObject, "honor"));
        membersItem.setDistance(JsonHelpers.getInt(jsonObject, "distance"));
        membersItem.setRankLevel(JsonHelpers.getInt(jsonObject, "rankLevel"));
        membersItem.setStatus(JsonHelpers.getInt(jsonObject, "status"));
        // actions is a numeric array read with NUMBER_READER and cast to Integer[], matching the
        // Integer.class element type passed in.
        membersItem.setActions((Integer[]) JsonHelpers.getArray(jsonObject, "actions", JsonHelpers.ElementReader.NUMBER_READER, Integer.class));
        membersItem.setCanJoinAllianceAgain(JsonHelpers.getBoolean(jsonObject, "canJoinAllianceAgain"));
        membersItem.setIsInactivePlayer(isInactivePlayer);
        membersItem.setCountryFlag(JsonHelpers.getString(jsonObject, "countryFlag"));
        membersItem.setIoLevel(JsonHelpers.getInt(jsonObject, "ioLevel"));
        // -1 when the position icon is missing
        membersItem.setPositionIcon(jsonObject.has("positionIcon") ? JsonHelpers.getInt(jsonObject, "positionIcon") : -1);
        membersItem.setGovernmentId(JsonHelpers.getInt(jsonObject, "governmentId"));
        membersItem.setDaysInThisPosition(JsonHelpers.getInt(jsonObject, "daysInThisPosition"));
        return membersItem;
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceMembersEntity entity = new AllianceMembersEntity();
        entity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        entity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        entity.setIsMyAlliance(JsonHelpers.getBoolean(jsonObject, "isMyAlliance"));
        entity.setMembers(JsonHelpers.getArray(jsonObject, "members", new MembersItemDeserializer(this), AllianceMembersEntity.MembersItem.class));
        // inactivePlayers uses a different reader than members only so that each item is flagged
        // as inactive. Both arrays share the MembersItem element class.
        entity.setInactiveMembers(JsonHelpers.getArray(jsonObject, "inactivePlayers", new InactiveMembersItemDeserializer(this), AllianceMembersEntity.MembersItem.class));
        entity.setMembersCount(JsonHelpers.getInt(jsonObject, "membersCount"));
        entity.setMaxMembers(JsonHelpers.getInt(jsonObject, "maxMembers"));
        entity.setCanApplyToAlliance(JsonHelpers.getBoolean(jsonObject, "canApplyToAlliance"));
        entity.setCanJoinAlliance(JsonHelpers.getBoolean(jsonObject, "canJoinAlliance"));
        return entity;
    }
}
