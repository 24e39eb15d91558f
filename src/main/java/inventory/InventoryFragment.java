/*
 * Inventory screen hosting two tabs, the chest grid first and the imperial items list second.
 * createTabAdapter builds the tabs in that order, and its tab-view factory labels each button by
 * type: the chest tab gets the inventory menu label and any other tab gets the items label, so a
 * third tab added here would also be titled as items.
 */
package inventory;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.inventory.InventoryItemsFragment;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class InventoryFragment extends TabHostFragment {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.view_title_inventory);
	}

	@Override
	public final TabHostFragment.TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>>
				tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		tabs.add(new InventoryChestTabView());
		tabs.add(new InventoryItemsFragment());
		return new TabHostFragment.TabAdapter(tabs) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				String tabTitle;
				if (tab instanceof InventoryChestTabView) {
					tabTitle = getLabel(R.string.menu_item_inventory);
				} else {
					tabTitle = getLabel(R.string.tab_title_inventory_items);
				}
				return createTabButton(tabTitle);
			}
		};
	}
}
