package elvetor

import android.os.Bundle

import app.mvc.controller.Controller

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ElvetorBundleCallback(val elvetorProvider: ElvetorServiceProvider,
                              listener: Controller.ControllerCallbacks?) :
    AbstractAsyncServiceCallback(listener) {

    /**
     * The result is sent to the provider's update listener, not to the callback, and with an empty
     * Bundle.
     */
    override fun <E : Serializable?> onServiceResult(returnedEntity: E) {
        // Skips the update once the controller callback has gone, such as after the screen closed.
        callback?.let {
            elvetorProvider.updateListener.onHoldingResult(Bundle(),
                returnedEntity as ElvetorEntity
            )
        }
    }
}
