/*
 * Builds a tabbed screen for one alliance member's armies. The armies tab is always added, and a
 * trainings tab is added only when the screen's params contain allianceMemberHasTrainings set to
 * true. Each tab button is labelled by checking whether its content is the armies view.
 */
package app.alliance.armies;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import alliancemembers.AllianceMemberArmiesLoader;

public class AllianceMemberArmiesScreen extends TabHostFragment {
    /** The tabs load their data through AllianceMemberArmiesLoader. */
    @Override
    public final Controller createController() {
        return new AllianceMemberArmiesLoader();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_members_armies_title);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        // Capacity 2 matches the most tabs this method can add.
        List<TabContent> list = new ArrayList<>(2);
        list.add(new AllianceMemberArmiesView());
        // With null params, or with the flag missing or false, the screen has only the armies tab.
        if (params != null && params.getBoolean("allianceMemberHasTrainings")) {
            list.add(new MemberTrainingsView());
        }

        return new TabAdapter(list) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // Any tab that is not the armies view gets the trainings label, so a new tab type
                // added here would need its own branch.
                return createTabButton(tabContent instanceof AllianceMemberArmiesView ?
                        getLabel(R.string.alliance_members_armies_tab_armies) :
                        getLabel(R.string.alliance_members_armies_tab_trainings));
            }
        };
    }
}
