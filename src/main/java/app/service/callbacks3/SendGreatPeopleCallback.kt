/*
 * Opens DonateTabFragment with the service result as the model and the target type stored under
 * TARGET_TYPE. It does so only when callbacks are present.
 */
package app.service.callbacks3

import android.os.Bundle
import app.greatpeople.select.DonateTabFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class SendGreatPeopleCallback(
    private val targetType: Int,
    callbacks: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(callbacks) {

    override fun <E : Serializable> onServiceResult(model: E) {
        callback?.let {
            val params = Bundle().apply {
                putInt("TARGET_TYPE", targetType)
            }
            // The model must be a SendGreatPeopleEntity; the cast throws for any other result
            // type.
            val request = NavigationRequest(
                DonateTabFragment::class.java,
                model as SendGreatPeopleEntity,
                params
            )
            // A new Bundle is built for each result, so the TARGET_TYPE key never carries over
            // between calls.
            it.onNavigate(request)
        }
    }

}
