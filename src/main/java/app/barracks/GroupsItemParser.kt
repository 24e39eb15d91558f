/*
 * Reads one upgrade group from a JSON element into a GroupsItem: five Int limits, then its "units"
 * array. The unit elements go through a UnitsItemParser built with the same owner.
 */
package app.barracks

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem

/**
 * Implementation of [JsonHelpers.ElementReader] that parses one upgrade group.
 */
class GroupsItemParser(private val owner: BarracksUpgradeParser) : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable? {
        // A null element gives a null json that is still passed to JsonHelpers; an element that is
        // not an object makes Gson's asJsonObject throw IllegalStateException.
        val json = element?.asJsonObject
        val owner = this.owner
        val item = GroupsItem()
        item.maxTrainings = JsonHelpers.getInt(json, "maxTrainings")
        item.availableTrainings = JsonHelpers.getInt(json, "availableTrainings")
        item.unitsPerTraining = JsonHelpers.getInt(json, "unitsPerTraining")
        item.maxUnits = JsonHelpers.getInt(json, "maxUnits")
        item.availableUnits = JsonHelpers.getInt(json, "availableUnits")
        item.setUnits(JsonHelpers.getArray(json, "units",
                UnitsItemParser(owner), GroupsItem.UnitsItem::class.java) as Array<GroupsItem.UnitsItem>)
        return item
    }
}
