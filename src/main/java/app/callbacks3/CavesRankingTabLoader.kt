package app.callbacks3

import android.os.Bundle
import app.mvc.controller.BaseController
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory.createAsyncService
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService
import java.io.Serializable

/**
 * Loads one page of the caves ranking and fills the caller's bundle with paging flags before
 * passing it on.
 */
class CavesRankingTabLoader: BaseController() {

    /**
     * A null page asks for the player's own rank, not a numbered page.
     */
    fun requestRanking(page: Int?, bundle: Bundle) {
        val service = createAsyncService(DorviDexService::class.java,
            object : AbstractAsyncServiceCallback(listener) {
                override fun <E : Serializable> onServiceResult(entity: E) {
                    val rankingTab: DorviDexRankingEntity = entity as DorviDexRankingEntity
                    if (page == null) {
                        // The flag is only written for the null page, so a reused bundle can still
                        // carry a true value from an earlier call.
                        bundle.putBoolean("myRankRequested", true)
                    }
                    // Without pager data this is reported as the last page.
                    bundle.putBoolean("hasNextPage", rankingTab.pagerData?.hasNext ?: false)
                    updateListener.onHoldingResult(bundle, rankingTab)
                }
            }) as DorviDexService
        service.loadRankingTab(page)
    }
}
