/*
 * Turns an asynchronous service result into navigation. The result is treated as a profile entity
 * and tagged with personId. The controller callback is then asked to open
 * GreatPersonProfileFragment with that entity and a Bundle that carries personId, targetType and
 * two fixed flags.
 */
package app.service.callbacks

import android.os.Bundle

import java.io.Serializable

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.greatpeople.profile.GreatPersonProfileFragment
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class GreatPersonProfileCallback(
    @JvmField val personId: Int,
    @JvmField val targetType: Int,
    callback: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // With a null callback the result is dropped and nothing navigates.
        callback?.run {
            (result as ProfileTabEntity).setCurrentPersonId(personId)
            onNavigate(NavigationRequest(GreatPersonProfileFragment::class.java, result, Bundle().apply {
                putInt("personId", personId)
                putBoolean("isPendingToCourt", false)
                putBoolean("isFromSendMeldeNorToMissionScreen", true)
                putInt("TARGET_TYPE", targetType)
            }))
        }
    }
}
