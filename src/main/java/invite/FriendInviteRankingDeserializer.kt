/*
 * Reads one element of the friend-invite "ranking" array and copies its user id, name, level,
 * points and both reward counts into a FriendInviteRankingEntity; FriendInviteDeserializer calls
 * it per element.
 */
package invite

import com.google.gson.JsonElement
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity
import java.io.Serializable

class FriendInviteRankingDeserializer(private val inviteParser: FriendInviteDeserializer) : JsonHelpers.ElementReader {
    override fun read(node: JsonElement): Serializable {
        // Gson's asJsonObject throws if the element is not a JSON object, so every ranking entry
        // must be one.
        val jsonObject = node.asJsonObject
        val userId = JsonHelpers.getInt(jsonObject, "userId")
        val userName = JsonHelpers.getString(jsonObject, "userName")
        val ioLevel = JsonHelpers.getInt(jsonObject, "ioLevel")
        val points = JsonHelpers.getInt(jsonObject, "points")
        val rewardsCount = JsonHelpers.getInt(jsonObject, "rewardsCount")
        val totalRewardsCount = JsonHelpers.getInt(jsonObject, "totalRewardsCount")

        return FriendInviteRankingEntity(userId, userName, ioLevel, points, rewardsCount, totalRewardsCount)
    }

}
