/*
 * Requests one page of the caves ranking from CavesService. When the reply arrives, it tags the
 * caller's Bundle and passes the Bundle and the ranking to the inherited update listener.
 */
package app.callbacks3

import android.os.Bundle
import app.mvc.controller.BaseController
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory.createAsyncService
import org.pelrirel.android.v6.mvc.service.caves.CavesService
import java.io.Serializable

class CavesRankingTabLoader: BaseController() {

    fun requestRanking(page: Int?, bundle: Bundle) {
        val service = createAsyncService(CavesService::class.java,
            object : AbstractAsyncServiceCallback(listener) {
                override fun <E : Serializable> onServiceResult(entity: E) {
                    val rankingTab: CavesRankingEntity = entity as CavesRankingEntity
                    // Only a request with no page number sets myRankRequested. The same Bundle
                    // object is mutated, so keys written by an earlier call stay in it.
                    if (page == null) {
                        bundle.putBoolean("myRankRequested", true)
                    }
                    bundle.putBoolean("hasNextPage", rankingTab.pagerData?.hasNext ?: false)
                    updateListener.onHoldingResult(bundle, rankingTab)
                }
            }) as CavesService
        service.loadRankingTab(page)
    }
}
