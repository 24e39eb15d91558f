/*
 * Sends the asynchronous service result on to PremiumBuyDiamondsView as a navigation request, with
 * the Bundle held since construction as arguments.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.PremiumBuyDiamondsView

class PremiumBuyDiamondsCallback(private val args: Bundle?,
                                 controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // Here callback is invoked without a safe call; the result must be a
        // PremiumBuyDiamondsEntity or the cast throws ClassCastException.
        callback.onNavigate(NavigationRequest(PremiumBuyDiamondsView::class.java,
                        result as PremiumBuyDiamondsEntity, args))
    }
}
