/*
 * Controller that requests a single spy report, which a SpyReportCallback then shows.
 * requestSpyReport first stores the mission id, returning flag and report type in the given
 * bundle, then picks the service call from the type.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService;

public final class SpyReportLauncher extends BaseController {
    /**
     * extraArgs must be non-null and is changed in place, so the caller's bundle gains
     * "spy_mission_id", "is_last_report" and "spy_report_type".
     */
    public final void requestSpyReport(int missionId, boolean isSpyReturning, int type, final Bundle extraArgs) {
        extraArgs.putInt("spy_mission_id", missionId);
        extraArgs.putBoolean("is_last_report", isSpyReturning);
        extraArgs.putInt("spy_report_type", type);
        SpyReportAsyncService service = AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class,
                new SpyReportCallback(extraArgs, listener));

        // Type 1 is rally point, 2 loadSpyReport, 3 NPC and 4 nomad camp; for any other type the
        // keys are written but no request is sent.
        switch (type) {
            case 1:
                service.spyRallyPoint(missionId, isSpyReturning);
                break;
            case 2:
                service.loadSpyReport(missionId, isSpyReturning);
                break;
            case 3:
                service.spyReportNPC(missionId, isSpyReturning);
                break;
            case 4:
                service.loadSpyReportNomadCamp(missionId, isSpyReturning);
                break;
        }
    }
}
