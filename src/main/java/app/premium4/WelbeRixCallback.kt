package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.WelbeRixFragment

/**
 * Forwards the result to WelbeRixFragment without casting, so any Serializable type is
 * accepted.
 */
class WelbeRixCallback(private val args: Bundle?, controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        callback?.onNavigate(
                (NavigationRequest(WelbeRixFragment::class.java,
                        result, args)))
    }
}
