/*
 * Reads one recruit group into a BarracksRecruitEntity.GroupsItem with the same five Int limits as
 * an upgrade group. Its units are read by a BarracksRecruitDeserializer that receives the owning
 * recruit parser.
 */
package app.barracks

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity

/**
 * Implementation of [JsonHelpers.ElementReader] that parses one recruit group.
 */
class RecruitGroupsParser(private val owner: BarracksRecruitParser) : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable? {
        val json = element?.asJsonObject
        val owner = this.owner
        val item = BarracksRecruitEntity.GroupsItem()
        item.maxTrainings = JsonHelpers.getInt(json, "maxTrainings")
        item.availableTrainings = JsonHelpers.getInt(json, "availableTrainings")
        item.unitsPerTraining = JsonHelpers.getInt(json, "unitsPerTraining")
        item.maxUnits = JsonHelpers.getInt(json, "maxUnits")
        item.availableUnits = JsonHelpers.getInt(json, "availableUnits")
        val units = JsonHelpers.getArray(
                json, "units", BarracksRecruitDeserializer(owner), BarracksRecruitEntity.GroupsItem.UnitsItem::class.java)
        // The result is cast to an array with nullable elements, Array<UnitsItem?>, unlike the
        // non-null element casts used for the other arrays in this package.
        item.units = units as Array<BarracksRecruitEntity.GroupsItem.UnitsItem?>
        return item
    }
}
