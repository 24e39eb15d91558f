/*
 * Holds a factory for the barracks trainings service, whose callback navigates to the trainings
 * view with the loaded entity and no argument bundle. The controller starts no load itself, so a
 * caller must take the service from trainingsService and call a load method on it.
 */
package barracks

import app.barracks3.BarracksTrainingsView
import app.mvc.controller.BaseController
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService

class BarracksTrainingsPager : BaseController() {

    fun trainingsService(): BarracksTrainingsAsyncService {
        return AsyncServiceFactory.createAsyncService(
            BarracksTrainingsAsyncService::class.java,
            TrainingsServiceCallback(listener)
        )
    }

    /**
     * Declared without inner, so it keeps no reference to the controller and reaches navigation
     * only through the callbacks passed in.
     */
    class TrainingsServiceCallback(callbacks: Controller.ControllerCallbacks) :
        AbstractAsyncServiceCallback(callbacks) {

        override fun <E : Serializable> onServiceResult(result: E) {
            if (callback != null) {
                callback.onNavigate(
                    NavigationRequest(
                        BarracksTrainingsView::class.java,
                        result as BarracksTrainingsEntity,
                        null
                    )
                )
            }
        }
    }
}
