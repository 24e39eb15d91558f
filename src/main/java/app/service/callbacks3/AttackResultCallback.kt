/*
 * Turns a finished attack load into navigation: the result, cast to AttackEntity, goes with the
 * given params into a NavigationRequest for AttackFragment.
 */
package app.service.callbacks3

import android.os.Bundle
import app.attack.dialog.AttackFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

/**
 * Service callback that navigates to AttackFragment with the loaded AttackEntity.
 */
class AttackResultCallback(
    private val params: Bundle?,
    listener: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(listener) {
    override fun <E : Serializable> onServiceResult(model: E) {
        // Without a callback the result is dropped; a result of another type makes the cast throw.
        if (callback != null) {
            val request = NavigationRequest(
                AttackFragment::class.java,
                model as AttackEntity,
                params
            )
            callback.onNavigate(request)
        }
    }
}
