/*
 * Maps the response to an ignore action on a player into a PlayerIgnoredEntity. It copies the two
 * top-level fields "isSuccessful" and "message" as they are, and the type and context arguments
 * are not used.
 */
package app.parser.player

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.profile.PlayerIgnoredEntity

class PlayerIgnoredDeserializer : EntityDeserializer() {
    override fun createEntity(json: JsonObject, type: Type, context: JsonDeserializationContext): BaseEntity {
        val isSuccessful = JsonHelpers.getBoolean(json, "isSuccessful")
        val message = JsonHelpers.getString(json, "message")
        return PlayerIgnoredEntity(isSuccessful, message)
    }
}
