/*
 * Reads one upgradable unit into a GroupsItem.UnitsItem. Eight values go to the constructor,
 * including two nested arrays, and the display stats follow through setters. The owning upgrade
 * parser is forwarded to a SourceUnitsItemParser for the "sourceUnits" array.
 */
package app.barracks

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem

/**
 * Implementation of [JsonHelpers.ElementReader] that parses one upgradable unit.
 */
class UnitsItemParser(private val owner: BarracksUpgradeParser) : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable? {
        val json = element?.asJsonObject
        val owner = this.owner
        // The constructor arguments are positional: id, canUpgrade, isSufficientResources,
        // insufficientResourceTypes, maxToUpgrade, maxFromProvince, trainingTimePerGroup,
        // sourceUnits. insufficientResourceTypes uses NUMBER_READER with
        // Int::class.javaObjectType, so its array holds boxed java.lang.Integer values typed as
        // nullable. trainingTimePerGroup is read as a Float.
        val item = GroupsItem.UnitsItem(JsonHelpers.getString(json, "id"),
                JsonHelpers.getBoolean(json, "canUpgrade"),
                JsonHelpers.getBoolean(json, "isSufficientResources"),
                JsonHelpers.getArray(json, "insufficientResourceTypes",
                        JsonHelpers.ElementReader.NUMBER_READER, Int::class.javaObjectType) as Array<Int?>,
                JsonHelpers.getInt(json, "maxToUpgrade"),
                JsonHelpers.getInt(json, "maxFromProvince"),
                JsonHelpers.getFloat(json, "trainingTimePerGroup"),
                JsonHelpers.getArray(json, "sourceUnits",
                        SourceUnitsItemParser(owner), SourceUnitsItem::class.java) as Array<SourceUnitsItem>)
        item.setAttack(JsonHelpers.getInt(json, "attack"))
        item.setHitPoints(JsonHelpers.getInt(json, "hitPoints"))
        item.setSpeed(JsonHelpers.getDouble(json, "speed"))
        item.setCarryingCapacity(JsonHelpers.getInt(json, "carryingCapacity"))
        item.setPillageStrength(JsonHelpers.getDouble(json, "pillageStrength"))
        item.setName(JsonHelpers.getString(json, "name"))
        item.setDescription(JsonHelpers.getString(json, "description"))
        item.setUpkeep(JsonHelpers.getDouble(json, "upkeep"))
        return item
    }
}
