/*
 * Hosts the alliance screens as tabs: it builds a fragment for each tab index and tells the
 * presenter what to load when a tab is selected. Launch arguments supply the leaderboard flag, an
 * optional hidden tab bar and an initial reward flag. prepareArguments turns the leaderboard flag
 * into a jump to index 3. Each refreshContent caches the AllianceData model, sets the title once
 * and toggles a badge on the third tab-bar child. getTabs, createFragment and showTab must keep
 * the same index order.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controllers.BaseController;
import org.pelrirel.android.seasons.controllers.alliance.AllianceWarPresenter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.data.model.entity.AllianceData;

/**
 * Tab host for the alliance screens.
 */
public class AllianceTabHostView extends TabHostView<b_2, AllianceWarPresenter> {

    /**
     * Last AllianceData seen by refreshContent and passed to the presenter. It stays null until a
     * model of that type arrives, so selecting tab 0 or 2 before then passes null.
     */
    private AllianceData allianceData;
    /**
     * Once true it is never reset, so prepareArguments keeps redirecting to index 3.
     */
    private boolean openedFromLeaderboard;
    private boolean hasRewardNotification;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle bundle = getArguments();
        // The argument is read only while the flag is still false, so a true value from an earlier
        // view creation is not cleared.
        if (!openedFromLeaderboard && bundle.containsKey("opened_from_leatherboard")) {
            openedFromLeaderboard = bundle.getBoolean("opened_from_leatherboard");
        }
        if (bundle.getBoolean("hide_tabs", false)) {
            hideTabs();
        }
        // Only overwritten when the key is present; refreshContent replaces it once AllianceData
        // is cached.
        if (bundle.containsKey("has_reward_notification")) {
            hasRewardNotification = bundle.getBoolean("has_reward_notification");
        }
    }

    @Override
    protected void refreshContent() {
        if (model != null && model instanceof AllianceData) {
            // The title comes from the alliance name only on the first AllianceData, so later
            // refreshes keep it.
            if (allianceData == null) {
                setTitleText(((AllianceData) model).getAllianceInfo().getName());
            }
            allianceData = (AllianceData) model;
        }

        // Server data wins over the launch argument once AllianceData is cached.
        if (allianceData != null) {
            hasRewardNotification = allianceData.hasRewardNotification();
        }
        super.refreshContent();

        // Child 2 is the third tab button, the war entry at index 2 of getTabs; its count text
        // serves as the reward badge.
        View notifIndicator = tabBar.getChildAt(2);
        TextView notifs = (TextView) notifIndicator.findViewById(R.id.tab_message_count);
        // The badge hides while the war tab is current: a pending reward with AllianceWarTabView
        // showing still gives GONE.
        if (hasRewardNotification && !(currentFragment instanceof AllianceWarTabView)) {
            notifs.setVisibility(View.VISIBLE);
        } else {
            notifs.setVisibility(View.GONE);
        }

    }

    @Override
    protected ArrayList<TabInfo> getTabs() {
        // Ten entries in the same order as createFragment's switch. Only the first three have
        // titles, which createTab uses as labels and which match getTabCount's 3. Indices 3 to 9
        // are reached by index, as prepareArguments does with 3.
        ArrayList<TabInfo> arrayList = new ArrayList<>();

        arrayList.add(new TabInfo(getString(R.string.alliance), AllianceMainView.class
                .getName()));
        arrayList.add(new TabInfo(getString(R.string.alliance_strongholds), AllianceResearchesView.class
                .getName()));
        arrayList.add(new TabInfo(getString(R.string.war), AllianceWarTabView.class
                .getName()));
        arrayList.add(new TabInfo(null, AlliancesMembersView.class
                .getName()));
        arrayList.add(new TabInfo(null, TreasuryView.class
                .getName()));
        arrayList.add(new TabInfo(null, AllianceRulesView.class
                .getName()));
        arrayList.add(new TabInfo(null, AllianceProfileView.class
                .getName()));
        arrayList.add(new TabInfo(null, AllianceResearchView.class
                .getName()));
        arrayList.add(new TabInfo(null, WarHistoryView.class
                .getName()));
        arrayList.add(new TabInfo(null, WarRankingTabView.class
                .getName()));
        return arrayList;
    }

    @Override
    protected int getTabCount() {
        return 3;
    }

    @Override
    protected void onTabSelected(int tabIndex) {
        Bundle bundle = getArguments();
        // Dropping EXTRA means the 3 written by prepareArguments applies only until the next tab
        // selection.
        bundle.remove("EXTRA");
        // Only indices 0 to 2 trigger a presenter load; higher indices load nothing here.
        switch (tabIndex) {
            case 0:
                presenter.loadMain(allianceData);
                break;
            case 1:
                presenter.loadStrongholds();
                break;
            case 2:
                presenter.loadWar(allianceData);
                break;
        }
    }

    @Override
    protected Fragment createFragment(int tabIndex) {
        BaseView newFragment = null;
        // Index order must match getTabs; an index outside 0 to 9 returns null.
        switch (tabIndex) {
            case 0:
                newFragment = new AllianceMainView();
                break;
            case 1:
                newFragment = new AllianceResearchesView();
                break;
            case 2:
                newFragment = new AllianceWarTabView();
                break;
            case 3:
                newFragment = new AlliancesMembersView();
                break;
            case 4:
                newFragment = new TreasuryView();
                break;
            case 5:
                newFragment = new AllianceRulesView();
                break;
            case 6:
                newFragment = new AllianceProfileView();
                break;
            case 7:
                newFragment = new AllianceResearchView();
                break;
            case 8:
                newFragment = new WarHistoryView();
                break;
            case 9:
                newFragment = new WarRankingTabView();
                break;
            default:
                break;
        }
        return newFragment;
    }

    /**
     * Maps a tab index to its icon selector drawable; any index other than 0 to 2 gives 0.
     */
    private int showTab(int i) {
        int tabLayoutId = 0;
        switch (i) {
            case 0:
                tabLayoutId = R.drawable.administration_tab_selector;
                break;
            case 1:
                tabLayoutId = R.drawable.reserches_tab_selector;
                break;
            case 2:
                tabLayoutId = R.drawable.war_tab_selector;
                break;
        }
        return tabLayoutId;
    }

    @Override
    public BaseController getController() {
        return createController();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.alliance);
    }

    public AllianceWarPresenter createController() {
        return new AllianceWarPresenter();
    }

    @Override
    protected View createTab(int index, LayoutInflater inflater) {
        View tab = inflater.inflate(R.layout.messages_tab_button_layout, null);
        // Width 0 with weight 1 gives each tab button an equal share of the bar's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1
        );
        tab.setLayoutParams(params);
        ImageView icon = (ImageView) tab.findViewById(R.id.tab_icon);
        icon.setImageResource(showTab(index));
        TextView label = (TextView) tab.findViewById(R.id.tab_names);
        label.setText(getTabs().get(index).getTag());
        label.setTypeface(ImperiaSeasonsApp.getTypeface(l()));
        return tab;
    }

    @Override
    public void prepareArguments() {
        Bundle bundle = getArguments();
        // The bundle flag is checked too, so the redirect works even before onViewCreated has
        // copied it into the field.
        if (openedFromLeaderboard || bundle.getBoolean("opened_from_leatherboard", false)) {
            // Index 3 is AlliancesMembersView in getTabs and createFragment; these keys are
            // written before super.prepareArguments runs.
            bundle.putInt("EXTRA", 3);
            bundle.putInt("TAB", 3);
            bundle.putBoolean("is_open_from_leaderboards", true);
        }
        super.prepareArguments();
    }

    public boolean hasRewardNotification() {
        return hasRewardNotification;
    }

    /**
     * A value set here lasts only until a refreshContent with cached AllianceData overwrites it.
     */
    public void setHasRewardNotification(boolean hasRewardNotification) {
        this.hasRewardNotification = hasRewardNotification;
    }
}
