/*
 * Loads one of four caves tabs by index. Each request creates a new CavesService whose callback
 * carries that index. Index 3 also raises the ranking fragment's scroll-to-own-rank flag, and any
 * other index does nothing.
 */
package app.callbacks3

import app.caves.CavesFragment
import app.caves.CavesRankingFragment
import app.mvc.controller.ViewBaseController
import app.mvc.controller.ViewBaseController.ServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory.createAsyncService
import org.pelrirel.android.v6.mvc.service.caves.CavesService

class CavesTabs :
    ViewBaseController<CavesFragment>(CavesFragment::class.java) {

    private fun createService(targetIndex: Int): CavesService =
        createAsyncService(CavesService::class.java,
            ServiceCallback(targetIndex)
        ) as CavesService

    override fun loadTab(targetIndex: Int) {
        when (targetIndex) {
            0 -> createService(targetIndex).loadAttackTab()
            // The battle history tab is requested with the argument 1.
            1 -> createService(targetIndex).loadBattleHistoryTab(1)
            2 -> createService(targetIndex).loadRewardsTab()
            3 -> createService(targetIndex).let {
                // The flag is set before loadRankingTab is called, so it is already true when the
                // ranking request starts.
                CavesRankingFragment.scrollToMyRank = true
                it.loadRankingTab(null)
            }
            else -> {
            }
        }
    }
}
