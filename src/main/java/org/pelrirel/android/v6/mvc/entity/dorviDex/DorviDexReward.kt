package org.pelrirel.android.v6.mvc.entity.dorviDex

import java.io.Serializable

/**
 * Reward given to ranks fromRank through toRank, for example ranks 1 to 3.
 */
class DorviDexReward(
        val fromRank: Int,
        val toRank: Int,
        val rewards: Reward
) : Serializable
