package org.pelrirel.android.v6.mvc.entity.dorviDex

import org.pelrirel.android.v6.mvc.entity.BaseEntity

/**
 * Rankings page with its own pager carrying the viewer's page and rank.
 */
class DorviDexRankingEntity(
        val rankingItems: Array<DorviDexRankingItem>?,
        val pagerData: RankingPagerData?
) : BaseEntity()
