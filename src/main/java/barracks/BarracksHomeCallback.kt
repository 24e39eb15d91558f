/*
 * Opens the barracks home fragment with the home screen entity that an async service returns, and
 * passes no argument bundle. When no controller callbacks are attached, the result is dropped.
 */
package barracks

import app.barracks3.BarracksHomeFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class BarracksHomeCallback(callbacks: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callbacks) {
    /**
     * Any result that is not a home screen entity throws ClassCastException.
     */
    override fun <E : Serializable> onServiceResult(result: E) {
        if (callback != null) {
            val roadGoal = NavigationRequest(
                BarracksHomeFragment::class.java,
                result as BarracksHomeScreenEntity,
                null
            )
            callback.onNavigate(roadGoal)
        }
    }
}
