/*
 * Hosts the military report as tabs: the result, the armies and, when the params ask for it, the
 * generals. updateContent copies the screen params into its MilitaryReportLoader controller,
 * applying each params key only when it is present. It then looks at a non-simulation
 * MilitaryReportResultEntity for store-specific tracking. createTabs decides the pages, and
 * createTabAdapter names their buttons by page type.
 */
package app.militaryreport;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.AchievementTracker;
import app.analytics.AppsFlyerTracker;
import app.commandcenter.MilitaryReportLoader;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.village.VillageTabsFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.MilitaryReportUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;

@ViewForked(VillageTabsFragment.class)
public class MilitaryReportFragment extends TabHostFragment {

	/**
	 * Set from the categoryId param in updateContent. An update without that key keeps the earlier
	 * value.
	 */
	public int categoryId;
	/**
	 * updateContent reads battle_of_the_day into a local of the same name and hands it to the
	 * loader, so this field is not set there.
	 */
	public boolean battleOfTheDay;
	/**
	 * Cache for isSimulationBattle; once true it stays true.
	 */
	public boolean simulationBattle;

	@Override
	public final Controller createController() {
		return new MilitaryReportLoader();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.military_report);
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		if (params.containsKey("categoryId")) {
			categoryId = params.getInt("categoryId");
		}
		if (params.containsKey("military_report_id")) {
			// The cast relies on the controller made by createController.
			int reportId = params.getInt("military_report_id");
			((MilitaryReportLoader) controller).reportId = reportId;
		}
		if (params.containsKey("battle_of_the_day")) {
			boolean battleOfTheDay = params.getBoolean("battle_of_the_day");
			((MilitaryReportLoader) controller).battleOfTheDay = battleOfTheDay;
		}
		boolean simulation;
		if (params.containsKey("simulation_battle")) {
			simulation = params.getBoolean("simulation_battle");
			((MilitaryReportLoader) controller).simulation = simulation;
		} else {
			// Without the param the local defaults to false, while the loader's own simulation
			// flag is left as it was.
			simulation = false;
		}

		// Simulated battles are skipped, as is any model that is not a report result.
		if (!simulation && model != null && model instanceof MilitaryReportResultEntity) {
			MilitaryReportResultEntity report = (MilitaryReportResultEntity) model;
			// the store this build is made for
			ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;

			if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
				HashMap<String, EventEntity.Event> events = AchievementTracker.namedEvents;
				if (events != null && events.containsKey("FIRST_PVP_ATTACK") && report.isOutgoing() && report.isWinner()
						&& MilitaryReportUtils.isRelevantReport(report) && AchievementTracker.enabled) {
					EventEntity.Event event = AchievementTracker.namedEvents.remove("FIRST_PVP_ATTACK");
					if (event != null) {
						AchievementTracker.trackAction2("FIRST_PVP_ATTACK");
						ArrayList<EventEntity.Event> triggered = new ArrayList<>();
						triggered.add(event);
						AchievementTracker.sendTrackedEvents(triggered);
					}
				}
			}

			if (store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS) &&
					MilitaryReportUtils.isRelevantReport((MilitaryReportResultEntity) model)) {
				if (!PreferencesHelper.getBooleanPref("PVPBattle", false)) {
					AppsFlyerTracker.trackEvent("PVPBattle", null);
					PreferencesHelper.setBooleanPref("PVPBattle", true);
				}
			}
		}
	}

	@Override
	public final TabAdapter createTabAdapter() {
		return new TabAdapter(createTabs()) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
				// A page of any other type leaves the title null and still gets a button.
				String title = null;
				if (tabContent instanceof MilitaryReportResultView) {
					title = getLabel(R.string.military_report_result);
				} else if (tabContent instanceof ArmiesReportFragment) {
					title = getLabel(R.string.military_report_armies);
				} else if (tabContent instanceof GeneralsReportFragment) {
					title = getLabel(R.string.military_report_generals);
				}
				return createTabButton(title);
			}
		};
	}

	public List<TabContent<? extends Serializable, ? extends Controller>> createTabs() {
		List<TabContent<? extends Serializable, ? extends Controller>> pages = new ArrayList<>();
		pages.add(new MilitaryReportResultView());
		pages.add(new ArmiesReportFragment());
		// With no params, or with has_generals_tab absent or false, there are two tabs. True adds
		// the generals page as the third.
		if (params != null && params.containsKey("has_generals_tab") && params.getBoolean("has_generals_tab")) {
			pages.add(new GeneralsReportFragment());
		}
		return pages;
	}

	public final boolean isSimulationBattle() {
		// While false, the params are read again on each call. After one read of true they are no
		// longer consulted, e.g. true and then false in params still returns true.
		if (!simulationBattle) {
			if (params != null && params.containsKey("simulation_battle")) {
				simulationBattle = params.getBoolean("simulation_battle", false);
			}
		}
		return simulationBattle;
	}
}
