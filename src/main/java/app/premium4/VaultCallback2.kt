/*
 * Takes no Bundle and navigates to DiamondsVaultFragment with the asynchronous service result
 * alone.
 */
package app.premium4

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import premium2.DiamondsVaultFragment

class VaultCallback2(controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // Arguments are always null here; the result must be a VaultEntity, otherwise the cast
        // throws ClassCastException.
        callback?.onNavigate(
                NavigationRequest(DiamondsVaultFragment::class.java,
                        result as VaultEntity, null))
    }
}
