/*
 * Passes a barrack type number through to the disband screen. The constructor stores the number,
 * and each service result goes to the disband fragment with a new bundle that holds the number
 * under the key barrack_type.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksDisbandFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class BarracksDisbandBundleCallback(
    private val barrackType: Int,
    callbacks: Controller.ControllerCallbacks
) :
    AbstractAsyncServiceCallback(callbacks) {
    override fun <E : Serializable> onServiceResult(result: E) {
        if (callback != null) {
            // Each result gets its own bundle, so separate results never share one.
            val bundle = Bundle()
            bundle.putInt("barrack_type", barrackType)
            val roadGoal =
                NavigationRequest(BarracksDisbandFragment::class.java, result as BarracksDisbandEntity, bundle)
            callback.onNavigate(roadGoal)
        }
    }
}
