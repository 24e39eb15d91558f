/*
 * Turns a username-settings service result into a navigation to ChangeUsernameView, passing along
 * the Bundle given at construction. The cast to ChangeUsernameEntity runs before the null check on
 * callback, so a result of another type or a null result throws even when no callback is set.
 */
package app.callback.settings

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.settings.ChangeUsernameView
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ChangeUsernameBundleCallback(
    private val bundle: Bundle?,
    callback: Controller.ControllerCallbacks?,

    ) : AbstractAsyncServiceCallback(callback) {

    /**
     * Like ChangeUsernameCallback, a null callback drops the result
     * here.
     */
    override fun <E : Serializable?> onServiceResult(data: E) {
        val entity = data as ChangeUsernameEntity
        val request = NavigationRequest(
            ChangeUsernameView::class.java, entity, bundle
        )
        callback?.onNavigate(request)
    }
}
