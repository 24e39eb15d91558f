/*
 * Read-only page of caves battle history: the items plus their PagerData, both nullable.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class CavesBattleHistoryEntity(
        val battleHistory: Array<BattleHistoryItem>?,
        val pagerData: PagerData?
) : BaseEntity()
