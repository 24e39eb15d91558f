/*
 * Controller that starts spy service requests and leaves the results to callbacks. onCreate2 and
 * onRestoreState both choose a SendSpiesAsyncService call from the "holdingType" argument and send
 * the outcome to a SendSpiesCallback built from the same arguments and the listener. onCreate2
 * asks for the previous target of that kind and onRestoreState for the next one. requestSpyReport
 * stores the mission details in the supplied bundle, then requests the report matching its type.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService;

public final class SpyController extends BaseController {
    @Override
    public final void onCreate2(Bundle extraArgs) {
        SendSpiesAsyncService sendSpiesService = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCallback(extraArgs, listener));
        // Bundle.getInt gives 0 for a missing key, which falls to the default branch, so an absent
        // holdingType loads a province. Example: holdingType 8 calls loadPreviousNPC("prev").
        int type = extraArgs.getInt("holdingType");
        switch (type) {
            case 21:
                sendSpiesService.loadPreviousRallyPoint("prev");
                break;
            case 22:
                sendSpiesService.loadPreviousCastle("prev");
                break;
            case 7:
            case 8:
                sendSpiesService.loadPreviousNPC("prev");
                break;
            default:
                sendSpiesService.loadPreviousProvince("prev");
                break;
        }
    }

    @Override
    public final void onRestoreState(Bundle extraArgs) {
        SendSpiesAsyncService sendSpiesService = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCallback(extraArgs, listener));
        int type = extraArgs.getInt("holdingType");
        // Same mapping as onCreate2 (21 rally point, 22 castle, 7 or 8 NPC, otherwise province),
        // but each call asks for the next target and takes no argument.
        switch (type) {
            case 21:
                sendSpiesService.loadNextRallyPoint();
                break;
            case 22:
                sendSpiesService.loadNextCastle();
                break;
            case 7:
            case 8:
                sendSpiesService.loadNextNPC();
                break;
            default:
                sendSpiesService.loadNextProvince();
                break;
        }
    }

    /**
     * extraArgs must be non-null because it is written first; it is changed in place, so the
     * caller also sees the three added keys.
     */
    public final void requestSpyReport(int missionId, boolean isSpyReturning, int type, final Bundle extraArgs) {
        extraArgs.putInt("spy_mission_id", missionId);
        extraArgs.putBoolean("is_last_report", isSpyReturning);
        extraArgs.putInt("spy_report_type", type);
        // The keys are written before any request starts, so the bundle that
        // SpyReportGeneralCallback navigates with already holds them.
        SpyReportAsyncService service = AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class,
                new SpyReportGeneralCallback(extraArgs, listener));

        // Types 1 to 4 pick rally point, loadSpyReport, NPC and nomad camp; any other type still
        // writes the keys and creates the service but sends no request.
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
