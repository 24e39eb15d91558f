/*
 * Holds an invite link and its description, with a ranking list that may be null.
 */
package org.pelrirel.android.v6.mvc.entity.settings.invite

import org.pelrirel.android.v6.mvc.entity.BaseEntity

data class FriendInviteEntity(
    val inviteLink: String,
    val description: String,
    val ranking: List<FriendInviteRankingEntity>?
) : BaseEntity()
