/*
 * Shows the units of the current army in a grid and lets the player set each unit's campaign
 * count. Tapping a cell marks that one unit selected and swaps the main footer for a slider panel
 * bounded by the unit's total count. All five footer buttons share one clickHandler. updateContent
 * rebuilds the grid from the model and resets the footers. submitSelection packs every unit with a
 * positive campaign count into the params bundle and opens holdings through an async service.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.fragments.BaseFragment;
import app.movearmy.CurrentHoldingsCallback;
import app.movearmy.CurrentLoader;

public class MoveArmyFragment extends BaseFragment<MoveArmyCurrentEntity, CurrentLoader> implements AdapterView.OnItemClickListener {

    public TextView emptyView;
    public MoveArmyCurrentEntity.UnitsItem[] items;
    public Button resetButton;
    public Button allButton;
    public CustomSlider slider;
    public LinearLayout unitFooter;
    public LinearLayout mainFooter;
    public GridView gridView;
    public ItemAdapter<MoveArmyCurrentEntity.UnitsItem> unitAdapter;
    public MoveArmyCurrentEntity.UnitsItem selectedItem;

    /**
     * One instance is shared by the select, cancel, reset, all and next buttons wired in
     * initViews, and it is given this fragment when built.
     */
    public final ButtonClickHandler clickHandler = new ButtonClickHandler(this);

    public MoveArmyFragment() {
        super();
        // Set in the constructor, so the footer layout is chosen before any view of the fragment
        // is created.
        baseFooterLayout = R.layout.campaign_footer;
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public final void initViews(View view) {
        gridView = view.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        emptyView = view.findViewById(R.id.empty_view);
        unitFooter = view.findViewById(R.id.unit_footer);
        slider = view.findViewById(R.id.custom_slider);
        Button button = view.findViewById(R.id.select);
        button.setOnClickListener(clickHandler);
        button = view.findViewById(R.id.cancel);
        button.setOnClickListener(clickHandler);
        // The slider panel starts hidden and the main footer visible. hideFooter then hides the
        // whole footer until refreshFooter finds units to show.
        unitFooter.setVisibility(View.GONE);
        mainFooter = view.findViewById(R.id.main_footer);
        resetButton = view.findViewById(R.id.reset_seleced);
        resetButton.setOnClickListener(clickHandler);
        allButton = view.findViewById(R.id.all);
        allButton.setOnClickListener(clickHandler);
        button = view.findViewById(R.id.next);
        button.setOnClickListener(clickHandler);
        mainFooter.setVisibility(View.VISIBLE);
        hideFooter();
    }

    @Override
    public final void updateContent() {
        // A new adapter is built from the model's array on each update. A null or empty array
        // shows the empty view instead of the grid.
        items = model.getUnits();
        if (items != null && items.length > 0) {
            unitAdapter = new ItemAdapter<>(getActivity(), new UnitViewFactory(), items);
            gridView.setAdapter(unitAdapter);
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        // refreshFooter also closes any open slider panel, so a reload always returns to the main
        // footer.
        refreshFooter();
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.grid_view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only one unit is marked selected at a time: the previous one is cleared before the
        // tapped one is set, and the adapter redraws so both cells change.
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = items[position];
        selectedItem.setSelected(true);
        unitAdapter.notifyDataSetChanged();
        // The slider's range is the unit's total count and its start is the current campaign
        // count, so a unit of 12 with 5 already chosen opens at 5 of 12.
        int count = selectedItem.getCampaignCount();
        slider.setMaxValue(selectedItem.getCount());
        slider.setValue(count);
        mainFooter.setVisibility(View.GONE);
        unitFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Builds UnitView cells for the grid's ItemAdapter, drawing the selection flag that
     * onItemClick sets.
     */
    public final class UnitViewFactory implements ViewFactory {
        @Override
        public final View createView(LayoutInflater layoutInflater, int position, Object item, View convertView, ViewGroup viewGroup) {
            final MoveArmyCurrentEntity.UnitsItem unitItem = (MoveArmyCurrentEntity.UnitsItem) item;
            // A cell is created only when no recycled convertView is passed in; either way it is
            // set to the unit at this position before its prepared count and selection.
            if (convertView == null) {
                convertView = new UnitView(getActivity(), null);
            }
            ((UnitView) convertView).setView(unitItem);
            // The prepared count is drawn only for units whose count is above zero.
            if (unitItem.getCount() > 0) {
                ((UnitView) convertView).setPrepared(unitItem.getCampaignCount());
            }
            if (unitItem.isSelected()) {
                ((UnitView) convertView).select();
            } else {
                ((UnitView) convertView).deselect();
            }
            return convertView;
        }
    }

    /**
     * With units present, the footer is shown in its main state; with none, the whole footer is
     * hidden.
     */
    public final void refreshFooter() {
        if (items != null && items.length != 0) {
            showFooter();
            mainFooter.setVisibility(View.VISIBLE);
            unitFooter.setVisibility(View.GONE);
            updateButtonStates();
        } else {
            hideFooter();
        }
    }

    /**
     * allButton is enabled while at least one unit's campaign count differs from its total, and
     * reset is enabled when any campaign count is positive. For example, counts 5 and 3 with
     * campaign counts 0 and 0 enable only allButton, while 5 and 3 with 5 and 3 enable only reset.
     */
    public final void updateButtonStates() {
        if (items == null || items.length == 0) {
            return;
        }
        boolean canAllBeEnabled = false;
        for (MoveArmyCurrentEntity.UnitsItem unit : items) {
            if (unit.getCampaignCount() != unit.getCount()) {
                canAllBeEnabled = true;
                break;
            }
        }
        allButton.setEnabled(canAllBeEnabled);
        // When every unit is already fully chosen, reset stays available
        boolean resetEnabled = !canAllBeEnabled;
        for (MoveArmyCurrentEntity.UnitsItem item : items) {
            if (item.getCampaignCount() > 0) {
                resetEnabled = true;
                break;
            }
        }
        resetButton.setEnabled(resetEnabled);
    }

    /**
     * Units are keyed by type, so two items of one type keep only the later one. The array follows
     * the HashMap's order, not the grid's.
     */
    public static void submitSelection(MoveArmyFragment moveArmyFragment) {
        Map<String, Units> unitsMap = new HashMap<>();
        for (int i = 0; i < moveArmyFragment.items.length; i++) {
            int campaignCount = moveArmyFragment.items[i].getCampaignCount();
            if (campaignCount > 0) {
                String unitType = moveArmyFragment.items[i].getType();
                unitsMap.put(unitType, new Units(unitType, campaignCount));
            }
        }
        Units[] selectedUnits = unitsMap.values().toArray(new Units[unitsMap.size()]);

        // params is created when absent so the selection has a bundle to go into.
        if (moveArmyFragment.params == null) {
            moveArmyFragment.params = new Bundle();
        }

        // With nothing chosen no request is made; a notice dialog is shown instead.
        if (selectedUnits.length > 0) {
            // The array must hold Parcelables to go in the bundle. The same bundle is then given
            // to CurrentHoldingsCallback along with the controller's listener.
            moveArmyFragment.params.putParcelableArray("unitItems", selectedUnits);
            AsyncServiceFactory.createAsyncService(MoveArmyCurrentAsyncService.class, new CurrentHoldingsCallback(moveArmyFragment.params, moveArmyFragment.controller.listener)).openHoldings();
        } else {
            moveArmyFragment.showNoticeDialog(moveArmyFragment.getLabel(R.string.move_army_no_slected_units));
        }
    }
}
