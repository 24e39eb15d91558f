/*
 * Lets the user choose a terrain from a radio-button list while a second list shows the bonuses of
 * the checked terrain. initViews creates the terrain list, a modifiers list whose adapter starts
 * empty, and a footer button with id 12. updateContent reads position and holding data from params
 * and fills the terrain list from getTerrains. Checking a row records it, unchecks the other rows,
 * refills modifiersAdapter with that terrain's bonuses, and relabels the footer as "next" when the
 * terrain has modifiers. A footer click needs a checked row before it calls setupContent.
 * putTerrainArgs writes the chosen ids into params for whatever step follows.
 */
package game.map.annex;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.adapters.ItemAdapter;
import app.adapters.TerrainBonus;
import app.adapters.ViewFactory;
import app.mvc.controller.Controller;
import app.model2.AnnexTerrainItem;

import app.ui.pages.ActivityTerrainBonusProvider;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.view.ClickableScreen;

public abstract class AnnexChooseTerrainView<S extends Serializable, C extends Controller>
		extends ClickableScreen<S, C> {

	public ItemAdapter<TerrainBonus> modifiersAdapter;
	public ListView terrainsList;
	public int posX;
	public int posY;
	public boolean hasHolding;
	public int holdingType;
	public IOButton footerButton;
	/**
	 * Every radio button that createView produced, listed again each time a row is rebound. It is
	 * read by the footer check and by the unchecking loop.
	 */
	public final ArrayList radioButtons = new ArrayList();

	@Override
	public final void initViews(View view) {
		((TextView) view.findViewById(R.id.action_description))
				.setText(getStringById(R.string.map_choose_terrain));
		terrainsList = (ListView) view.findViewById(R.id.terrains_list);
		ListView terrainsBonusesList = (ListView) view
				.findViewById(R.id.terrain_modifiers_list);
		// Holds no rows until a terrain is checked; onCheckedChanged then replaces its items with
		// that terrain's bonuses.
		modifiersAdapter = new ItemAdapter<>(getActivity(),
				new ActivityTerrainBonusProvider(getActivity()), new TerrainBonus[0]);
		terrainsBonusesList.setAdapter(modifiersAdapter);
		baseViewFooter.setVisibility(View.VISIBLE);
		footerButton = new IOButton(getActivity());
		footerButton.setOnClickListener(this);
		// Id 12 identifies the footer button in onViewClicked
		footerButton.setId(12);
		footerButton.setText(getDoneButtonLabel());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		baseViewFooter.addView(footerButton, layoutParams);
	}

	public abstract String getDoneButtonLabel();

	@Override
	public final void updateContent() {
		String title = params.getString("title");
		if (title != null) {
			setTitle(title);
		}
		Bundle bundle = params;
		posX = bundle.getInt("x");
		posY = bundle.getInt("y");
		hasHolding = bundle.getBoolean("has_holding");
		holdingType = bundle.getInt("holdingType");
		// A new TerrainViewFactory is created on each update, so the selection it holds starts
		// empty again whenever updateContent runs.
		ItemAdapter<AnnexTerrainItem> adapter = new ItemAdapter<>(getActivity(),
				new TerrainViewFactory<AnnexTerrainItem>(), getTerrains());
		terrainsList.setAdapter(adapter);
	}

	public abstract AnnexTerrainItem[] getTerrains();

	@Override
	public final void onViewClicked(int viewId) {
		// Clicks with any other id are ignored.
		if (viewId == 12) {
			RadioButton selectedRadioButton = null;
			for (Object radioButton : radioButtons) {
				RadioButton button = (RadioButton) radioButton;
				if (button.isChecked()) {
					selectedRadioButton = button;
					break;
				}
			}

			if (selectedRadioButton != null) {
				setupContent();
			} else {
				showError(R.string.map_n_a_selection);
			}
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_map_annex_choose_terrain;
	}

	/**
	 * Writes into the params bundle itself and returns that same bundle. A modifierId of 0 means
	 * no modifier, and the key is then left unset, so a value already stored stays. For example,
	 * putTerrainArgs(5, 0) sets terrainId to 5 and leaves modifierId as it was.
	 */
	public final Bundle putTerrainArgs(int terrainId, int modifierId) {
		Bundle args = params;
		args.putInt("terrainId", terrainId);
		if (modifierId != 0) {
			args.putInt("modifierId", modifierId);
		}

		return args;
	}

	public final class TerrainViewFactory<T extends AnnexTerrainItem>
			implements ViewFactory, CompoundButton.OnCheckedChangeListener {
		/**
		 * The terrain checked last. createView compares row ids against it so that recycled rows
		 * keep the correct checked state.
		 */
		private AnnexTerrainItem selectedItem;
		@Override
		public final View createView(LayoutInflater inflater, int position,
							   Object model, View convertView, ViewGroup parent) {
			AnnexTerrainItem terrainItem = (AnnexTerrainItem) model;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.component_map_annex_choose_terrain_list_item,
						null);
			}

			RadioButton radioButton = (RadioButton) convertView
					.findViewById(R.id.terrain_radio_button);
			radioButton.setText(terrainItem.getName());
			radioButton.setTextColor(
					getResources().getColor(R.color.TextColorInDefaultBackground));
			// Detached before setChecked so that restoring the state does not fire
			// onCheckedChanged, which would refill the modifiers and relabel the footer.
			radioButton.setOnCheckedChangeListener(null);
			radioButton.setChecked(selectedItem != null
					&& selectedItem.getId() == terrainItem.getId());
			radioButton.setOnCheckedChangeListener(this);
			radioButton.setTag(terrainItem);
			radioButtons.add(radioButton);
			return convertView;
		}

		@Override
		public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			// The unchecking loop below re-enters this method with isChecked false, and that call
			// does nothing.
			if (isChecked) {
				AnnexTerrainItem itemSelected = (AnnexTerrainItem) compoundButton
						.getTag();
				selectedItem = itemSelected;
				for (Object radioButton : radioButtons) {
					RadioButton radioButton1 = (RadioButton) radioButton;
					if (((AnnexTerrainItem) radioButton1.getTag()).getId() != itemSelected.getId()) {
						radioButton1.setChecked(false);
					}
				}
				modifiersAdapter.setItems(itemSelected.getBonuses());
				// A terrain with modifiers leads to a further step, so the footer says "next";
				// otherwise it shows the subclass's done label.
				if (itemSelected.hasModifiers()) {
					footerButton.setText(getStringById(R.string.map_choose_terrain_next));
				} else {
					footerButton.setText(getDoneButtonLabel());
				}
			}
		}
	}
}
