/*
 * onCreate2 and onRestoreState ask the send-spies service for the previous and next castle, which
 * CastleEspionageCallback turns into SendSpiesCastleView navigation. loadRallyPointReport requests
 * a rally point spy report instead.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService;

public final class SpyReportController extends BaseController {
    @Override
    public final void onCreate2(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new CastleEspionageCallback(this.listener)).loadPreviousCastle("prev");
    }

    public final void loadRallyPointReport(int missionId, boolean fromRallyPoint, Bundle bundle) {
        // Writes into the caller's bundle, so the bundle must be non-null and is changed in place.
        // SpyReportCallback then receives it with the mission id, the last-report flag and report
        // type 1.
        bundle.putInt("spy_mission_id", missionId);
        bundle.putBoolean("is_last_report", true);
        bundle.putInt("spy_report_type", 1);
        AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class, new SpyReportCallback(bundle, this.listener)).spyRallyPoint(missionId, fromRallyPoint);
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new CastleEspionageCallback(this.listener)).loadNextCastle();
    }
}
