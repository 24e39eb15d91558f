/*
 * Handles an asynchronous service result by requesting navigation to HolidayProtectionFragment,
 * with the result as its entity and the stored Bundle as arguments.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.HolidayProtectionFragment

class HolidayProtectionCallback2(private val args: Bundle?,
                                 controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // Casting to HolidayProtectionEntity fails with ClassCastException for other result types;
        // a null callback skips navigation.
        callback?.onNavigate(
                NavigationRequest(HolidayProtectionFragment::class.java,
                result as HolidayProtectionEntity, args))
    }
}
