/*
 * Controller that reloads recruit data: creation loads the previous page and state restore loads
 * the next one. Each load goes through a new recruit service whose refresh callback forwards this
 * controller's parameter bundle to the recruit view.
 */
package barracks

import android.os.Bundle
import app.mvc.controller.BaseController
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory

class BarracksRecruitPager : BaseController() {
    override fun onCreate2(params: Bundle) {
        AsyncServiceFactory.getRecruitService(RecruitRefreshCallback(params, listener))
            .loadPrevious("prev")
    }

    override fun onRestoreState(params: Bundle) {
        AsyncServiceFactory.getRecruitService(RecruitRefreshCallback(params, listener)).loadNext()
    }
}
