/*
 * Serializable base for ranked user rows, extended by attack and donation entries.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

import java.io.Serializable

open class RankingItem(
    val rank: Int,
    val userId: Int,
    val userName: String
) : Serializable
