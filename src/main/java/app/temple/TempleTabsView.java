package app.temple;

import temple.TempleLoader;
import android.view.View;

import app.mvc.controller.Controller;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

/**
 * Two tabs: chests first, then history.
 */
public class TempleTabsView extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new TempleLoader();
    }

    /** A reply that opens this screen again (a chest opened, a gift chosen) reaches the tab on screen. */
    @Override
    public void updateContent() {
        if (currentTab != null) {
            currentTab.updateModel(model, params);
        }
    }

    /**
     * A chests tab made anew (the screen opened again by a chosen gift's reply) asks for that
     * gift again, as the loader does for a pending gifts request, rather than the plain chests.
     */
    @Override
    public void onRefresh() {
        if (model instanceof TempleChestsEntity && TempleChestFragment.chestParams != null) {
            TempleChestsEntity.SelectedOption selectedOption = ((TempleChestsEntity) model).getSelectedOption();
            if (selectedOption != null) {
                TempleChestFragment.chestParams.putInt("paramId", selectedOption.getPackId());
                TempleChestFragment.chestParams.putString("option", selectedOption.getType());
            }
        }
        super.onRefresh();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.temple_temple);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        List<TabContent<?, ? extends Controller>> tabs = new ArrayList<>(2);
        tabs.add(new TempleChestFragment());
        tabs.add(new TempleHistoryView());
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // The tab label is picked by the content's type: the chest fragment gets "chests"
                // and anything else gets "history".
                return createTabButton(tabContent instanceof TempleChestFragment ?
                        getLabel(R.string.temple_chests) :
                        getLabel(R.string.temple_history));
            }
        };
    }

    /**
     * Refreshing only shows the empty state; the tabs load their own content.
     */
    @Override
    public final void refresh() {
        showEmpty();
    }
}
