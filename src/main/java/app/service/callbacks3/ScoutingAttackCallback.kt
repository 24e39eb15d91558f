/*
 * Turns a scouting-attack load result into navigation to ScoutingAttackFragment. It passes the
 * entity along with a new bundle whose TARGET_TYPE holds the target type given at construction.
 */
package app.service.callbacks3

import android.os.Bundle
import app.greatpeople.select.ScoutingAttackFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ScoutingAttackCallback(
    private val targetType: Int,
    callbacks: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(callbacks) {

    override fun <E : Serializable> onServiceResult(model: E) {
        // Nothing happens when there is no callback; the model must be a ScoutingAttackEntity or
        // the cast throws.
        callback?.let {
            val params = Bundle().apply {
                putInt("TARGET_TYPE", targetType)
            }
            val request = NavigationRequest(
                ScoutingAttackFragment::class.java,
                model as ScoutingAttackEntity,
                params
            )
            it.onNavigate(request)
        }
    }

}
