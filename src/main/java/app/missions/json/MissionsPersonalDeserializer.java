/*
 * Builds a MissionsPersonalEntity from one JSON object. It reads three scalar fields, then eight
 * mission arrays, each through JsonHelpers.getArray with its own item reader. Every reader gets
 * this deserializer as owner, and readers for nested content also get the Gson context. The static
 * helpers parse a single world-boss mission object and its ioItems array.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class MissionsPersonalDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        MissionsPersonalEntity entity = new MissionsPersonalEntity();
        entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        entity.setInAlliance(JsonHelpers.getBoolean(json, "isInAlliance"));
        entity.setUnderAttack(JsonHelpers.getBoolean(json, "isUnderAttack"));
        // Each array setter receives what getArray builds from the named key, using the given item
        // reader and element class. The readers that get context are the ones whose items hold
        // nested structures.
        entity.setAttacksUponMe(JsonHelpers.getArray(json, "attacksUponMe", new AttacksUponMeItemDeserializer(
                MissionsPersonalDeserializer.this), MissionsPersonalEntity.AttacksUponMeItem.class));
        entity.setArmyMissions(JsonHelpers.getArray(json, "armyMissions", new ArmyMissionsItemDeserializer(
                MissionsPersonalDeserializer.this, context), MissionsPersonalEntity.ArmyMissionsItem.class));
        entity.setRelocationMissions(JsonHelpers.getArray(json, "relocationMissions", new RelocationMissionsItemDeserializer(
                MissionsPersonalDeserializer.this, context), MissionsPersonalEntity.RelocationMissionsItem.class));
        entity.setConquestMissions(JsonHelpers.getArray(json, "conquestMissions", new ConquestMissionsItemDeserializer(
                MissionsPersonalDeserializer.this, context), MissionsPersonalEntity.ConquestMissionsItem.class));
        entity.setTransportMissions(JsonHelpers.getArray(json, "transportMissions", new TransportMissionsItemDeserializer(
                MissionsPersonalDeserializer.this), MissionsPersonalEntity.TransportMissionsItem.class));
        entity.setGoldTransferMissions(JsonHelpers.getArray(json, "goldTransferMissions", new GoldTransferMissionsItemDeserializer(
                MissionsPersonalDeserializer.this), MissionsPersonalEntity.GoldTransferMissionsItem.class));
        // The JSON key and the setter name differ here, so renaming either side breaks the
        // mapping.
        entity.setWorldBossMissions(JsonHelpers.getArray(json, "evlaViaMissions",
                new WorldBossMissionsItemDeserializer(MissionsPersonalDeserializer.this, context), MissionsPersonalEntity.WorldBossMissionsItem.class));
        // Alliance-boss missions use their own reader but the WorldBossMissionsItem element class,
        // so both boss lists hold the same item type.
        entity.setAllianceBossMissions(JsonHelpers.getArray(json, "allianceBossMissions",
                new AllianceBossMissionsItemDeserializer(MissionsPersonalDeserializer.this, context), MissionsPersonalEntity.WorldBossMissionsItem.class));
        return entity;
    }

    /**
     * Reads one world-boss mission object field by field into a new item. The context is needed
     * only for the nested ioItems array.
     */
    public static MissionsPersonalEntity.WorldBossMissionsItem parseWorldBossMission(
			final MissionsPersonalDeserializer deserializer, JsonObject json, JsonDeserializationContext context) {
        MissionsPersonalEntity.WorldBossMissionsItem item = new MissionsPersonalEntity.WorldBossMissionsItem();
        item.setId(JsonHelpers.getInt(json, "id"));
        item.setFrom(JsonHelpers.getString(json, "from"));
        item.setTo(JsonHelpers.getString(json, "to"));
        item.setFromId(JsonHelpers.getInt(json, "fromId"));
        item.setToId(JsonHelpers.getInt(json, "toId"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(json, "detailsAvailable"));
        item.setDirection(JsonHelpers.getInt(json, "direction"));
        item.setTimeLeft(JsonHelpers.getInt(json, "timeLeft"));
        item.setTab(JsonHelpers.getString(json, "tab"));
        item.setType(JsonHelpers.getInt(json, "type"));
        item.setSubType(JsonHelpers.getInt(json, "subType"));
        item.setOwnMission(JsonHelpers.getBoolean(json, "isOwnMission"));
        item.setCanFastEnd(JsonHelpers.getBoolean(json, "canFastEnd"));
        item.setUnitCount(JsonHelpers.getInt(json, "unitCount"));
        item.setCanFastReturn(JsonHelpers.getBoolean(json, "canFastReturn"));
        item.setCanReturn(JsonHelpers.getBoolean(json, "canReturn"));
        item.setDiamondPrice(JsonHelpers.getInt(json, "diamondPrice"));
        item.setDiamondPriceReturn(JsonHelpers.getInt(json, "diamondPriceReturn"));
        // Nested imperial items are delegated to parseIoItems, which passes the Gson context to
        // its fallback reader.
        item.setIoItems(parseIoItems(json, context));
        // These two JSON keys feed GreatPeopleCount and WorldBossName, and the key names differ
        // from the setter names.
        item.setGreatPeopleCount(JsonHelpers.getInt(json, "meldeNorCount"));
        item.setWorldBossName(JsonHelpers.getString(json, "evlaViaName"));
        return item;
    }

    public static ImperialItem[] parseIoItems(JsonObject json, JsonDeserializationContext context) {
        // getArray reads "ioItems" element by element with ImperialItemFallbackDeserializer, and
        // its result is cast to ImperialItem[] with ImperialItem.class as the element class.
        return (ImperialItem[]) JsonHelpers.getArray(json, "ioItems", new ImperialItemFallbackDeserializer(context), ImperialItem.class);
    }
}
