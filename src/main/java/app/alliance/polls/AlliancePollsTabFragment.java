/*
 * Hosts the alliance polls screen as two tabs, current poll and archive, which share one
 * controller built from AlliancePollsTabLoader. createTabAdapter builds the tab list and labels
 * each tab button. A tab that is an AlliancePollsCurrentFragment gets the current-tab label, and
 * any other tab gets the archive label.
 */
package app.alliance.polls;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.alliance.polls2.AlliancePollsTabLoader;

public class AlliancePollsTabFragment extends TabHostFragment {
    /** The tabs load their data through AlliancePollsTabLoader. */
    @Override
    public final Controller createController() {
        return new AlliancePollsTabLoader();
    }


    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_polls_title);
    }

    @Override public final TabAdapter createTabAdapter() {
        ArrayList<TabContent> tabs = new ArrayList<>();
        tabs.add(new AlliancePollsCurrentFragment());
        tabs.add(new AlliancePollsArchiveFragment());
        return new TabAdapter(tabs) {
            @Override public final View createTabView(TabContent<? extends Serializable, ? extends Controller> content) {
                return createTabButton(content instanceof AlliancePollsCurrentFragment
                        ? getLabel(R.string.alliance_polls_current_tab_title)
                        : getLabel(R.string.alliance_polls_archive_tab_title));
            }
        };
    }
}
