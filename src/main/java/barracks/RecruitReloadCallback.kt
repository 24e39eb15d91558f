/*
 * Sends a loaded recruit entity to the recruit view, passing along the same Bundle object given at
 * construction as the request's arguments.
 */
package barracks

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView

class RecruitReloadCallback(private val params: Bundle, callbacks: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callbacks) {

    override fun <E : Serializable> onServiceResult(result: E) {
        // Without attached callbacks the result is ignored.
        if (callback != null) {
            callback.onNavigate(
                NavigationRequest(
                    BarracksRecruitView::class.java,
                    result as BarracksRecruitEntity,
                    params
                )
            )
        }
    }
}
