/*
 * Routes the result of an asynchronous service call to ResourceCasketsView through a
 * NavigationRequest that also carries the stored Bundle.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.ResourceCasketsView

class ResourceCasketsCallback(private val args: Bundle?,
                              controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // A result that is not a ResourceCasketsEntity throws ClassCastException at the cast; a
        // null callback skips the whole call.
        callback?.onNavigate(
                NavigationRequest(ResourceCasketsView::class.java,
                        result as ResourceCasketsEntity, args))
    }
}
