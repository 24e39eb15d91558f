/*
 * Shows BarracksUpgradeView with the upgrade entity that a service returns, and passes along the
 * bundle given at construction.
 */
package barracks

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

class BarracksUpgradeBundleCallback(
    private val bundle: Bundle,
    callback: Controller.ControllerCallbacks
) :
    AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(result: E) {
        // Nothing happens when callback is null, and a result that is not a BarracksUpgradeEntity
        // makes the cast throw.
        callback?.let {
            it.onNavigate(
                NavigationRequest(
                    BarracksUpgradeView::class.java,
                    result as BarracksUpgradeEntity,
                    bundle
                )
            )
        }
    }
}
