/*
 * Shows the simulator parameters of two sides in two RecyclerView lists, each driven by a
 * ParametersAdapter over ParametersModel rows. updateContent recomputes totals, parameter lists
 * and limits for both sides and only then refreshes the lists. Adapters are created on first
 * refresh and afterwards reused by swapping their items. Tapping a row's image goes through
 * ParameterItemClickListener, and showValuePicker builds the allowed values for a parameter id and
 * opens a ParametersDialog whose ParameterValueListener callback receives the adapter and row
 * position. onTabEntering hands the defaults to the calling fragment and drops both adapters so
 * the next refresh builds them anew.
 */
package simulator;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.ui.helpers.AppHelper;
import options.ParamOption;
import utils.ArrayUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import org.pelrirel.android.v6.util.LocaleManager;

public class ParametersFragment extends SimulatorBaseFragment {

	/**
	 * Null until the first updateAttackerList call, and set back to null by onTabEntering, which
	 * makes the next refresh build a new adapter with a new click listener.
	 */
	public ParametersAdapter attackerAdapter;
	public ParametersAdapter defenderAdapter;

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		// The tab opens with the main info area collapsed and the handle showing its open image;
		// both add buttons are hidden here.
		SimulatorBaseFragment.collapse(mainInfoLayout, 0L);
		handleButton.setImageResource(R.drawable.simulator_open_handle);
		addAttackerButton.setVisibility(View.GONE);
		addDefenderButton.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);

		// Both action buttons open the same one-entry dialog (clear all, paired with code 6); the
		// side flag handed to ParameterActionListener is the only difference between them. Any
		// other id, after the base handling, hides the content.
		if (view.getId() == R.id.attacker_actions || view.getId() == R.id.defender_actions) {
			final boolean isAttacker = view.getId() == R.id.attacker_actions;
			ActionSelectDialog actionDialog = ActionSelectDialog.newInstance(Arrays.asList(
					new ActionSelectDialog.ActionItem(R.string.simulator_clear_all, 6)));
			actionDialog.callback = new ParameterActionListener(this, isAttacker);
			actionDialog.show(getChildFragmentManager(), "choose_action");
		} else {
			hideContent();
		}
	}

	@Override
	public final void updateContent() {
		// Totals, parameter lists and limits are recomputed for both sides before the two lists
		// are refreshed, so the adapters bind against the updated models; the lists must stay last
		// in this order.
		super.updateContent();
		updateTotals(true);
		updateTotals(false);
		buildParameters(true);
		buildParameters(false);
		updateParameterLimits(-1, true);
		updateParameterLimits(-1, false);
		updateAttackerList();
		updateDefenderList();
	}

	/**
	 * First call builds the adapter from getInvertedParameterList, with the side flag set, and
	 * attaches it; later calls keep that adapter and its listener and only replace the item list
	 * before notifyDataSetChanged.
	 */
	public final void updateAttackerList() {
		if (attackerAdapter == null) {
			attackerAdapter = new ParametersAdapter(getContext(),
					getInvertedParameterList(attackerSide, swapped),
					new ParameterClickListener(this, true), 
					model.getParameters(), true);
			attackerList.setAdapter(attackerAdapter);
		} else {
			attackerAdapter.items = getInvertedParameterList(attackerSide, swapped);
			attackerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Same pattern as updateAttackerList, but the items come from getParameterList and the side
	 * flag is clear, so this list collapses left-only rows instead of right-only ones.
	 */
	public final void updateDefenderList() {
		if (defenderAdapter == null) {
			defenderAdapter = new ParametersAdapter(getContext(),
					getParameterList(attackerSide, swapped),
					new ParameterClickListener(this, false), 
					model.getParameters(), false);
			defenderList.setAdapter(defenderAdapter);
		} else {
			defenderAdapter.items = getParameterList(attackerSide, swapped);
			defenderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds the option list for the parameter id, marking as selected each option whose stored
	 * value equals the model's current value, then opens the picker dialog. An id with no case
	 * below leaves the list empty, yet the dialog is still shown. The stored values chosen here
	 * must match the way onBindViewHolder turns them back into labels.
	 */
	public static void showValuePicker(ParametersFragment fragment,
			ParametersAdapter adapter, int position, ParametersModel parametersModel, final String id, int imageResId,
			boolean isLeftSide) {
		List<ParamOption> paramOptions = new ArrayList<>();
		boolean isOn = false;

		switch (id) {
			case "12":
				// Declared inside the first case but scoped to the whole switch block, so the
				// later cases reuse it; each case assigns it before reading it.
				int percentage = 0;
				// With isNewsVisible set, the list offers only 0 and 18% and stores them as 0 and
				// 1. Otherwise it offers 0..36 and stores the percentage itself. With the flag set,
				// the adapter shows these ids as 18% only when the value is 1.
				if (PelriRelV6App.isNewsVisible) {
					percentage = 0;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					percentage = 18;
					isOn = parametersModel.getValue() == 1;
					paramOptions.add(new ParamOption(1, LocaleManager.format("%d%%", percentage), isOn));
				} else {
					// Inclusive bounds give 37 options, 0% to 36%, each stored as its own
					// percentage.
					for (int j = 0; j <= 36; j++) {
						percentage = j;
						isOn = parametersModel.getValue() == percentage;
						paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					}
				}
				break;
			// Ids 13 through 16 repeat the 12 branch exactly; a change to one option set has to be
			// made in all five cases and in the matching label branch of onBindViewHolder.
			case "13":
				percentage = 0;
				if (PelriRelV6App.isNewsVisible) {
					percentage = 0;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					percentage = 18;
					isOn = parametersModel.getValue() == 1;
					paramOptions.add(new ParamOption(1, LocaleManager.format("%d%%", percentage), isOn));
				} else {
					for (int j = 0; j <= 36; j++) {
						percentage = j;
						isOn = parametersModel.getValue() == percentage;
						paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					}
				}
				break;
			case "14":
				percentage = 0;
				if (PelriRelV6App.isNewsVisible) {
					percentage = 0;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					percentage = 18;
					isOn = parametersModel.getValue() == 1;
					paramOptions.add(new ParamOption(1, LocaleManager.format("%d%%", percentage), isOn));
				} else {
					for (int j = 0; j <= 36; j++) {
						percentage = j;
						isOn = parametersModel.getValue() == percentage;
						paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					}
				}
				break;
			case "15":
				percentage = 0;
				if (PelriRelV6App.isNewsVisible) {
					percentage = 0;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					percentage = 18;
					isOn = parametersModel.getValue() == 1;
					paramOptions.add(new ParamOption(1, LocaleManager.format("%d%%", percentage), isOn));
				} else {
					for (int j = 0; j <= 36; j++) {
						percentage = j;
						isOn = parametersModel.getValue() == percentage;
						paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					}
				}
				break;
			case "16":
				percentage = 0;
				if (PelriRelV6App.isNewsVisible) {
					percentage = 0;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					percentage = 18;
					isOn = parametersModel.getValue() == 1;
					paramOptions.add(new ParamOption(1, LocaleManager.format("%d%%", percentage), isOn));
				} else {
					for (int j = 0; j <= 36; j++) {
						percentage = j;
						isOn = parametersModel.getValue() == percentage;
						paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
					}
				}
				break;
			case "5011":
				// Seven options, 0% to 6%, each stored as the percentage itself.
				for (int j = 0; j <= 6; j++) {
					percentage = j;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
				}
				break;
			case "attacker_wonder_bonus":
			case "defender_wonder_bonus":
				// Steps of 2 up to 20 inclusive give eleven options: 0, 2, 4, and so on up to 20.
				for (int j = 0, w = 20; j <= w; j += 2) {
					percentage = j;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
				}
				break;
			// Terrain options store the terrain id and use the terrain name as label; they are
			// read from the fragment's model parameters, while the adapter resolves labels from
			// the defaults it was built with.
			case "terrain":
				SimulatorEntity.DefaultParameters parms = fragment.model.getParameters();
				for (SimulatorEntity.Terrain terrain : parms.getTerrains()) {
					int terrainId = terrain.getId();
					isOn = parametersModel.getValue() == terrain.getId();
					paramOptions.add(new ParamOption(terrainId, terrain.getName(), isOn));
				}

				break;
			case "formation":
				parms = fragment.model.getParameters();
				for (SimulatorEntity.Formation formation : parms.getFormations()) {
					int formationId = formation.getId();
					isOn = parametersModel.getValue() == formation.getId();
					paramOptions.add(new ParamOption(formationId, formation.getName(), isOn));
				}

				break;
			case "morale_penalty":
				// Runs from the model's minimum up to a fixed 10; a minimum above 10 yields no
				// options at all.
				for (int j = parametersModel.getMinValue(), w = 10; j <= w; j++) {
					percentage = j;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, String.valueOf(percentage), isOn));
				}
				break;
			case "27":
				// The upper bound is the model's maximum, or, when that maximum is 0, the length
				// of getMaxByFortess minus one. For example, a six-entry array and a maximum of 0
				// with minimum 0 give the six options 0 to 5.
				int towersAvailable = fragment.model.getParameters().getRequirements().getMaxByFortess().length - 1;
				int maxPossibleValue = (parametersModel.getMaxValue() == 0) ? towersAvailable : parametersModel.getMaxValue();
				for (int j = parametersModel.getMinValue(), w = maxPossibleValue; j <= w; j++) {
					percentage = j;
					isOn = parametersModel.getValue() == percentage;
					paramOptions.add(new ParamOption(percentage, String.valueOf(percentage), isOn));
				}
				break;
			case "bonus_27":
			case "bonus_28":
			case "bonus_29":
			case "bonus_30":
				// Three options stored as 0, 1 and 2 and labelled 0%, 5% and 10%; the adapter's
				// bonus branch maps 1 and 2 back to 5 and 10.
				percentage = 0;
				isOn = parametersModel.getValue() == percentage;
				paramOptions.add(new ParamOption(percentage, LocaleManager.format("%d%%", percentage), isOn));
				percentage = 5;
				isOn = parametersModel.getValue() == 1;
				paramOptions.add(new ParamOption(1, LocaleManager.format("%d%%", percentage), isOn));
				percentage = 10;
				isOn = parametersModel.getValue() == 2;
				paramOptions.add(new ParamOption(2, LocaleManager.format("%d%%", percentage), isOn));
				break;
		}
		// The dialog is titled with the parameter name and uses the scrollable choose-value layout
		// with a positive button.
		Bundle extras = AppHelper.buildBundle(
				"positive_bnt_txt_id", R.string.attack_select,
				"positive_bnt", true);

		extras.putString("title_txt", parametersModel.getName());
		extras.putInt("layout_r_id_scrollable", R.layout.simulator_choose_param_value_dialog);
		ParametersDialog paramDialog = DialogFactory.instantiate(ParametersDialog.class, extras, null);
		// The model, image and options are assigned straight onto the dialog instance after it is
		// created and before show is called.
		paramDialog.model = parametersModel;
		paramDialog.imageRes = imageResId;
		paramDialog.values = paramOptions;
		paramDialog.callback = new ParameterValueListener(fragment,
				parametersModel, isLeftSide,
				adapter, position);
		paramDialog.show(fragment.getChildFragmentManager(), "choose_param_value_dialog");
	}

	/**
	 * Holds the image, check box and name views of one simulator_parameters_item row, looked up
	 * once by id.
	 */
	public static final class ParameterViewHolder extends RecyclerView.ViewHolder {
		public final ImageView parameterImage;
		public final ImageView checkBox;
		public final TextView nameText;

		public ParameterViewHolder(View itemView) {
			super(itemView);
			parameterImage = (ImageView) itemView.findViewById(R.id.parameter_image);
			checkBox = (ImageView) itemView.findViewById(R.id.ckeck_box);
			nameText = (TextView) itemView.findViewById(R.id.name);
		}
	}

	/**
	 * items is public and replaced from outside by the fragment's update methods, which then call
	 * notifyDataSetChanged; a null list counts as zero rows.
	 */
	public static final class ParametersAdapter extends RecyclerView.Adapter {

		/**
		 * Has no methods; the constructor takes a ParameterClickListener and stores it in a field
		 * of this type, so that class must implement this interface.
		 */
		public interface ParameterSelectListener {
		}

		public final LayoutInflater inflater;
		public List<ParametersModel> items;
		public final ParameterSelectListener listener;
		public final SimulatorEntity.DefaultParameters defaults;
		public final boolean isAttackerSide;

		public ParametersAdapter(Context context, List<ParametersModel> params,
				ParameterClickListener listener, SimulatorEntity.DefaultParameters defaults, boolean isAttackerSide) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			items = params;
			this.listener = listener;
			this.defaults = defaults;
			this.isAttackerSide = isAttackerSide;
		}

		@Override
		public final int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ParameterViewHolder itemViewHolder = (ParameterViewHolder) holder;

			ParametersModel model = items.get(position);
			// Rows meant only for the other side stay in the list but are collapsed to zero
			// height, so positions keep matching the model list. With the side flag set,
			// right-only rows collapse; with it clear, left-only rows do.
			if ((isAttackerSide && model.isRightOnly()) || (!isAttackerSide && model.isLeftOnly())) {
				itemViewHolder.itemView.getLayoutParams().height = 0;
			} else {
				itemViewHolder.itemView.getLayoutParams().height =
						ViewGroup.LayoutParams.WRAP_CONTENT;

				String id = model.getId();
				int imageRes = ArrayUtils.getParameterImage(id);
				itemViewHolder.parameterImage.setImageResource(imageRes);
				itemViewHolder.checkBox.setVisibility(View.GONE);

				String optionText = "";
				// The label is the name of the terrain whose id equals the stored value; with no
				// match the text stays empty. The formation branch below works the same way.
				if (id.equals("terrain")) {
					for (SimulatorEntity.Terrain terrain : defaults.getTerrains()) {
						if (model.getValue() == terrain.getId()) {
							optionText = terrain.getName();
							break;
						}
					}
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				} else if (id.equals("formation")) {
					for (SimulatorEntity.Formation formation : defaults.getFormations()) {
						if (model.getValue() == formation.getId()) {
							optionText = formation.getName();
							break;
						}
					}
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				} else if (id.equals("premium")
						|| id.equals("fortressBroken")
						|| id.equals("capital")) {
					itemViewHolder.checkBox.setVisibility(View.VISIBLE);
					itemViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					optionText = model.getName();
					if (model.getValue() == 1) {
						itemViewHolder.checkBox.setImageResource(R.drawable.img_message_checkbox_on);
					} else {
						itemViewHolder.checkBox.setImageResource(R.drawable.img_message_checkbox_off);
					}
				} else if (id.equals("12") || id.equals("13")
						|| id.equals("14") || id.equals("15")
						|| id.equals("16")) {
					// In the two-option mode of the picker, reads stored 1 as 18% and anything else
					// as 0%. Otherwise the stored value is the percentage itself.
					optionText = String.format("%d%%", PelriRelV6App.isNewsVisible
							? (model.getValue() == 1 ? 18 : 0) : model.getValue());
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				} else if (id.equals("attacker_wonder_bonus") || id.equals("defender_wonder_bonus") || id.equals("5011")) {
					optionText = String.format("%d%%", model.getValue());
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				} else if (id.contains("bonus")) {
					int cookerBonus = model.getValue();
					int cookerBonusPercent = 0;
					if (cookerBonus == 1) {
						cookerBonusPercent = 5;
					} else if (cookerBonus == 2) {
						cookerBonusPercent = 10;
					}
					optionText = String.format("%d%%", cookerBonusPercent);
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				} else if (id.equals("27")
						|| id.equals("morale_penalty")) {
					optionText = String.valueOf(model.getValue());
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				} else {
					optionText = String.valueOf(model.getValue());
					itemViewHolder.nameText.setGravity(Gravity.CENTER);
				}

				itemViewHolder.nameText.setText(optionText);
				// A new listener carrying this position is set on every bind, so a recycled holder
				// always reports the row it currently shows.
				itemViewHolder.parameterImage.setOnClickListener(new ParameterItemClickListener(this, position));
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ParameterViewHolder(
					inflater.inflate(R.layout.simulator_parameters_item, parent, false));
		}
	}

	@Override
	public final void onTabEntering(Bundle extras, TabContent<? extends Serializable, ? extends Controller> caller) {
		// Only a caller that is a SimulatorBaseFragment receives this fragment's
		// parameterDefaultsA and parameterDefaultsB, and only then are both adapters dropped; for
		// any other caller the existing adapters are kept.
		super.onTabEntering(extras, caller);
		if (caller instanceof SimulatorBaseFragment) {
			SimulatorBaseFragment baseFragment = (SimulatorBaseFragment) caller;
			baseFragment.parameterDefaultsA = parameterDefaultsA;
			baseFragment.parameterDefaultsB = parameterDefaultsB;
			attackerAdapter = null;
			defenderAdapter = null;
		}
	}
}
