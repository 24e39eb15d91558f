/*
 * Navigates to FortyEightHoursIncomeView once the asynchronous service delivers its result,
 * carrying the constructor's Bundle as navigation arguments.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.FortyEightHoursIncomeView

class FortyEightHoursIncomeCallback(private val args: Bundle?, controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // The non-null cast requires a FortyEightHoursIncomeEntity and throws ClassCastException
        // for any other type; with no callback nothing happens.
        callback?.onNavigate(
                NavigationRequest(FortyEightHoursIncomeView::class.java,
                result as FortyEightHoursIncomeEntity, args))
    }
}
