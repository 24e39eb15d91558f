/*
 * Builds a tabbed avatar picker whose tabs depend on the "requested_type" parameter. A value of
 * 101 gives one AvatarSelectionTab of category 101. Any other value, including a missing one (read
 * as 0), gives category 1 and 2 tabs, plus a category 3 tab when the store check holds.
 * createController returns null in the 101 case and an AvatarListLoader otherwise. Every tab is
 * wired to the screen's bundle callback, and the tab adapter turns each tab's category into a
 * localized button title.
 */
package app.avatar;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

import android.view.View;

import app.avatar2.AvatarListLoader;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class AvatarChooserFragment extends TabHostFragment {
    @Override
    public final Controller createController() {
        // Each category tab loads its own avatars; the alliance's (type 101) shows those it opened with.
        return getParamsOrEmpty().getInt("requested_type", 0) == 101 ? null : new AvatarListLoader();
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.choose_avatar_title);
    }

    /**
     * The order in which tabs are added is the order of the tab buttons: category 1, then 2, then
     * 3 when present.
     */
    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        // A missing parameter reads as 0 and so takes the multi-tab branch, the same as any value
        // other than 101.
        int requestedType = getParamsOrEmpty().getInt("requested_type", 0);
        if (101 == requestedType) {
            AvatarSelectionTab tab = new AvatarSelectionTab();
            tab.avatarCategory = 101;
            tabs.add(tab);
        } else {
            AvatarSelectionTab tab = new AvatarSelectionTab();
            tab.avatarCategory = 1;
            tabs.add(tab);
            tab = new AvatarSelectionTab();
            tab.avatarCategory = 2;
            tabs.add(tab);
            // Category 3 is added only when these two store constants compare equal; otherwise the
            // chooser has two tabs.
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                tab = new AvatarSelectionTab();
                tab.avatarCategory = 3;
                tabs.add(tab);
            }
        }
        // A tab closes the chooser through the screen's bundle callback, with its result (the chosen avatar).
        for (TabContent<? extends Serializable, ? extends Controller> tab : tabs) {
            ((AvatarSelectionTab) tab).addBundleCallback(bundleCallback);
        }
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable,
                    ? extends Controller> tab) {
                // Stays empty for any category other than 1, 2 or 3, so the single category 101
                // tab gets a button with an empty title.
                String tabTitle = "";
                if (tab instanceof AvatarSelectionTab) {
                    int avatarCategory = ((AvatarSelectionTab) tab).avatarCategory;
                    if (avatarCategory == 1) {
                        tabTitle = getString(R.string.male_avatar);
                    } else if (avatarCategory == 2) {
                        tabTitle = getString(R.string.female_avatars);
                    } else if (avatarCategory == 3) {
                        tabTitle = getString(R.string.other_avatars);
                    }
                }
                return createTabButton(tabTitle);
            }
        };
    }
}
