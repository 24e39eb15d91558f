/*
 * Builds a FriendInviteEntity from one JSON object: the link and description are read as strings,
 * and each element of the optional "ranking" array is converted by a
 * FriendInviteRankingDeserializer that this deserializer creates and hands itself to.
 */
package invite

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity
import java.lang.reflect.Type

class FriendInviteDeserializer : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type, ctx: JsonDeserializationContext): BaseEntity {
        val inviteLink = JsonHelpers.getString(json, "inviteLink")
        val description = JsonHelpers.getString(json, "description")
        // A payload without "ranking" gives an empty list rather than a failure.
        val entitys = if (json.has("ranking")) {
            JsonHelpers.getArray(json, "ranking", FriendInviteRankingDeserializer(this), FriendInviteRankingEntity::class.java) as Array<FriendInviteRankingEntity>
        } else {
            arrayOf<FriendInviteRankingEntity>()
        }
        // The !! assertions throw NullPointerException if either string comes back null.
        return FriendInviteEntity(inviteLink!!, description!!, entitys.asList())
    }

}
