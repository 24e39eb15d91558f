/*
 * Shows the inventory as a three-column grid filtered by five sub tabs, two of which (indexes 1
 * and 2) add a pair of sub-sub-tab buttons. initViews builds the tabs, buttons and adapter,
 * onViewReady starts the asynchronous item load, and updateContent redraws from the model. Tab
 * selection, button clicks and updateContent all go through updateTabsAndList. That method uses
 * the current sub tab index and selectedSubSubTab to pick one model array. New items in the model
 * are also shown once in an InventoryItemsDialog.
 */
package org.pelrirel.android.v6.mvc.view.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseFragment;
import app.inventory.InventoryTabController;
import app.inventory.TabResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomTabsView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.jetbrains.annotations.NotNull;

public class InventoryItemsFragment extends BaseFragment<InventoryItemsTabEntity, InventoryTabController> implements View.OnClickListener,CustomTabsView.TabListener {

	public CustomTabsView subTabs;
	public LinearLayout subSubTabs;
	public Button firstSubSubTab;
	public Button secondSubSubTab;
	/**
	 * Index of the chosen sub-sub-tab button: 0 for the first, 1 for the second; it is only read
	 * while sub tab 1 or 2 is current.
	 */
	public int selectedSubSubTab;
	public RecyclerView recycler;
	public ItemsAdapter adapter;
	public View divider;
	public View emptyView;

	@Override
	public final int getLayoutResId() {
		return R.layout.view_inventory_fork;
	}

	@Override
	public final void initViews(View view) {
		subTabs = (CustomTabsView) view.findViewById(R.id.sub_tabs);
		subTabs.setTabListener(this);
		// Each item's list index is its tab position and must match the cases in
		// updateTabsAndList: 0 all, 1 boosters, 2 empire, 3 resource, 4 units.
		ArrayList<CustomTabsView.SubTabItem> subTabsItem = new ArrayList<>();
		subTabsItem.add(0, new CustomTabsView.SubTabItem(R.drawable.subtab_all, R.drawable.subtab_all_dark, getString
				(R.string.resources_tab_all)));
		subTabsItem.add(1, new CustomTabsView.SubTabItem(R.drawable.boosters, R.drawable.boosters_selected, getString
				(R.string.black_market_boosters_tab)));
		subTabsItem.add(2, new CustomTabsView.SubTabItem(R.drawable.empire, R.drawable.empire_selected, getString(R
				.string.black_market_empire_tab)));
		subTabsItem.add(3, new CustomTabsView.SubTabItem(R.drawable.other_bm, R.drawable.other_selected, getString(R
				.string.black_market_resource_tab)));
		subTabsItem.add(4, new CustomTabsView.SubTabItem(R.drawable.units_bm, R.drawable.units_bm_selected, getString
				(R.string.black_market_units_tab)));
		subTabs.setSubTabItems(subTabsItem);

		subSubTabs = (LinearLayout) view.findViewById(R.id.sub_sub_tabs);
		divider = view.findViewById(R.id.divider);
		firstSubSubTab = (Button) view.findViewById(R.id.first_sub_subtab);
		firstSubSubTab.setOnClickListener(this);
		secondSubSubTab = (Button) view.findViewById(R.id.second_sub_subtab);
		secondSubSubTab.setOnClickListener(this);

		recycler = (RecyclerView) view.findViewById(R.id.recycler);
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
		recycler.setLayoutManager(manager);
		// Unlike the dialog's adapter, this one receives an InventoryItemsListener bound to this
		// fragment.
		adapter = new ItemsAdapter(new InventoryItemsListener(this));
		recycler.setAdapter(adapter);
		emptyView = view.findViewById(R.id.empty);
	}

