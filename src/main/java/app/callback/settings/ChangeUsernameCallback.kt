/*
 * Turns a username-settings service result into a navigation request for ChangeUsernameView with
 * no bundle. When callback is null, nothing happens: not even the cast is done.
 */
package app.callback.settings

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.settings.ChangeUsernameView
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ChangeUsernameCallback(callback: Controller.ControllerCallbacks?) :
    AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(data: E) {
        if (callback != null) {
            val entity = data as ChangeUsernameEntity
            // The third argument is null because this callback carries no Bundle, unlike
            // ChangeUsernameBundleCallback.
            val request = NavigationRequest(
                ChangeUsernameView::class.java, entity, null
            )
            callback.onNavigate(request)
        }
    }
}
