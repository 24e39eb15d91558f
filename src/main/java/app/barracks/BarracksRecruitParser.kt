/*
 * Builds a BarracksRecruitEntity for the recruit screen. Four scalar fields go to the constructor,
 * and the gold-purchase flag and premium speedup are set afterwards. An optional resources object
 * and the "groups" array are then attached, with each group element read by a RecruitGroupsParser
 * that is given this parser as its owner.
 */
package app.barracks

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity

class BarracksRecruitParser : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type,
                              ctx: JsonDeserializationContext): BaseEntity {
        val barrackType = JsonHelpers.getInt(json, "barrackType")
        val isUnderAttack = JsonHelpers.getBoolean(json, "isUnderAttack")
        // The keys are spelled "Happyness" while the Kotlin names use "Happiness"; lookups match
        // the exact key text, so the two spellings must stay as they are.
        val hasHappiness = JsonHelpers.getBoolean(json, "hasHappynessPenalty")
        val additionalHappiness = JsonHelpers.getInt(json, "additionalHappynessPenalty")

        val entity = BarracksRecruitEntity(barrackType, isUnderAttack, hasHappiness,
                additionalHappiness)
        entity.isNeedToBuyGold = JsonHelpers.getBoolean(json, "isNeedToBuyGold")
        entity.premiumTrainingSpeedup = JsonHelpers.getInt(json, "premiumTrainingSpeedup")
        val availableResourcesJson = JsonHelpers.getObject(json, "availableResources")
        // When "availableResources" does not come back as an object, null is passed to
        // setAvailableResources rather than an empty resources entity. Wood, iron and gold are
        // read as Long, and population as Int.
        val availableResources = if (availableResourcesJson == null) {
            null
        } else {
            val resourcesEntity = BarracksRecruitEntity.AvailableResources()
            resourcesEntity.wood = JsonHelpers.getLong(availableResourcesJson, "wood")
            resourcesEntity.iron = JsonHelpers.getLong(availableResourcesJson, "iron")
            resourcesEntity.gold = JsonHelpers.getLong(availableResourcesJson, "gold")
            resourcesEntity.population = JsonHelpers.getInt(availableResourcesJson, "population")
            resourcesEntity
        }
        entity.setAvailableResources(availableResources)
        entity.setGroups(JsonHelpers.getArray(
                json, "groups", RecruitGroupsParser(this), BarracksRecruitEntity.GroupsItem::class.java) as Array<BarracksRecruitEntity.GroupsItem>)
        return entity
    }
}
