/*
 * Builds a BarracksUpgradeEntity by creating it empty and filling it through setters: the optional
 * resources, the barrack type and the "groups" array. Each group is read by a GroupsItemParser
 * that receives this parser. That owner is passed on down to the unit and source-unit readers, so
 * a single upgrade parser anchors the whole nested read.
 */
package app.barracks

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem

class BarracksUpgradeParser : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type,
                              ctx: JsonDeserializationContext): BaseEntity {
        val entity = BarracksUpgradeEntity()
        val availableResourcesJson = JsonHelpers.getObject(json, "availableResources")
        // This has the same shape as the recruit screen's resources but is built as the standalone
        // AvailableResources class; a missing object leaves it null.
        val availableResources = if (availableResourcesJson == null) {
            null
        } else {
            val resourcesEntity = AvailableResources()
            resourcesEntity.wood = JsonHelpers.getLong(availableResourcesJson, "wood")
            resourcesEntity.iron = JsonHelpers.getLong(availableResourcesJson, "iron")
            resourcesEntity.gold = JsonHelpers.getLong(availableResourcesJson, "gold")
            resourcesEntity.population = JsonHelpers.getInt(availableResourcesJson, "population")
            resourcesEntity
        }
        entity.setAvailableResources(availableResources)
        entity.barrackType = JsonHelpers.getInt(json, "barrackType")
        entity.groups = JsonHelpers.getArray(
                json, "groups", GroupsItemParser(this), GroupsItem::class.java) as Array<GroupsItem>
        return entity
    }
}
