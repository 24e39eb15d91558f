/*
 * Shows a player's field army and garrison army as two list rows, each holding a grid of unit
 * tiles the player can toggle, and sends the selected units off to be assembled. loadItems turns
 * the model's units into at most two rows, bindItem fills each row's grid through a UnitItemBinder
 * carrying 5 for field or 6 for garrison, and onItemClick uses that value, read back from the
 * tile's tag, to flip the matching unit's selection in the model. Selection lives only in the
 * IUnits objects; every change clears unitViews and calls notifyDataSetChanged so the grids rebind
 * from the model, then updateButtons recomputes which footer buttons are enabled.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyArmiesAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.movearmy.ArmiesCheckCallback;
import app.movearmy.ArmiesLoader;
import app.movearmy.ArmiesMissionsCallback;
import app.fragments.BaseListFragment;
import ranking2.Refreshable;

public class MoveArmyArmiesView extends
		BaseListFragment<MoveArmyArmiesEntity, ArmiesLoader, MoveArmyArmiesView.Army> implements
		AdapterView.OnItemClickListener {
	/**
	 * Grid factory for one army: it reuses a recycled tile when given one, and otherwise takes the
	 * tile passed as data and records it in unitViews. Either way it tags the tile with armyType
	 * and sets its selected state from the unit at the same position in the field or garrison
	 * array, so the grid's positions must stay in step with that array.
	 */
	public final class UnitItemBinder implements ViewFactory {
		public final int armyType;

		public UnitItemBinder(int i) {
			super();
			armyType = i;
		}

		@Override
        public final View createView(LayoutInflater inflater, int position,
				Object data, View recycledView, ViewGroup parent) {
			UnitView unitView = (UnitView) data;
			UnitView recycled = (UnitView) recycledView;
			if (recycled == null) {
				unitViews.add(unitView);
			} else {
				unitView = recycled;
			}

			// 5 marks the field army grid, 6 the garrison army grid
			unitView.setTag(Integer.valueOf(armyType));
			MoveArmyArmiesEntity.Units units = MoveArmyArmiesView.this.model
					.getUnits();
			IUnits unit = null;
			if (armyType == 5) {
				unit = units.getField().getUnits()[position];
			} else if (armyType == 6) {
				unit = units.getGarrison().getUnits()[position];
			}
			unitView.setIsSelected(unit.isSelected());
			return unitView;
		}
	}

	public final ActionButtonListener clickListener;
	/**
	 * Tiles handed out by UnitItemBinder since the last clear; it is emptied before each full
	 * rebind so it holds only tiles of the latest pass.
	 */
	public ArrayList<UnitView> unitViews;
	public IOButton assembleButton;

	public IOButton resetButton;

	public IOButton selectAllButton;

	public Refreshable loader;

	public interface Army extends Serializable {
		IUnits[] getUnits();
	}

	/**
	 * Serializable request entry naming a unit type and the army it leaves, built by
	 * assembleSelected.
	 */
	public class UnitsToMove implements Serializable {
		private static final long serialVersionUID = -8798651139009813737L;
		String type;
		int moveFrom;

		public UnitsToMove(String type, int moveFrom) {
			this.type = type;
			this.moveFrom = moveFrom;
		}
	}

	public MoveArmyArmiesView() {
		clickListener = new ActionButtonListener(this);
	}

	/**
	 * Walks the field units, then the garrison units, and turns each selected one into a
	 * UnitsToMove with moveFrom 1 or 2, keeping that order. For example, field units A, B, C with
	 * A and C selected plus a selected garrison unit D give (A,1), (C,1), (D,2). A non-empty list
	 * goes to the assemble service with a callback on the controller's listener; an empty one
	 * shows a notice and re-enables the assemble button so the player can try again.
	 */
	public static void assembleSelected(MoveArmyArmiesView view) {
		ArrayList<UnitsToMove> unitsToMoveList = new ArrayList();
		MoveArmyArmiesEntity.Units units = view.model.getUnits();
		IUnits[] unitsToSend;
		// moveFrom: 1 for the field army, 2 for the garrison
		if (units.getField() != null) {
			unitsToSend = units.getField().getUnits();
			for (int j = 0; j < unitsToSend.length; j++) {
				if (unitsToSend[j].isSelected()) {
					String type = unitsToSend[j].getType();
					UnitsToMove um = view.new UnitsToMove(type, 1);
					unitsToMoveList.add(um);
				}
			}
		}

		if (units.getGarrison() != null) {
			unitsToSend = units.getGarrison().getUnits();
			for (int j = 0; j < unitsToSend.length; j++) {
				if (unitsToSend[j].isSelected()) {
					String type = unitsToSend[j].getType();
					UnitsToMove um = view.new UnitsToMove(type, 2);
					unitsToMoveList.add(um);
				}
			}
		}
		UnitsToMove[] unitsToMove = unitsToMoveList
				.toArray(new UnitsToMove[unitsToMoveList.size()]);
		if ((unitsToMove != null) && (unitsToMove.length > 0)) {
			 AsyncServiceFactory
					 .createAsyncService(MoveArmyArmiesAsyncService.class,
					new ArmiesMissionsCallback(
							view.controller.listener))
					.assembleArmies(unitsToMove);
		} else {
			view.showMessage(view.getLabel(R.string.move_from_armies_nothing_selected));
			view.assembleButton.setEnabled(true);
		}
	}

	/**
	 * Sets every field and garrison unit to the given state, skipping a missing army, then clears
	 * unitViews and notifies the list adapter so both grids rebind with the new selection.
	 */
	public static void setAllSelected(MoveArmyArmiesView view, boolean selected) {
		int j;
		MoveArmyArmiesEntity.Units items = view.model.getUnits();
		if (items.getField() != null) {
			IUnits[] units2 = items.getField().getUnits();
			for (j = 0; j < units2.length; j++) {
				units2[j].setSelected(selected);
			}
		}

		if (items.getGarrison() != null) {
			IUnits[] units3 = items.getGarrison().getUnits();
			for (j = 0; j < units3.length; j++) {
				units3[j].setSelected(selected);
			}
		}
		view.unitViews.clear();
		view.adapter.notifyDataSetChanged();
	}

	/**
	 * Binds one army row: the title depends on whether the army is the field kind, and the grid
	 * gets a fresh UnitView per unit plus a binder carrying 5 or 6 for the same choice. The
	 * fragment itself becomes the grid's click listener, which is how onItemClick learns of taps.
	 */
	@Override
	public final void bindItem(View v, int position, Army item) {
		Army army = item;
		TextView title = (TextView) v.findViewById(R.id.title);
		if (army instanceof MoveArmyArmiesEntity.FieldItems) {
			title.setText(R.string.move_army_field_army);
		} else {
			title.setText(R.string.move_army_garrison_army);
		}

		ExpandableHeightGridView gridView = (ExpandableHeightGridView) v
				.findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		IUnits[] units = army.getUnits();
		ArrayList<UnitView> unitViewList = new ArrayList();
		for (IUnits u : units) {
			UnitView unitView = new UnitView(getActivity(), null);
			unitView.setView(u);
			unitViewList.add(unitView);
		}
		UnitView[] unitViewArray = unitViewList
				.toArray(new UnitView[unitViewList.size()]);
		ViewFactory binder = null;
		if (army instanceof MoveArmyArmiesEntity.FieldItems) {
			binder = new UnitItemBinder(5);
		} else if (army instanceof MoveArmyArmiesEntity.GarrisonItems) {
			binder = new UnitItemBinder(6);
		}
		gridView.setAdapter(new ItemAdapter(getActivity(), binder, unitViewArray));
	}

	@Override
	public final int getItemLayoutId(int value) {
		return R.layout.move_army_armies_item;
	}

	/**
	 * Enables select-all unless every unit in both armies is already selected, and enables reset
	 * only if at least one unit is selected. For field units [on, off] and garrison [on],
	 * select-all stays enabled and reset is enabled; with nothing selected reset is disabled. With
	 * no units at all the footer is hidden and no button is touched.
	 */
	public final void updateButtons() {
		if (this.model.getUnits() == null) {
			hideFooter();
			return;
		}
		boolean selectAllEnabled = true;
		MoveArmyArmiesEntity.Units units;
		IUnits[] unitsGarrison;
		IUnits[] unitsField;
		int i;
		MoveArmyArmiesEntity.Units items = this.model
				.getUnits();
		if (items.getField() != null) {
			unitsField = items.getField().getUnits();
			for (i = 0; i < unitsField.length; i++) {
				if (!unitsField[i].isSelected()) {
					selectAllEnabled = false;
					break;
				}
			}
		}

		if (items.getGarrison() != null) {
			unitsGarrison = items.getGarrison().getUnits();
			for (i = 0; i < unitsGarrison.length; i++) {
				if (!unitsGarrison[i].isSelected()) {
					selectAllEnabled = false;
					break;
				}
			}
		}
		selectAllButton.setEnabled(!selectAllEnabled);
		boolean itemsSelectedExist = false;
		units = this.model.getUnits();
		if (units.getField() != null) {
			unitsField = units.getField().getUnits();
			for (i = 0; i < unitsField.length; i++) {
				if (unitsField[i].isSelected()) {
					itemsSelectedExist = true;
					break;
				}
			}
		}

		if (units.getGarrison() != null) {
			unitsGarrison = units.getGarrison().getUnits();
			for (i = 0; i < unitsGarrison.length; i++) {
				if (unitsGarrison[i].isSelected()) {
					itemsSelectedExist = true;
					break;
				}
			}
		}
		resetButton.setEnabled(itemsSelectedExist);
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	/**
	 * Builds the footer from three buttons whose ids 2, 0 and 1 are what clickListener sees for
	 * reset, select-all and assemble. Reset starts disabled because nothing is selected yet.
	 * unitViews is created here, so it does not exist before initViews runs.
	 */
	@Override
	public final void initViews(View v) {
		super.initViews(v);
		this.listView.setDividerHeight(0);
		this.listView.setSelector(android.R.color.transparent);
		ArrayList<TextView> buttonsList = new ArrayList();
		resetButton = new IOButton(getActivity());
		resetButton.setText(R.string.campaign_reset);
		resetButton.setId(2);
		resetButton.setEnabled(false);
		resetButton.setOnClickListener(this.clickListener);
		buttonsList.add(resetButton);
		selectAllButton = new IOButton(getActivity());
		selectAllButton.setText(R.string.move_army_select_all);
		selectAllButton.setId(0);
		selectAllButton.setOnClickListener(this.clickListener);
		buttonsList.add(selectAllButton);
		assembleButton = new IOButton(getActivity());
		assembleButton.setText(R.string.move_army_assemble);
		assembleButton.setId(1);
		assembleButton.setOnClickListener(this.clickListener);
		buttonsList.add(assembleButton);
		TwoColumnsLayout buttonsLayout = new TwoColumnsLayout(getActivity(),
				null);
		buttonsLayout.setViews(buttonsList);
		baseViewFooter.addView(buttonsLayout);
		showFooter();
		this.unitViews = new ArrayList();
	}

	@Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
		// The tag set by UnitItemBinder tells which army the tapped tile belongs to, and position
		// indexes that army's unit array.
		int tag = ((Integer) view.getTag()).intValue();
		MoveArmyArmiesEntity.Units units = this.model.getUnits();
		IUnits unit = null;
		if (tag == 5) {
			unit = units.getField().getUnits()[position];
			unit.setSelected(!unit.isSelected());
		} else if (tag == 6) {
			unit = units.getGarrison().getUnits()[position];
			unit.setSelected(!unit.isSelected());
		}
		// Clearing first lets the rebind refill unitViews from scratch.
		this.unitViews.clear();
		this.adapter.notifyDataSetChanged();
		updateButtons();
	}

	@Override
    public final void updateContent() {
		super.updateContent();
		MoveArmyArmiesEntity.Units units = this.model.getUnits();
		// updateButtons already hides the footer when units are null; the branch below repeats
		// that choice and shows the footer otherwise.
		updateButtons();
		if (units == null) {
			hideFooter();
		} else {
			showFooter();
		}
	}

	@Override
	public final void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		// Stale tiles are dropped before the armies are requested again; the result reaches the
		// controller's listener through ArmiesCheckCallback.
		this.unitViews.clear();
		AsyncServiceFactory
				.createAsyncService(MoveArmyArmiesAsyncService.class,
				new ArmiesCheckCallback(this.controller.listener)).loadArmies();
		// loader is the tab host (set by MoveArmyTabsView), which reloads on detach.
		this.loader.onDetached();
	}

	@Override
	public final String getEmptyText() {
		return getString(R.string.move_army_no_army_in_holdings);
	}

	@Override
	public final Army[] loadItems() {
		Army[] items;
		MoveArmyArmiesEntity.Units units = this.model.getUnits();
		if (units != null) {
			MoveArmyArmiesEntity.FieldItems field = units.getField();
			MoveArmyArmiesEntity.GarrisonItems garrison = units.getGarrison();
			ArrayList<Army> armiesList = new ArrayList();
			if (field != null) {
				armiesList.add(field);
			}
			if (garrison != null) {
				armiesList.add(garrison);
			}
			items = armiesList.toArray(new Army[armiesList.size()]);
			return items;
		}
		items = new Army[0];
		return items;
	}
}
