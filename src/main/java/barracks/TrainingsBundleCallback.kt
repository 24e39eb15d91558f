/*
 * Navigates to the trainings view with the trainings entity that a service returns and the bundle
 * given at construction. The unit training callback uses it after loading all unit types, so the
 * recruit screen's bundle carries over.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksTrainingsView
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class TrainingsBundleCallback(private val params: Bundle, callbacks: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callbacks) {

    override fun <E : Serializable> onServiceResult(result: E) {
        if (callback != null) {
            callback.onNavigate(
                NavigationRequest(
                    BarracksTrainingsView::class.java,
                    result as BarracksTrainingsEntity,
                    params
                )
            )
        }
    }
}
