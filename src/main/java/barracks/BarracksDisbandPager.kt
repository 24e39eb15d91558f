/*
 * Controller for the barracks disband screen that reloads disband data on lifecycle events:
 * creation asks for the previous page, and state restore asks for the next one. Both go through
 * disbandService, which builds a fresh service. That service's callback forwards the controller's
 * parameter bundle unchanged with the result, so the disband fragment receives the same arguments
 * the controller got.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksDisbandFragment
import app.mvc.controller.BaseController
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksDisbandAsyncService

class BarracksDisbandPager : BaseController() {
    override fun onCreate2(params: Bundle) {
        disbandService(params).loadPrevious("prev")
    }

    override fun onRestoreState(params: Bundle) {
        disbandService(params).loadNext()
    }

    /**
     * Every call creates a new service and callback, and nothing is cached between calls.
     */
    fun disbandService(params: Bundle): BarracksDisbandAsyncService {
        return AsyncServiceFactory.createAsyncService(
            BarracksDisbandAsyncService::class.java,
            DisbandCallback(params, listener)
        )
    }

    class DisbandCallback(private val params: Bundle, callbacks: Controller.ControllerCallbacks) :
        AbstractAsyncServiceCallback(callbacks) {

        override fun <E : Serializable> onServiceResult(result: E) {
            if (callback != null) {
                callback.onNavigate(
                    NavigationRequest(
                        BarracksDisbandFragment::class.java,
                        result as BarracksDisbandEntity,
                        params
                    )
                )
            }
        }

    }

}
