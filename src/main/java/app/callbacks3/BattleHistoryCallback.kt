/*
 * Wraps a caves battle history result in a fresh Bundle with a paging flag and hands both to the
 * report controller's update listener.
 */
package app.callbacks3

import android.os.Bundle
import app.mvc.controller.Controller
import org.pelrirel.android.v6.mvc.entity.caves.CavesBattleHistoryEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import java.io.Serializable

class BattleHistoryCallback(private val controller: ReportTabsController, callback: Controller.ControllerCallbacks?) :
    AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(entity: E) {
        val bundle = Bundle()
        val battleHistoryTab = entity as CavesBattleHistoryEntity
        // A missing pagerData counts as no next page, so the flag is false.
        bundle.putBoolean("hasNextPage", battleHistoryTab.pagerData?.hasNext ?: false)
        controller.updateListener.onHoldingResult(bundle, entity)
    }

}
