/*
 * Hosts a great person's profile as a tabbed screen: the profile tab always, plus governor and
 * general tabs when the launch arguments do not flag the person as a baby or pending to court.
 * onCreate copies the launch params into extras, which createTabAdapter and createTabInfo then
 * read for tab choice and icons. mergeArguments later folds new arguments into extras, relabels
 * the tab buttons and forwards a new personId to the controller. showData decides from the loaded
 * entity whether the title shows left and right arrows for moving between persons.
 */
package app.greatpeople.profile;

import app.greatpeoplecallbacks.GreatPersonTabLoader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;

public class GreatPersonProfileFragment extends TabHostFragment implements BaseElvetorView, AllianceHoldingsScreen, GreatPeopleProfileTab.ProfileCallback {

    /**
     * Starts empty so key lookups work when no params were given; onCreate replaces it with a copy
     * of params.
     */
    public Bundle extras = new Bundle();

    @Override
    public final boolean isSettlementInfoEnabled() {
        return false;
    }

    @Override
    public final void showData(Serializable model) {
        super.showData(model);
        // A profile entity shows the arrows only for an own, non-nuked person who is in court or a
        // family member and has next and previous ids both above zero; e.g. next 5 with previous 0
        // clears the drawables.
        if (model instanceof ProfileTabEntity) {
            ProfileTabEntity entity
                    = (ProfileTabEntity) model;
            if(entity.getNextPersonId() > 0 && entity.getPrevPersonId() > 0 && entity.isOwnPerson() &&
                    !entity.isNuked() && (entity.isInCourt() || entity.isFamilyMember())) {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_arrow_left,
                        0, R.drawable.img_arrow_right, 0);
            } else {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }else if(model instanceof GeneralGovernorTabEntity) {
            GeneralGovernorTabEntity entity
                    = (GeneralGovernorTabEntity) model;
            // Governor and general tab entities need only both neighbour ids to be positive.
            if(entity.getNextPersonId() > 0 && entity.getPrevPersonId() > 0) {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_arrow_left,
                        0, R.drawable.img_arrow_right, 0);
            } else {
                viewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    public final void refresh() {
        // When extras hold the dismiss_back_buttton key the screen shows its empty state instead
        // of reloading.
        if (extras != null && extras.containsKey("dismiss_back_buttton")) {
            showEmpty();
        } else {
            super.refresh();
        }
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.great_pl_profile_view_title);
    }

    /** A tab's request has answered. */
    public final void onResultReceived() {
        hideProgress();
    }

    @Override
    public final void onDetached() {
        onLanguageChanged();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Copying params before super.onCreate means extras already holds the launch arguments if
        // the superclass builds the tabs during creation.
        if (params != null) {
            extras = new Bundle(params);
        }
        super.onCreate(bundle);
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends Controller>> tabs =
                new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();

        GreatPeopleProfileTab tab = new GreatPeopleProfileTab();
        // The profile tab gets this fragment as its tab controller, helper and listener, so its
        // callbacks come back here.
        tab.tabController = this;
        tab.helper = this;
        tab.listener = this;
        tabs.add(tab);
        if (extras != null) {
            boolean isBaby = extras.getBoolean("isBaby");
            boolean isPendingToCourt = extras.getBoolean("isPendingToCourt");
            // Missing keys read as false, so both extra tabs are added unless either flag is true;
            // the add order fixes tab indices 0, 1 and 2.
            if (!isBaby && !isPendingToCourt) {
                GovernorTabFragment governorTab = new GovernorTabFragment();
                governorTab.generalTabFragment = this;
                governorTab.presenterHolder = this;
                tabs.add(governorTab);

                GeneralTabFragment generalTab = new GeneralTabFragment();
                generalTab.generalTabFragment = this;
                generalTab.presenterHolder = this;
                tabs.add(generalTab);
            }
        }
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab1) {
                // Each button takes its title and icon id from createTabInfo, with -1 passed as is
                // when no icon key is present.
                TabInfo tabInfo = createTabInfo(tab1);
                return createTabButtonWithIcon(tabInfo.imageResId, tabInfo.title);
            }
        };
    }

    @Override
    public Controller createController() {
        return new GreatPersonTabLoader();
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        ViewGroup titleContainer = view.findViewById(R.id.view_title_container);
        // The width is set on the first child's existing params object in place; setLayoutParams
        // is not called.
        View title = titleContainer.getChildAt(0);
        ViewGroup.LayoutParams params = title.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void updateContent() {
        // The tab bar is hidden for a profile that is not the player's own, and this method never
        // makes it visible again.
        if (tabBar != null && model != null && model instanceof ProfileTabEntity && !((ProfileTabEntity) model).isOwnPerson()) {
            tabBar.setVisibility(View.GONE);
        }
        super.updateContent();
    }

    public final TabInfo createTabInfo(TabContent<? extends Serializable, ? extends Controller> tab) {
        TabInfo tabInfo = new TabInfo();

        // The profile tab keeps icon -1; the governor tab and any other tab read their icon ids
        // from extras, falling back to -1.
        if (tab instanceof GreatPeopleProfileTab) {
            tabInfo.title = getLabel(R.string.great_pl_profile_tab_title);
        } else {
            if (tab instanceof GovernorTabFragment) {
                tabInfo.title = getLabel(R.string.great_pl_governor_tab_title);
                tabInfo.imageResId = extras.containsKey("governorTabImg") ? extras.getInt("governorTabImg") : -1;
            } else {
                tabInfo.title = getLabel(R.string.great_pl_general_tab_title);
                tabInfo.imageResId = extras.containsKey("generalTabImg") ? extras.getInt("generalTabImg") : -1;
            }
        }
        return tabInfo;
    }

    public final void mergeArguments(Bundle arguments) {
        extras.putAll(arguments);
        // Buttons are relabeled only when more than one tab exists; each button is found by its
        // integer index tag, gets its icon on the right or none for -1, a new title, and the
        // highlight is reapplied afterwards.
        int tabsCount = tabAdapter.tabs.size();
        if (tabsCount > 1) {
            for (int index = tabsCount - 1; index >= 0; --index) {
                GreatPersonProfileFragment.TabInfo tabInfo = createTabInfo(tabAdapter.getTab(index));
                Button tabView = tabBar.findViewWithTag(index);
                if (tabInfo.imageResId == -1) {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tabInfo.imageResId, 0);
                }
                tabView.setText(tabInfo.title);
            }
            highlightTab(selectedTab);
        }

        // Controller arguments are updated only when the incoming arguments carry a personId.
        if (controller != null && ((ViewBaseController) controller).arguments != null) {
            if (arguments.containsKey("personId")) {
                ((ViewBaseController) controller).arguments.putAll(arguments);
            }
        }
    }

    /**
     * Title and drawable id for one tab button, where -1 means no icon.
     */
    public static final class TabInfo {
        public String title;
        public int imageResId = -1;
    }
}
