package org.pelrirel.android.v6.mvc.service.dorviDex

import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexAttackEntity
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRewardsEntity
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface DorviDexService : AsyncService {
    /**
     * loadAttackTab and takeReward share service method 6084; the server tells them apart only by
     * whether an action parameter is sent.
     */
    @ServiceMethod("6084")
    fun loadAttackTab(): DorviDexAttackEntity

    @ServiceMethod("6084")
    fun takeReward(@Param("action") action: String): DorviDexAttackEntity

    @ServiceMethod("6085")
    fun loadBattleHistoryTab(@Param("page") page: Int): DorviDexBattleHistoryEntity

    @ServiceMethod("6086")
    fun loadRewardsTab(): DorviDexRewardsEntity

    /**
     * Page is nullable here, unlike the battle history tab, so a request may be sent without a
     * page value.
     */
    @ServiceMethod("6087")
    fun loadRankingTab(@Param("page") page: Int?): DorviDexRankingEntity

    /**
     * Returns only a generic request result, not a refreshed attack tab, so callers reload the tab
     * themselves if they need new data.
     */
    @ServiceMethod("6088")
    fun buyAttack(): RequestResultEntity
}
