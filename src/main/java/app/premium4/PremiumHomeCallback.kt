/*
 * Opens PremiumHomeView when the asynchronous service returns, handing over the result and the
 * Bundle passed in at construction.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.PremiumHomeView

class PremiumHomeCallback(private val args: Bundle?,
                          controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // Only a PremiumHomeEntity passes the cast; anything else throws ClassCastException, and a
        // null callback means no navigation.
        callback?.onNavigate(
                NavigationRequest(PremiumHomeView::class.java,
                result as PremiumHomeEntity, args))
    }
}
