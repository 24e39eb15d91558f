/*
 * Navigates to the village view once an async service delivers a village entity, and flags the
 * request to clear the back stack.
 */
package app.service.relay

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import app.village2.VillageView

class VillageCallback(callbacks: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callbacks) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // With no controller callbacks attached, the result is dropped without navigating.
        if (callback != null) {
            val roadGoal =
                NavigationRequest(VillageView::class.java, result as VillageEntity, null)
            roadGoal.clearBackStack = true
            callback.onNavigate(roadGoal)
        }
    }
}
