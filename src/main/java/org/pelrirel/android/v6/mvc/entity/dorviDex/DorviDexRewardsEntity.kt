package org.pelrirel.android.v6.mvc.entity.dorviDex

import org.pelrirel.android.v6.mvc.entity.BaseEntity

/**
 * Weekly and daily sections are separately optional; only description is always present.
 */
class DorviDexRewardsEntity(
        val description: String,
        val weeklyRewards: Array<DorviDexReward>?,
        val weeklyTitle: String?,
        val weeklyDescription: String?,
        val dailyRewards: Array<DorviDexReward>?,
        val dailyTitle: String?,
        val dailyDescription: String?
) : BaseEntity()
