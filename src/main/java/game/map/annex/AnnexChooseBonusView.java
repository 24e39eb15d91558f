/*
 * Lets the user pick one annex modifier item from a radio-button list and confirm the choice with
 * a footer button. initViews builds the list and the footer button, and updateContent then reads
 * the map position and terrain from params and fills the list from the subclass's getBonuses. Each
 * row that BonusViewFactory builds adds its radio button to radioButtons. The factory's check
 * listener records selectedBonus and unchecks every other registered button, so one row stays
 * checked. A click scans radioButtons for a checked button and either calls setupContent or shows
 * an error.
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

import androidx.core.content.ContextCompat;

import app.adapters.ItemAdapter;
import app.adapters.TerrainBonus;
import app.adapters.ViewFactory;
import app.mvc.controller.Controller;
import app.model2.AnnexModifierItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.view.ClickableScreen;

public abstract class AnnexChooseBonusView<S extends Serializable, C extends Controller>
		extends ClickableScreen<S, C> {
	public ListView bonusesList;
	public int terrainId;
	public int posX;
	public int posY;
	public IOButton footerButton;
	/**
	 * Raw list of every RadioButton that createView has handed out. A button is added on each
	 * createView call, including when a recycled row is rebound, so the same button can be listed
	 * more than once. Both onViewClicked and onCheckedChanged scan the whole list.
	 */
	public final ArrayList radioButtons = new ArrayList();
	/**
	 * The item checked last, set only by onCheckedChanged. createView compares ids against it so
	 * that a recycled row shows the right checked state.
	 */
	private AnnexModifierItem selectedBonus;

	@Override
	public final void initViews(View view) {
		((TextView) view.findViewById(R.id.screen_description))
				.setText(getStringById(R.string.map_choose_terrain_bonus));
		bonusesList = (ListView) view.findViewById(R.id.bonuses_list);
		baseViewFooter.setVisibility(View.VISIBLE);
		footerButton = new IOButton(getActivity());
		footerButton.setOnClickListener(this);
		// onViewClicked in this class does not test the id, so the selection check runs whatever
		// id reaches it.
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
		bundle.getString("holdingId");
		posX = bundle.getInt("x");
		posY = bundle.getInt("y");
		terrainId = bundle.getInt("terrainId");
		// A new adapter and factory are built on each update, and getBonuses supplies the rows in
		// the order they are shown.
		ItemAdapter<AnnexModifierItem> adapter = new ItemAdapter<>(
				getActivity(), new BonusViewFactory<AnnexModifierItem>(),
				getBonuses());
		bonusesList.setAdapter(adapter);
	}

	public abstract AnnexModifierItem[] getBonuses();

	@Override
	public final void onViewClicked(int viewId) {
		// Takes the first checked button found. Because the check listener keeps at most one row
		// checked, this is just a test that some choice exists.
		RadioButton selectedRadioButton = null;
		Iterator iterator = radioButtons.iterator();
		while (iterator.hasNext()) {
			Object radioButton = iterator.next();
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

	@Override
	public final int getLayoutResId() {
		return R.layout.view_map_annex_choose_terrain_bonus;
	}

	public final class BonusViewFactory<B extends AnnexModifierItem>
			implements ViewFactory, CompoundButton.OnCheckedChangeListener {
		@Override
		public final View createView(LayoutInflater inflater, int position,
							   Object model, View convertView, ViewGroup parent) {
			// The same model object is read both as a TerrainBonus, for its text and value, and as
			// an AnnexModifierItem, for its id.
			TerrainBonus bonusItem = (AnnexModifierItem) model;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.component_map_annex_choose_terrain_bonus_list_item,
						null);
			}
			RadioButton radioButton = (RadioButton) convertView
					.findViewById(R.id.bonus_radio_button);
			radioButton.setText(bonusItem.getText());
			// The listener is detached first so that restoring the checked state on a rebound row
			// does not fire onCheckedChanged, which would overwrite selectedBonus and uncheck the
			// real choice.
			radioButton.setOnCheckedChangeListener(null);
			radioButton.setChecked(selectedBonus != null
					&& selectedBonus.getId() == ((AnnexModifierItem) model).getId());
			radioButton.setOnCheckedChangeListener(this);
			// The tag carries the row's item so that onCheckedChanged can read the ids of both the
			// clicked button and the others.
			radioButton.setTag(bonusItem);
			radioButtons.add(radioButton);
			TextView bonusText = (TextView) convertView
					.findViewById(R.id.bonus_percentage);
			String modifier = bonusItem.getValue();
			// Contributing modifiers are shown in green and all others in red.
			if (bonusItem.isContributing()) {
				bonusText.setTextColor(ContextCompat.getColor(getActivity(),
						R.color.TextColorGreen));
			} else {
				bonusText.setTextColor(ContextCompat.getColor(getActivity(),
						R.color.TextColorRed));
			}
			bonusText.setText(modifier);
			return convertView;
		}

		@Override
		public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			// Unchecking the other buttons fires this listener again with isChecked false, and
			// that call returns at once. For example, with rows of id 4 and 7, checking 7 sets
			// selectedBonus to 7 and unchecks 4, and the nested callback for 4 does nothing.
			if (isChecked) {
				AnnexModifierItem modifierSelected = (AnnexModifierItem) compoundButton.getTag();
				selectedBonus = modifierSelected;
				for (Object radioButton : radioButtons) {
					RadioButton radioButton1 = (RadioButton) radioButton;
					if (((AnnexModifierItem) radioButton1.getTag()).getId() != modifierSelected.getId()) {
						radioButton1.setChecked(false);
					}
				}
			}
		}
	}
}
