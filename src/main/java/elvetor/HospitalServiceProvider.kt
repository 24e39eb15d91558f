/*
 * Controller that hands out hospital services, each built with a new callback that reports to the
 * controller's listener. Every result from such a service opens the hospital fragment with the
 * returned entity and no bundle.
 */
package elvetor

import app.mvc.controller.BaseController
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.ui.elvetor.HospitalFragment

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.elvetor.HospitalService

class HospitalServiceProvider: BaseController() {

    /**
     * A new service and callback are created on every call, and the listener is captured as it is
     * at that moment.
     */
    fun getHospitalService() =
            AsyncServiceFactory.createAsyncService(
                    HospitalService::class.java,
                    HospitalEventCallback(listener)
            ) as HospitalService

    class HospitalEventCallback(listener: Controller.ControllerCallbacks?) :
        AbstractAsyncServiceCallback(listener) {
        /**
         * Any result is cast to HospitalEntity, so this callback must only be paired with
         * HospitalService.
         */
        override fun <E : Serializable?> onServiceResult(returnedEntity: E) {
            // With a null listener, the result is dropped without navigation.
            callback?.onNavigate(NavigationRequest(HospitalFragment::class.java,
                returnedEntity as HospitalEntity, null))
        }
    }

}
