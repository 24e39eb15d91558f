/*
 * Turns the result of an asynchronous service call into navigation to DiamondsDonateFragment,
 * passing along the Bundle given at construction.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.premium3.DiamondsDonateFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class DiamondsDonateCallback(private val args: Bundle?, controller: Controller.ControllerCallbacks?) : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // A null callback drops the result; the nullable cast lets null through but throws
        // ClassCastException for any other result type.
        callback?.onNavigate(NavigationRequest(DiamondsDonateFragment::class.java,
                result as DiamondsDonateEntity?, args))
    }
}
