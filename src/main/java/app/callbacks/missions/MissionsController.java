/*
 * Starts mission-related requests and routes each reply through a callback. Village loads navigate
 * through VillageCallback, spy reports through SpyReportCallback, and hot offers through
 * AsyncServiceCallbackForView. Finishing a mission reports back to this controller's
 * updateListener through FinishMissionCallback. The controller declares no fields and creates a
 * new service on every call.
 */
package app.callbacks.missions;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class MissionsController extends BaseController {
	public void loadVillage(int vk, int vl) {
		AsyncServiceFactory.getVillageAsyncService(new VillageCallback(listener)).load(vk, vl);
	}

	public void loadSpyReport(int reportId, int reportType, Bundle extras) {
		// The report id, the type and a false is_last_report flag are written into the caller's
		// extras before the request, so SpyReportCallback forwards them. extras must be non-null.
		extras.putInt("spy_mission_id", reportId);
		extras.putBoolean("is_last_report", false);
		extras.putInt("spy_report_type", reportType);
		SpyReportAsyncService reportService = AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class, new SpyReportCallback(extras, listener));
		// The type chooses the call: 1 is spyRallyPoint, 2 is loadSpyReport, 3 is spyReportNPC and
		// 4 is loadSpyReportNomadCamp. Any other value sends nothing, so no callback fires, yet
		// the extras have already been changed.
		if (reportType == 1) {
			reportService.spyRallyPoint(reportId, false);
		} else if (reportType == 2) {
			reportService.loadSpyReport(reportId, false);
		} else if (reportType == 3) {
			reportService.spyReportNPC(reportId, false);
		} else if (reportType == 4) {
			reportService.loadSpyReportNomadCamp(reportId, false);
		}
	}

	@Override
	public void loadHotOffers2() {
		ImperialItemsAsyncService s = AsyncServiceFactory.createAsyncService(
			ImperialItemsAsyncService.class,
			new AsyncServiceCallbackForView(listener, ImperialShopFragment.class));
		s.loadHotOffers();
	}

	public void finishMission(int movementId, int conditionId, String tsid, boolean isIncomingMission) {
		MissionsPersonalService s = AsyncServiceFactory.createAsyncService(
			MissionsPersonalService.class,
			new FinishMissionCallback(this, listener));
		// Only an incoming mission whose conditionId is not 2 uses the returning variant. An
		// incoming mission with conditionId 2, or any mission that is not incoming, calls
		// finishNowMission.
		if (isIncomingMission && conditionId != 2) {
			s.finishNowReturingMission(movementId, tsid);
		} else {
			s.finishNowMission(movementId, tsid);
		}
	}
}
