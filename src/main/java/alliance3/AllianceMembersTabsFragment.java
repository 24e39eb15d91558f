/*
 * Builds the tabs for an alliance members screen: always a members tab, plus a read-only
 * ReadOnlyDalnoToFragment tab when the params say the alliance is not an ally. createTabs first
 * makes sure the params Bundle exists, copies alliance_name into the inherited allianceName field
 * and sets other_alliance before the members view receives the params. createTabAdapter calls
 * createTabs again and labels each tab button by the runtime type of its content.
 */
package alliance3;

import android.os.Bundle;
import android.view.View;

import app.alliance.AllianceMembersTabs;
import dalnoto.ReadOnlyDalnoToFragment;
import alliancemembers.ProfileHandler;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllianceMembersTabsFragment extends AllianceMembersTabs {

    @Override
    public final List<TabContent<? extends Serializable, ? extends Controller>> createTabs() {
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        // params may be absent when the fragment is opened without arguments; a fresh Bundle keeps
        // the later put and get calls from throwing NullPointerException.
        if (params == null) {
            params = new Bundle();
        }
        // When the key is missing, allianceName keeps whatever value it already had.
        if (params.containsKey("alliance_name")) {
            allianceName = params.getString("alliance_name");
        }
        params.putBoolean("other_alliance", true);
        AllianceMembersView allianceMembersView = new AllianceMembersView();
        // The members view receives params only after other_alliance has been set, which is why
        // the put comes first.
        allianceMembersView.setParams(params);
        tabs.add(allianceMembersView);
        // The second tab appears only when isAlly is present and false; a missing key means no
        // second tab.
        if (params.containsKey("isAlly") && !params.getBoolean("isAlly")) {
            BaseFragment readOnlyDalnoToFragment = new ReadOnlyDalnoToFragment();
            readOnlyDalnoToFragment.lazyLoad = true;
            tabs.add(readOnlyDalnoToFragment);
        }
        return tabs;
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // Each adapter gets its own list from a new createTabs call, and that call writes to
        // params again.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = createTabs();
        // The raw ArrayList cast holds because createTabs is final and always returns an
        // ArrayList.
        return new TabHostFragment.TabAdapter((ArrayList) tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> abstractView) {
                AllianceMembersTabsFragment fragment = AllianceMembersTabsFragment.this;
                String title;
                // Titles are chosen with instanceof, so any other tab type gets an empty title
                // instead of failing.
                if (abstractView instanceof AllianceMembersView) {
                    title = fragment.getLocalizedString(R.string.alliance_members_title);
                } else if (abstractView instanceof ReadOnlyDalnoToFragment) {
                    title = fragment.getLocalizedString(R.string.alliance_description);
                } else {
                    title = "";
                }
                return fragment.createTabButton(title);
            }
        };
    }
}
