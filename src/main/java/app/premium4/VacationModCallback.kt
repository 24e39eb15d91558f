/*
 * Navigates to PremiumVacationModView with the asynchronous service result, adding the Bundle
 * received at construction as arguments.
 */
package app.premium4

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.PremiumVacationModView

class VacationModCallback(private val args: Bundle?,
                          controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // Any result other than a VacantionModEntity throws ClassCastException at the cast; a null
        // callback leaves navigation undone.
        callback?.onNavigate(
                NavigationRequest(PremiumVacationModView::class.java,
                        result as VacantionModEntity, args))
    }
}
