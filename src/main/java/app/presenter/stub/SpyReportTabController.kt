package app.presenter.stub

import app.mvc.controller.ViewBaseController
import app.ui.SpyMissionsFragment

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService

class SpyReportTabController : ViewBaseController<SpyMissionsFragment>(SpyMissionsFragment::class.java) {
    /**
     * Both tabs send the same request; only the tab index passed to ServiceCallback differs.
     */
    override fun loadTab(tab: Int) {
        when (tab) {
            // Throws if the arguments are missing; with no "spyReportId" key, getInt yields 0 and
            // the request still goes out.
            0 -> (AsyncServiceFactory.createAsyncService(SpyReportAsyncService::class.java,
                    ServiceCallback(tab)) as SpyReportAsyncService)
                    .openMissions(arguments?.getInt("spyReportId")!!)
            1 -> (AsyncServiceFactory.createAsyncService(SpyReportAsyncService::class.java,
                    ServiceCallback(tab)) as SpyReportAsyncService)
                    .openMissions(arguments?.getInt("spyReportId")!!)

        }
    }
}