	@Override
	public final void onViewReady(Bundle savedInstanceState) {
		super.onViewReady(savedInstanceState);
		// The load result goes to a TabResultCallback wrapping the controller's listener, not to
		// this fragment directly; controller must be non-null here or this line throws.
		InventoryAsyncService service = AsyncServiceFactory.createAsyncService(InventoryAsyncService.class,
				new TabResultCallback(controller.listener));
		service.loadItems();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public final void updateContent() {
		updateTabsAndList();
		if (model.getNewItems() != null && model.getNewItems().length > 0) {
			ImperialItem[] newItems = model.getNewItems();
			// dialog arguments: title text and scrollable content layout
			InventoryItemsDialog dialog = DialogFactory.instantiate(InventoryItemsDialog.class,
					androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.tab_title_inventory_items, R.layout
							.mystic_box_items_layout, "title_txt_id", "layout_r_id_scrollable"), null);
			// The array is passed through a public field, so it has to be set before the dialog
			// builds its content, which reads it.
			dialog.items = newItems;
			dialog.show(getDialogFragmentManager(), InventoryItemsDialog.class.getCanonicalName());
			// Clearing the new items makes the dialog appear only once; a later updateContent call
			// finds null and only refreshes the list.
			model.setNewItems(null);
		}
	}

	@Override
	public final void onTabSelected(@NotNull View view) {
		// The view's tag must be an Integer sub tab index; a missing or non-Integer tag makes this
		// line throw.
		int position = (Integer) view.getTag();
		// Reselecting the current tab does nothing, so the chosen button survives. Switching tabs
		// resets it to the first button: moving from boosters with button 1 selected to empire
		// shows empire's first list.
		if (subTabs.getCurrentSubTab() != position) {
			subTabs.setCurrentSubTab(position);
			selectedSubSubTab = 0;
			updateTabsAndList();
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.first_sub_subtab) {
			selectedSubSubTab = 0;
			updateTabsAndList();
		} else if (v.getId() == R.id.second_sub_subtab) {
			selectedSubSubTab = 1;
			updateTabsAndList();
		}
	}

	public final void updateTabsAndList() {
		subTabs.populateTabs();
		// Only tabs 1 and 2 show the button row; their labels change per tab and the selected
		// state mirrors selectedSubSubTab.
		switch (subTabs.getCurrentSubTab()) {
			case 1: {
				subSubTabs.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				firstSubSubTab.setText(getString(R.string.black_market_subtab_army));
				secondSubSubTab.setText(getString(R.string.black_market_subtab_time));
				firstSubSubTab.setSelected(0 == selectedSubSubTab);
				secondSubSubTab.setSelected(1 == selectedSubSubTab);
				break;
			}
			case 2: {
				subSubTabs.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				firstSubSubTab.setText(getString(R.string.black_market_subtab_meldenor));
				secondSubSubTab.setText(getString(R.string.black_market_subtab_prosperity));
				firstSubSubTab.setSelected(0 == selectedSubSubTab);
				secondSubSubTab.setSelected(1 == selectedSubSubTab);
				break;
			}
			default: {
				subSubTabs.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				break;
			}
		}

		// A fresh list is built on each call; a null model array leaves it empty, and an index
		// outside 0 to 4 matches no case, so the empty view shows. For example, tab 2 with
		// selectedSubSubTab 1 lists getOther.
		ArrayList<ImperialItem> imperialItems = new ArrayList<>();

		switch (subTabs.getCurrentSubTab()) {
			case 0: {
				if (model.getItems() != null) {
					imperialItems.addAll(Arrays.asList(model.getItems()));
				}
				break;
			}
			case 1: {
				if (selectedSubSubTab == 0) {
					if (model.getBattle() != null) {
						imperialItems.addAll(Arrays.asList(model.getBattle()));
					}
				} else {
					if (model.getTimed() != null) {
						imperialItems.addAll(Arrays.asList(model.getTimed()));
					}
				}
				break;
			}
			case 2: {
				if (selectedSubSubTab == 0) {
					if (model.getGreatPeople() != null) {
						imperialItems.addAll(Arrays.asList(model.getGreatPeople()));
					}
				} else {
					if (model.getOther() != null) {
						imperialItems.addAll(Arrays.asList(model.getOther()));
					}
				}
				break;
			}
			case 3: {
				if (model.getResource() != null) {
					imperialItems.addAll(Arrays.asList(model.getResource()));
				}
				break;
			}
			case 4: {
				if (model.getAmry() != null) {
					imperialItems.addAll(Arrays.asList(model.getAmry()));
				}
				break;
			}
		}

		adapter.setItems(imperialItems);

		if (imperialItems.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onDestroyView() {
		// Detaching the adapter before the base class tears down the view means the RecyclerView
		// no longer holds the adapter and its listener.
		recycler.setAdapter(null);
		super.onDestroyView();
	}
}
