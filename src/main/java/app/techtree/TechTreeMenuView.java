/*
 * Tech tree menu screen. It lists the tabs the model reports as available, each with a title and
 * an icon, and on a click loads that tab's data through TechTreeAsyncService. The service's
 * callback then opens the matching fragment. The constants 1 to 5 join the two halves: loadItems
 * builds rows for those tab ids, and onItemClick3 switches on the item's rewardIndex against the
 * same values. The model may not have arrived when the items are first loaded.
 */
package app.techtree;

import android.view.View;

import app.fallback.DefaultScreen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeTabModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

import techtree.UnitsTechTreeFragment;
import techtree.TechTreeTabFragment;
import techtree.TechTreeTabFragmentAlt;
import techtree.calc.AllianceCalculatorFragment;
import techtree.calc.TechTreeCalculatorFragment;

public class TechTreeMenuView extends ListItemScreen<TechTreeTabModel, DefaultScreen> {

    /**
     * Tab ids this screen can show. An id from the model outside this set gets no row.
     */
    public static final HashSet<Integer> TAB_IDS = new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5));

    /**
     * Tab ids as the model reports them. The same values pick the load call in onItemClick3.
     */
    private static final int ITEM_DEVELOPMENT = 1;
    private static final int ITEM_TECHNOLOGY = 2;
    private static final int ITEM_UNITS = 3;
    private static final int ITEM_TECH_TREE_CALCULATOR = 4;
    private static final int ITEM_ALLIANCE_CALCULATOR = 5;

    /**
     * Reused across loads: it is cleared on each loadItems call, then copied into a new array, so
     * an array already returned is not changed by a later reload.
     */
    public final LinkedList<ListItem> tabItems = new LinkedList<ListItem>();

    @Override
    public final String getTitleText() {
        return getString(R.string.tech_tree);
    }

    @Override
    public final void initViews(View v) {
        super.initViews(v);
        refreshItems();
    }

    @Override
    public final void onItemClick3(View view, int position, ListItem item) {
        super.onItemClick3(view, position, item);
        DefaultScreen controller;
        TechTreeAsyncService service;
        // An id outside 1 to 5 matches no case, so the click does only the base handling.
        switch (item.rewardIndex) {
            case ITEM_DEVELOPMENT:
                controller = this.controller;
                // Each case builds a service with an AsyncServiceCallbackForView that holds the
                // controller's listener and the fragment class to open with the result. Here that
                // fragment is TechTreeTabFragment.
                service = AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener,
                                TechTreeTabFragment.class));
                // Development and technology use the same tree request, with a first argument of 1
                // or 2 and a second argument of 1 in both.
                service.loadDevelopmentAndResearchTree(1, 1);
                break;
            case ITEM_TECHNOLOGY:
                controller = this.controller;
                service = AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener,
                                TechTreeTabFragmentAlt.class));
                // Same request as development, with 2 in place of 1, and the result opens in
                // TechTreeTabFragmentAlt.
                service.loadDevelopmentAndResearchTree(2, 1);
                break;
            case ITEM_UNITS:
                controller = this.controller;
                service = AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener,
                                UnitsTechTreeFragment.class));
                // The units tree, the calculator and the alliance calculator each have their own
                // load call with no arguments.
                service.loadUnitsTree();
                break;
            case ITEM_TECH_TREE_CALCULATOR:
                controller = this.controller;
                service = AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener,
                                TechTreeCalculatorFragment.class));
                service.loadCalculator();
                break;
            case ITEM_ALLIANCE_CALCULATOR:
                controller = this.controller;
                service = AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener,
                                AllianceCalculatorFragment.class));
                service.loadAllianceCalculator();
                break;
        }
    }

    @Override
    public final ListItem[] loadItems() { // model could be null at this point
        // Cleared first so a reload does not keep rows from an earlier model.
        tabItems.clear();
        // With no model, a null tab array or an empty one, the result is an empty array.
        if (model != null) {
            Integer[] tabs = model.getAvailableTabs();
            if (tabs != null && tabs.length > 0) {
                // Rows follow the model's order. A duplicate id gives a duplicate row.
                for (Integer t : tabs) {
                    // A null entry is skipped because the set holds no null, so the switches below
                    // never unbox null.
                    if (TAB_IDS.contains(t)) {
                        int titleResId;
                        // With the set as built here, every id reaching these two switches has its
                        // own case, so the default of 0 is not reached. For example, id 3 gives
                        // R.string.units and img_home_units.
                        switch (t) {
                            case ITEM_DEVELOPMENT:
                                titleResId = R.string.great_temple_title;
                                break;
                            case ITEM_TECHNOLOGY:
                                titleResId = R.string.my_alliance_researches;
                                break;
                            case ITEM_UNITS:
                                titleResId = R.string.units;
                                break;
                            case ITEM_TECH_TREE_CALCULATOR:
                                titleResId = R.string.tech_tree_calculator_title;
                                break;
                            case ITEM_ALLIANCE_CALCULATOR:
                                titleResId = R.string.alliance_calculator_title;
                                break;
                            default:
                                titleResId = 0;
                        }
                        int iconResId;
                        switch (t) {
                            case ITEM_DEVELOPMENT:
                                iconResId = R.drawable.img_home_buildings;
                                break;
                            case ITEM_TECHNOLOGY:
                                iconResId = R.drawable.img_home_technology;
                                break;
                            case ITEM_UNITS:
                                iconResId = R.drawable.img_home_units;
                                break;
                            case ITEM_TECH_TREE_CALCULATOR:
                                iconResId = R.drawable.img_home_tech_calculator;
                                break;
                            case ITEM_ALLIANCE_CALCULATOR:
                                iconResId = R.drawable.img_home_alliance_calculator;
                                break;
                            default:
                                iconResId = 0;
                        }
                        tabItems.add(new ListItem(titleResId, iconResId, 0, t));
                    }
                }
            }
        }
        // For example, three available tabs give a three-element array in the model's order.
        return tabItems.toArray(new ListItem[tabItems.size()]);
    }
}
