/*
 * Forwards an asynchronous service result to DiamondsTransferFragment through a NavigationRequest,
 * together with the Bundle supplied at construction.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferFragment

class DiamondsTransferCallback(private val args: Bundle?, controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // The result is passed uncast, so no entity type is checked here; a null callback drops
        // it.
        callback?.onNavigate(
                (NavigationRequest(DiamondsTransferFragment::class.java,
                        result, args)))
    }
}
