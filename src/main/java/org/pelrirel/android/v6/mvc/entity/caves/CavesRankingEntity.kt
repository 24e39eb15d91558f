/*
 * Read-only page of caves ranking rows with its RankingPagerData; both may be null.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class CavesRankingEntity(
        val rankingItems: Array<CavesRankingItem>?,
        val pagerData: RankingPagerData?
) : BaseEntity()
