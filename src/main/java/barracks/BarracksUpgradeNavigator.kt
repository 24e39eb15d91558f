/*
 * Starts an upgrade service load, and BarracksUpgradeCallback turns the reply into navigation to
 * BarracksUpgradeView.
 */
package barracks

import android.os.Bundle
import app.mvc.controller.BaseController
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory

class BarracksUpgradeNavigator : BaseController() {
    override fun onCreate2(params: Bundle) {
        AsyncServiceFactory.getUpgradeService(
            BarracksUpgradeCallback(listener)
        ).loadPrevious("prev")
    }

    /**
     * Builds a new service and callback instead of reusing those from onCreate2, and calls
     * loadNext where onCreate2 calls loadPrevious.
     */
    override fun onRestoreState(params: Bundle) {
        AsyncServiceFactory.getUpgradeService(
            BarracksUpgradeCallback(listener)
        ).loadNext()
    }
}
