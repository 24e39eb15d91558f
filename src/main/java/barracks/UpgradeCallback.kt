/*
 * Opens the barracks upgrade view with the upgrade entity that an async service returns,
 * forwarding the constructor's bundle as arguments. The result is dropped when no controller
 * callbacks are attached.
 */
package barracks

import android.os.Bundle
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

class UpgradeCallback(private val params: Bundle, callbacks: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callbacks){

    override fun <E : Serializable> onServiceResult(result: E) {
        if (callback != null){
            callback.onNavigate(NavigationRequest(BarracksUpgradeView::class.java, result as BarracksUpgradeEntity, params))
        }
    }

}
