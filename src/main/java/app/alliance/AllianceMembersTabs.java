/*
 * Builds a tab host for another alliance: a members tab always, plus a diplomacy tab that loads
 * lazily when the alliance is not an ally. The alliance's id and name come from the fragment's
 * params bundle. createTabs, reached through createTabAdapter, reads the name, flags the request
 * as another alliance and hands params to the members view. updateContent copies the id into the
 * AllianceTabController before the base refresh, then sets the title.
 */
package app.alliance;

import android.os.Bundle;
import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.shop.extra.ShopExtraFragment;
import alliancedescription.DiplomacyDalnoToView;

import alliance2.AllianceTabController;
import alliance3.AllianceMembersTabsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

@ControllerForked(ShopExtraFragment.class)
@ViewForked(AllianceMembersTabsFragment.class)
public class AllianceMembersTabs extends TabHostFragment {
    /** The tabs load their data through AllianceTabController. */
    @Override
    public final Controller createController() {
        return new AllianceTabController();
    }

    /**
     * Stays null until createTabs finds an alliance_name entry; updateContent replaces the title
     * only when it is set.
     */
    public String allianceName;

    @Override
    public final String getTitleText() {
        return "";
    }

    @Override
    public final void updateContent() {
        if (params.containsKey("alliance_id")) {
            int allianceId = params.getInt("alliance_id");

            // The cast holds because createController returns an AllianceTabController; the id is
            // stored before super.updateContent runs and is left unchanged when params have no
            // alliance_id.
            AllianceTabController allianceTabController = (AllianceTabController) controller;
            allianceTabController.allianceId = allianceId;
        }

        super.updateContent();

        if (allianceName != null) {
            setTitle(allianceName);
        }
    }

    public List<TabContent<? extends Serializable, ? extends Controller>> createTabs() {
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();

        if (params == null) {
            params = new Bundle();
        }

        if (params.containsKey("alliance_name")) {
            allianceName = params.getString("alliance_name");
        }

        // The flag is written into the fragment's own params, then that same bundle is given to
        // the members view through onSaveState.
        params.putBoolean("other_alliance", true);
        AllianceMembersView allianceMembersView = new AllianceMembersView();
        allianceMembersView.onSaveState(params);
        tabs.add(allianceMembersView);

        // The second tab needs isAlly present and false: isAlly=false gives two tabs, while
        // isAlly=true or a missing key gives one.
        if (params.containsKey("isAlly") && !params.getBoolean("isAlly")) {
            DiplomacyDalnoToView diplomacyDalnoToView = new DiplomacyDalnoToView();
            diplomacyDalnoToView.lazyLoad = true;
            tabs.add(diplomacyDalnoToView);
        }

        return tabs;
    }

    @Override
    public TabAdapter createTabAdapter() {
        final List<TabContent<? extends Serializable, ? extends Controller>> tabs = createTabs();
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                String title = "";
                // Titles are chosen by the tab's concrete class; any other tab type gets an empty
                // label.
                if (tab instanceof AllianceMembersView) {
                    title = getLabel(R.string.alliance_members_title);
                } else if (tab instanceof DiplomacyDalnoToView) {
                    title = getLabel(R.string.alliance_description);
                }
                return createTabButton(title);
            }
        };
    }
}
