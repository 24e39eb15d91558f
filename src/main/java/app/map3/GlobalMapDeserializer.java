/*
 * Builds the global map entity from a response's data object in one pass. It reads counters and
 * flags, then the city coordinates, then an optional missions block with three timers, two counts
 * and the personal and alliance mission arrays, then the set of map blocks. Each nested list is
 * read by its own parser, which is created with this deserializer as its argument. Missions stays
 * null when getObject finds no missions object.
 */
package app.map3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashSet;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class GlobalMapDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject data, Type typeOfT,
                                         JsonDeserializationContext context) {
        GlobalMapEntity entity = new GlobalMapEntity();
        entity.setUnreadMessagesCount(JsonHelpers.getInt(data, "unreadMessagesCount"));
        entity.setHasAlliance(JsonHelpers.getBoolean(data, "hasAlliance"));
        // A zero coordinate falls back to the app-wide city coordinate.
        int temp = JsonHelpers.getInt(data, "cityX");
        // For example, a cityX of 0 stores the static selectedTabIndex value, while a cityX of 15
        // stores 15. cityY does the same with selectedSubTabIndex.
        entity.setCityX(temp == 0 ? PelriRelV6App.selectedTabIndex : temp);
        temp = JsonHelpers.getInt(data, "cityY");
        entity.setCityY(temp == 0 ? PelriRelV6App.selectedSubTabIndex : temp);
        JsonObject missions = JsonHelpers.getObject(data, "missions");
        GlobalMapEntity.Missions missionsItem = null;
        if (missions != null) {
            missionsItem = new GlobalMapEntity.Missions();
            JsonObject timers = JsonHelpers.getObject(missions, "timers");
            // The timers come from the nested timers object and are read as longs, unlike the int
            // counts beside them. ownOutgoing feeds the personal timer.
            missionsItem.setIncomingAttacksTimer(JsonHelpers.getLong(timers, "ownIncoming"));
            missionsItem.setAllianceAttacksTimer(JsonHelpers.getLong(timers, "alliance"));
            missionsItem.setPersonalAttacksTimer(JsonHelpers.getLong(timers, "ownOutgoing"));
            // These keys spell incomming with a double m, matching the setters, and the strings
            // must match the response exactly.
            missionsItem.setIncommingAttacks(JsonHelpers.getInt(missions, "incommingAttacks"));
            missionsItem.setIncommingAllianceAttacks(JsonHelpers.getInt(missions, "incommingAllianceAttacks"));
            missionsItem.setPersonal(JsonHelpers.getArray(missions, "personal",
                    new PersonalMissionParser(this), GlobalMapEntity.Missions.PersonalItem.class));
            missionsItem.setAlliance(JsonHelpers.getArray(missions, "alliance",
                    new AllianceMissionParser(this), GlobalMapEntity.Missions.AllianceItem.class));
        }
        entity.setMissions(missionsItem);
        // A HashSet holds the blocks, so the order of the JSON array is lost, and blocks that
        // BlocksItem's equals and hashCode treat as equal collapse to one.
        HashSet<GlobalMapEntity.BlocksItem> blocks = new HashSet<>();
        // readCollection fills the supplied set, where getArray returns an array, so the set is
        // complete before setBlocks stores it.
        JsonHelpers.readCollection(data, "blocks", new MapBlockItemParser(this), blocks);
        entity.setBlocks(blocks);
        entity.setHasBarbarianSearch(JsonHelpers.getBoolean(data, "hasBarbarianSearch"));
        entity.setHasResourceCamps(JsonHelpers.getBoolean(data, "hasResourceCamps"));
        return entity;
    }
}
