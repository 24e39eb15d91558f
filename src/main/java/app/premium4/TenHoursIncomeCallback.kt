/*
 * Requests navigation to TenHoursIncomeView with the asynchronous service result and the Bundle
 * kept from construction.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.TenHoursIncomeView

class TenHoursIncomeCallback(private val args: Bundle?, controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // The cast to TenHoursIncomeEntity throws ClassCastException for any other result; it is
        // not evaluated when callback is null.
        callback?.onNavigate(
                NavigationRequest(TenHoursIncomeView::class.java,
                result as TenHoursIncomeEntity, args))
    }
}
