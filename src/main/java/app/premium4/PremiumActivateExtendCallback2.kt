/*
 * Converts the asynchronous service result into a NavigationRequest for PremiumActivateExtendView,
 * pairing the result with the Bundle given at construction.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.PremiumActivateExtendView

class PremiumActivateExtendCallback2(private val args: Bundle?,
                                     controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // The result must be a PremiumActivateExtendEntity or the cast throws ClassCastException;
        // when callback is null the safe call skips its argument, so the request is never built.
        callback?.onNavigate(
                (NavigationRequest(PremiumActivateExtendView::class.java,
                        result as PremiumActivateExtendEntity, args)))
    }
}
