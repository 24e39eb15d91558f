/*
 * Loads the three tabs of a military report by tab index: 0 for the result, 1 for armies and 2 for
 * generals. reportId, battleOfTheDay and simulation must be set before loadTab runs. The two flags
 * choose which service call is made, and battleOfTheDay wins when both are set. Each call gets a
 * ServiceCallback tagged with the same index as the tab it loads.
 */
package app.commandcenter;

import app.militaryreport.MilitaryReportFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportArmiesAsyncService;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportGeneralsAsyncService;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;

public final class MilitaryReportLoader extends ViewBaseController<MilitaryReportFragment> {
	public int reportId;
	public boolean battleOfTheDay;
	public boolean simulation;

	public MilitaryReportLoader() {
		super(MilitaryReportFragment.class);
	}

	@Override
	public void loadTab(int tabType) {
		// A tab index outside 0 to 2 matches no case and loads nothing.
		switch(tabType) {
		case 0:
			{
				MilitaryReportResultAsyncService service = AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class, new ViewBaseController.ServiceCallback(0));
				if (battleOfTheDay) {
					// The battle-of-the-day and simulation calls pass a fixed second argument of
					// 1. The plain report calls take only the id.
					service.loadBattleOfTheDayReport(reportId, 1);
				} else if (simulation) {
					service.loadSimulationReport(reportId, 1);
				} else {
					service.loadMilitaryReportResult(reportId);
				}
				break;
			}
		case 1:
			{
				MilitaryReportArmiesAsyncService service = AsyncServiceFactory.createAsyncService(MilitaryReportArmiesAsyncService.class, new ViewBaseController.ServiceCallback(1));
				if (battleOfTheDay) {
					service.loadMilitaryReportArmiesBattleOfTheDay(reportId, 1);
				} else if (simulation) {
					service.loadMilitaryReportArmiesSimulation(reportId, 1);
				} else {
					service.loadMilitaryReportArmies(reportId);
				}
				break;
			}
		case 2:
			{
				MilitaryReportGeneralsAsyncService service = AsyncServiceFactory.createAsyncService(MilitaryReportGeneralsAsyncService.class, new ViewBaseController.ServiceCallback(2));
				if (battleOfTheDay) {
					service.loadMilitaryReportGeneralsBattleOfTheDay(reportId, 1);
				} else if (simulation) {
					service.loadMilitaryReportGeneralsSimulation(reportId, 1);
				} else {
					service.loadMilitaryReportGenerals(reportId);
				}
				break;
			}
		}
	}
}
