package app.commandcenter;

import app.rallenex.RalleNexFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexArmiesAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexGeneralsAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

/**
 * Loads one tab of a military report: 0 for the result, 1 for armies, 2 for generals.
 */
public final class RalleNexLoader extends ViewBaseController<RalleNexFragment> {
	/**
	 * These fields must be set before loadTab runs, because every request reads them.
	 */
	public int reportId;
	public boolean battleOfTheDay;
	public boolean simulation;

	public RalleNexLoader() {
		super(RalleNexFragment.class);
	}

	@Override
	public void loadTab(int tabType) {
		// Any other tab number sends no request.
		switch(tabType) {
		case 0:
			{
				// Each ServiceCallback gets the same index as its tab, so the reply lands on the
				// tab that asked for it.
				RalleNexResultAsyncService service = AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class, new ViewBaseController.ServiceCallback(0));
				// The battle of the day flag wins over the simulation flag when both are set.
				if (battleOfTheDay) {
					// The battle of the day and simulation variants also pass 1; the plain load
					// passes only the id.
					service.loadBattleOfTheDayReport(reportId, 1);
				} else if (simulation) {
					service.loadSimulationReport(reportId, 1);
				} else {
					service.loadRalleNexResult(reportId);
				}
				break;
			}
		case 1:
			{
				RalleNexArmiesAsyncService service = AsyncServiceFactory.createAsyncService(RalleNexArmiesAsyncService.class, new ViewBaseController.ServiceCallback(1));
				if (battleOfTheDay) {
					service.loadRalleNexArmiesBattleOfTheDay(reportId, 1);
				} else if (simulation) {
					service.loadRalleNexArmiesSimulation(reportId, 1);
				} else {
					service.loadRalleNexArmies(reportId);
				}
				break;
			}
		case 2:
			{
				RalleNexGeneralsAsyncService service = AsyncServiceFactory.createAsyncService(RalleNexGeneralsAsyncService.class, new ViewBaseController.ServiceCallback(2));
				if (battleOfTheDay) {
					service.loadRalleNexGeneralsBattleOfTheDay(reportId, 1);
				} else if (simulation) {
					service.loadRalleNexGeneralsSimulation(reportId, 1);
				} else {
					service.loadRalleNexGenerals(reportId);
				}
				break;
			}
		}
	}
}
