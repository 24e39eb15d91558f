package elvetor

import android.os.Bundle

import app.mvc.controller.Controller

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class HospitalBundleCallback(val hospitalProvider: HospitalServiceProvider,
                              listener: Controller.ControllerCallbacks?) :
    AbstractAsyncServiceCallback(listener) {

    /**
     * The result is sent to the provider's update listener, not to the callback, and with an empty
     * Bundle.
     */
    override fun <E : Serializable?> onServiceResult(returnedEntity: E) {
        // Skips the update once the controller callback has gone, such as after the screen closed.
        callback?.let {
            hospitalProvider.updateListener.onHoldingResult(Bundle(),
                returnedEntity as HospitalEntity
            )
        }
    }
}
