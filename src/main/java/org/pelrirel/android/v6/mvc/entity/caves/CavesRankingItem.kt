/*
 * One serializable ranking row: user and alliance name and id, current level and rank.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class CavesRankingItem(
        val username: String,
        val userId: Int,
        val allianceName: String,
        val allianceId: Int,
        val currentLevel: Int,
        val rank: Int
) : Serializable
