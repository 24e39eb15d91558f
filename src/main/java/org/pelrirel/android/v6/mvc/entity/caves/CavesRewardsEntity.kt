/*
 * Caves reward tables: a required description, then weekly and daily reward ranges, each with an
 * optional title and description.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class CavesRewardsEntity(
        val description: String,
        val weeklyRewards: Array<CavesReward>?,
        val weeklyTitle: String?,
        val weeklyDescription: String?,
        val dailyRewards: Array<CavesReward>?,
        val dailyTitle: String?,
        val dailyDescription: String?
) : BaseEntity()
