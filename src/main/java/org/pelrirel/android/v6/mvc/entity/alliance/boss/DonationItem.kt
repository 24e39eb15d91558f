/*
 * Ranking entry with a fragment count; its arguments are passed to RankingItem in a different
 * order.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

class DonationItem(
    userName: String,
    rank: Int,
    userId: Int,
    val fragments: Long
) : RankingItem(rank, userId, userName)
