/*
 * Hosts the daily quests screen as three tabs: economic quests, military quests and a prizes
 * fragment. createTabs builds them and the adapter titles each one from its type. After the base
 * refresh, updateContent can report completed quests of both kinds to AchievementTracker when its
 * conditions hold.
 */
package org.pelrirel.android.v6.mvc.view.dailyquests;

import android.view.View;

import app.analytics.AchievementTracker;
import app.dailyquests.ui.DailyQuestsFragment;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.dailyquestsfork.DailyQuestsPagerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(DailyQuestsPagerView.class)
public class DailyQuestsView extends TabHostFragment {
    /**
     * Creates fresh tab instances on each call, in a fixed order. The type must be set on each
     * items tab here, because that tab reads it to choose its list, avatar and title.
     */
    public List<TabContent<? extends Serializable, ? extends Controller>> createTabs() {
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        DailyQuestsItemsTabView economic = new DailyQuestsItemsTabView();
        economic.type = DailyQuestsItemsTabView.Type.ECONOMIC;
        tabs.add(economic);
        DailyQuestsItemsTabView military = new DailyQuestsItemsTabView();
        military.type = DailyQuestsItemsTabView.Type.MILITARY;
        tabs.add(military);
        tabs.add(new DailyQuestsFragment());
        return tabs;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.view_title_daily_quests);
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        if (null != model && model instanceof DailyQuestsEntity) {
            DailyQuestsEntity entity = (DailyQuestsEntity) model;
            // Reporting runs only when the SEASONS and KINGDOMS store constants compare equal, the
            // tracker's named events are loaded and tracking is enabled.
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)
                    && AchievementTracker.namedEvents != null
                    && entity != null
                    && AchievementTracker.enabled) {
                ArrayList<EventEntity.Event> events = AchievementTracker.collectCompletedQuestEvents(
                        entity.getEconomic(),
                        "DAILY_TASKS_ECONOMY",
                        null);
                // The economic result is passed into the military call, and whatever that second
                // call returns is sent unless it is null.
                events = AchievementTracker.collectCompletedQuestEvents(entity.getMilitary(),
                        "DAILY_TASKS_MILITARY", events);
                if (null != events) {
                    AchievementTracker.sendTrackedEvents(events);
                }
            }
        }
    }

    @Override
    public final TabAdapter createTabAdapter() {
        return new TabAdapter(createTabs()) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> page) {
                int tabTitleResId;
                if (page instanceof DailyQuestsItemsTabView) {
                    DailyQuestsItemsTabView itemsTabView = (DailyQuestsItemsTabView) page;
                    tabTitleResId = itemsTabView.type == DailyQuestsItemsTabView.Type.ECONOMIC
                            ? R.string
                            .tab_title_daily_quests_economic
                            : R.string
                            .tab_title_daily_quests_military;
                } else {
                    tabTitleResId = R.string.tab_title_daily_quests_prizes;
                }
                return createTabButton(getLabel(tabTitleResId));
            }
        };
    }
}
