/*
 * Ranking entry with a points total; its arguments are passed to RankingItem in a different order.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

class AttackItem(userName: String, rank: Int, userId: Int, val points: Long) :
    RankingItem(rank, userId, userName)
