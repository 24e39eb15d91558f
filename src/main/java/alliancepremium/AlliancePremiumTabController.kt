/*
 * Loads one alliance premium tab. Each call builds a new AlliancePremiumAsyncService whose
 * ServiceCallback is given the tab index, then calls the load method for that tab. Tab 0 loads the
 * general data, 1 the bonuses, 2 the donate or rewards data and 3 the rewards; any other index
 * loads nothing.
 */
package alliancepremium

import app.mvc.controller.ViewBaseController
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumTabsFragment

class AlliancePremiumTabController : ViewBaseController<AlliancePremiumTabsFragment>(
    AlliancePremiumTabsFragment::class.java
) {
	/**
	 * Each load gets its own service and its own ServiceCallback built with targetIndex.
	 */
	private fun createService(
		targetIndex: Int
	): AlliancePremiumAsyncService = AsyncServiceFactory.createAsyncService(
		AlliancePremiumAsyncService::class.java,
		ServiceCallback(targetIndex),
	)

	override fun loadTab(
		targetIndex: Int,
	) {
		// Outside an alliance, tab 2 loads the rewards instead of the donate tab.
		if (!arguments.getBoolean("IS_IN_ALLIANCE") && targetIndex == 2) {
			// A missing IS_IN_ALLIANCE key reads as false, so tab 2 then loads the rewards too.
			createService(targetIndex).loadRewardsTab()
		} else {
			// Only the general and donate loads take this store constant's code; the bonuses and
			// rewards loads take no argument.
			val store = ReleaseConfigurations.Store.SEASONS
			when (targetIndex) {
				0 -> createService(targetIndex)
					.loadGeneralAlliancePremium(store.getCode())
				1 -> createService(targetIndex).loadBonusesTab()
				2 -> createService(targetIndex).loadDonateTab(store.getCode())
				3 -> createService(targetIndex).loadRewardsTab()
				else -> {
				}
			}
		}
	}
}
