/*
 * A Reward that applies to the ranks from fromRank to toRank.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class CavesReward(
        val fromRank: Int,
        val toRank: Int,
        val rewards: Reward
) : Serializable
