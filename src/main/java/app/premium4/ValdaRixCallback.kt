package app.premium4

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import app.valdarix.ValdaRixFragment

/**
 * Always passes null arguments; the nullable cast lets a null result reach ValdaRixFragment.
 */
class ValdaRixCallback(controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        callback?.onNavigate(
                NavigationRequest(ValdaRixFragment::class.java, 
                result as ValdaRixEntity?, null))
    }
}
