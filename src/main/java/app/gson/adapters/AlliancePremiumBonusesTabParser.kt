/*
 * Builds an AlliancePremiumBonusesTabEntity from the JSON: levels is deserialized through the Gson
 * context using LevelsTypeToken's type, and selected is read as an int.
 */
package app.gson.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject

import java.lang.reflect.Type

import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.gson.alliance.premium.LevelsTypeToken
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity

class AlliancePremiumBonusesTabParser : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type?, context: JsonDeserializationContext): BaseEntity {
        val levels = JsonHelpers.readTyped(context, json, "levels",
            LevelsTypeToken())
        // selected is stored as read, with no check against the levels.
        val selected = JsonHelpers.getInt(json, "selected")
        return AlliancePremiumBonusesTabEntity(levels, selected)
    }
}
