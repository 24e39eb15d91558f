/*
 * Hosts the profile screen as three tabs: the military profile, badges and medals, and levels,
 * each given the host's params. Content is loaded only when params contain "fromRanking" or
 * "from_others"; otherwise the empty state is shown. Results returned from other screens are
 * passed to the current tab. Entity messages and errors are cleared after the base class has
 * handled them.
 */
package app.profile2;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.avatar.ForkedProfileView;
import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LevelsReward;

@ViewForked(ForkedProfileView.class)
public class ProfileTabsFragment extends TabHostFragment {

    /**
     * Tab index reported for the SEE_AWARDS lock; getTabIndex returns -1 for every other reward as
     * well.
     */
    public final int awardsTabIndex = -1;

    /**
     * Every tab receives the same params Bundle through onSaveState, which is where
     * MilitaryProfileFragment reads "is_own_profile" and "userId".
     */
    public List<TabContent<? extends Serializable, ? extends Controller>> createTabs() {
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>(3);
        MilitaryProfileFragment militaryProfileFragment = new MilitaryProfileFragment();
        militaryProfileFragment.onSaveState(params);
        tabs.add(militaryProfileFragment);
        BadgesMedalsFragment badgesMedalsFragment = new BadgesMedalsFragment();
        badgesMedalsFragment.onSaveState(params);
        tabs.add(badgesMedalsFragment);
        ProfileLevelsFragment levelsFragment = new ProfileLevelsFragment();
        levelsFragment.onSaveState(params);
        tabs.add(levelsFragment);
        return tabs;
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.menu_item_profile);
    }

    @Override
    public final void onResult(Serializable result, int method) {
        super.onResult(model, method);
    }

    @Override
    public final void handleEntityMessages(BaseEntity parsedEntity) {
        super.handleEntityMessages(parsedEntity);
        parsedEntity.setMessages(null);
        parsedEntity.setErrors(null);
    }

    @Override
    public final void loadData(Bundle extras) {
        // A screen it opened returns its result (the avatar chooser's chosen avatar) to the tab shown.
        if (currentTab != null) {
            ((AbstractView<?, ?>) currentTab).onHoldingResult(extras, null);
        }
    }

    @Override
    public final void refresh() {
        // For example, params holding "fromRanking" take the normal refresh path, while null
        // params, or params with neither key, show the empty view.
        if (params == null || !(params.containsKey("fromRanking") || params.containsKey("from_others"))) {
            showEmpty();
        } else {
            super.refresh();
        }
    }

    @Override
    public final void updateContent() {
        setTitle(getTitleText());
        super.updateContent();
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = createTabs();
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> item) {
                int iconResId = 0;

                // The icon is chosen by tab type; a tab of any other type gets icon id 0.
                if (item instanceof MilitaryProfileFragment) {
                    iconResId = R.drawable.icon_profile_main_selector;
                } else if (item instanceof ProfileLevelsFragment) {
                    iconResId = R.drawable.icon_profile_level_up_selector;
                } else if (item instanceof BadgesMedalsFragment) {
                    iconResId = R.drawable.icon_profile_badges_medals_selector;
                }
                return ProfileTabsFragment.this.createIconButton(iconResId);
            }
        };
    }

    @Override
    public final TabLockListener createTabLockListener() {
        return new SeeAwardsRewardsConfig();
    }

    /**
     * Declares SEE_AWARDS as the only locked reward and maps it to awardsTabIndex.
     */
    public final class SeeAwardsRewardsConfig extends TabLockListener {
        @Override
        public final LevelsReward[] getLockedRewards() {
            return new LevelsReward[]{
                    LevelsReward.SEE_AWARDS
            };
        }

        @Override
        public final int getTabIndex(LevelsReward reward) {
            if (reward == LevelsReward.SEE_AWARDS) {
                return awardsTabIndex;
            }
            return -1;
        }
    }
}
