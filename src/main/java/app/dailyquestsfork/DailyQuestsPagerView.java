/*
 * Builds the pager's tab list in a fixed order: an economic quest tab, a military quest tab, then
 * a DailyQuestsFragment. Both quest tabs are QuestReplaceTabView instances that differ only by the
 * type set before each is added, so tab positions follow this insertion order.
 */
package app.dailyquestsfork;

import app.dailyquests.ui.DailyQuestsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.fragments.TabContent;
import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsItemsTabView;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

public class DailyQuestsPagerView extends DailyQuestsView {

    @Override
    public final List<TabContent<? extends Serializable, ? extends Controller>> createTabs() {
        // Each call makes a new list and new tab objects, and no state is kept between calls.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        // Daily Quests | Economic Quests tab
        DailyQuestsItemsTabView economicQuestsTabView = new QuestReplaceTabView();
        economicQuestsTabView.type = DailyQuestsItemsTabView.Type.ECONOMIC;
        tabs.add(economicQuestsTabView);
        // Daily Quests | Military Quests tab
        DailyQuestsItemsTabView militaryQuestsTabView = new QuestReplaceTabView();
        militaryQuestsTabView.type = DailyQuestsItemsTabView.Type.MILITARY;
        tabs.add(militaryQuestsTabView);
        DailyQuestsFragment dailyQuestsFragment = new DailyQuestsFragment();
        tabs.add(dailyQuestsFragment);
        return tabs;
    }
}
