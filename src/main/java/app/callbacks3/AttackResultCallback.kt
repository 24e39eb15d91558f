/*
 * Turns an attack service result into a navigation request for AttackFragment that carries the
 * returned entity and the given extras.
 */
package app.callbacks3

import android.os.Bundle
import app.attack.dialog.AttackFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import java.io.Serializable

class AttackResultCallback(
    private val extras: Bundle?,
    callback: Controller.ControllerCallbacks?
) :
    AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(entity: E) {
        callback?.apply {
            // This writes into the caller's own Bundle. With null extras the flag is skipped and
            // null extras are passed on.
            extras?.putBoolean("from_caves_of_conquest", true)
            onNavigate(NavigationRequest(AttackFragment::class.java, entity as AttackEntity, extras))
        }
    }

}
