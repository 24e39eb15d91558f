/*
 * Shows BarracksUpgradeView with the upgrade entity that a service returns, with no bundle, unlike
 * BarracksUpgradeBundleCallback.
 */
package barracks

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

class BarracksUpgradeCallback(callback: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(result: E) {
        // Skipped when callback is null, and the result must be a BarracksUpgradeEntity or the
        // cast throws.
        callback?.let {
            it.onNavigate(
                NavigationRequest(
                    BarracksUpgradeView::class.java,
                    result as BarracksUpgradeEntity,
                    null
                )
            )
        }
    }
}
