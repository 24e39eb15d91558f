package elvetor

import app.mvc.controller.BaseController
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.ui.elvetor.ElvetorFragment

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.elvetor.ElvetorService

class ElvetorServiceProvider: BaseController() {

    /**
     * Each call builds a new service bound to the current listener, so a listener set later is
     * picked up.
     */
    fun getElvetorService() =
            AsyncServiceFactory.createAsyncService(
                    ElvetorService::class.java,
                    ElvetorEventCallback(listener)
            ) as ElvetorService

    class ElvetorEventCallback(listener: Controller.ControllerCallbacks?) :
        AbstractAsyncServiceCallback(listener) {
        /**
         * Any result is cast to ElvetorEntity, so this callback must only be paired with
         * ElvetorService.
         */
        override fun <E : Serializable?> onServiceResult(returnedEntity: E) {
            callback?.onNavigate(NavigationRequest(ElvetorFragment::class.java,
                returnedEntity as ElvetorEntity, null))
        }
    }

}
