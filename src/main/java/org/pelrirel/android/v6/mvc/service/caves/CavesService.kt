/*
 * Server calls for the caves tabs: attack, battle history, rewards and ranking. buyAttack answers
 * with the generic RequestResultEntity instead of a tab entity.
 */
package org.pelrirel.android.v6.mvc.service.caves

import org.pelrirel.android.v6.mvc.entity.caves.CavesAttackEntity
import org.pelrirel.android.v6.mvc.entity.caves.CavesBattleHistoryEntity
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingEntity
import org.pelrirel.android.v6.mvc.entity.caves.CavesRewardsEntity
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface CavesService : AsyncService {
    @ServiceMethod("6084")
    fun loadAttackTab(): CavesAttackEntity

    /**
     * Shares id 6084 with loadAttackTab. Only the "action" key sets the two requests apart, and
     * both return the attack-tab entity.
     */
    @ServiceMethod("6084")
    fun takeReward(@Param("action") action: String): CavesAttackEntity

    @ServiceMethod("6085")
    fun loadBattleHistoryTab(@Param("page") page: Int): CavesBattleHistoryEntity

    @ServiceMethod("6086")
    fun loadRewardsTab(): CavesRewardsEntity

    /**
     * page is nullable here, unlike in loadBattleHistoryTab.
     */
    @ServiceMethod("6087")
    fun loadRankingTab(@Param("page") page: Int?): CavesRankingEntity

    @ServiceMethod("6088")
    fun buyAttack(): RequestResultEntity
}
