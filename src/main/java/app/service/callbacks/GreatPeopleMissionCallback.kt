/*
 * Opens DonateTabFragment with the service result as a SendGreatPeopleEntity model and the target
 * type stored under TARGET_TYPE. Nothing happens when there are no callbacks.
 */
package app.service.callbacks

import android.os.Bundle

import java.io.Serializable

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.greatpeople.select.DonateTabFragment
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class GreatPeopleMissionCallback(
    @JvmField val targetType: Int,
    callback: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(result: E) {
        callback?.run {
            // The result must be a SendGreatPeopleEntity; for any other type the cast throws
            // ClassCastException.
            onNavigate(NavigationRequest(DonateTabFragment::class.java, result as SendGreatPeopleEntity, Bundle().apply {
                putInt("TARGET_TYPE", targetType)
            }))
        }
    }
}
