/*
 * Describes one friend-invite ranking row: the user's id, name and level, their points, and their
 * reward and total reward counts.
 */
package org.pelrirel.android.v6.mvc.entity.settings.invite

import org.pelrirel.android.v6.mvc.entity.BaseEntity

data class FriendInviteRankingEntity(
    val userId: Int,
    val userName: String,
    val ioLevel: Int,
    val points: Int,
    val rewardsCount: Int,
    val totalRewardsCount: Int
) : BaseEntity()
