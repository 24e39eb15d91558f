/*
 * Shows a general skill's image and description and, unless talents are hidden, two radio-style
 * lists, one for talents and one for levels. Each list is a SkillOptionAdapter over a TreeMap, so
 * rows appear in string-key order. A tap stores the tapped row's key as that adapter's selectedKey
 * and redraws the list, and getExtras returns the two selected keys as the dialog result.
 */
package simulator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TreeMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;
import org.pelrirel.android.v6.util.LocaleManager;

public class SkillsDialog extends MessageDialog {
	public Bitmap skillImage;
	public SimulatorEntity.GeneralSkill skill;
	public SkillsModel skillsModel;
	public boolean hideTalents;

	@Override
	public final void onContentCreated(View view) {
		ImageView image = (ImageView) view.findViewById(R.id.image);
		image.setImageBitmap(skillImage);
		TextView description = (TextView) view.findViewById(R.id.description);
		description.setText(skill.getDescription());
		if (hideTalents) {
			view.findViewById(R.id.bottom_group).setVisibility(View.GONE);
		} else {
			ListView talentsView = (ListView) view.findViewById(R.id.list_talents);
			// A "0" key with value 0 is added before the skill's talents so a zero choice is
			// always offered; if the talent info also has key "0", putAll replaces that value.
			// Keys sort as strings, so "10" comes before "2".
			TreeMap<String, Integer> talents = new TreeMap<>();
			talents.put("0", 0);
			talents.putAll(skill.getTalentInfo());
			talentAdapter = new SkillOptionAdapter(getContext(), talents,
					skillsModel.getSelectedTalentInfo(), skillsModel.isPercentage());
			talentsView.setAdapter(talentAdapter);
			talentsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					// The position is turned into a key through the key set's array, the same
					// sorted order getItem uses, so the tapped row and the stored key always
					// match.
					talentAdapter.selectedKey = ((String) (talentAdapter.items.keySet().toArray())[position]);
					talentAdapter.notifyDataSetChanged();
				}
			});
			ListView levelsView = (ListView) view.findViewById(R.id.list_levels);
			TreeMap<String, Integer> levels = new TreeMap<>();
			// Unlike talents, levels get no added zero entry; only the skill's own levels are
			// listed.
			levels.putAll(skill.getLevels());
			levelAdapter = new SkillOptionAdapter(getContext(), levels,
					skillsModel.getSelectedLevel(), skillsModel.isPercentage());
			levelsView.setAdapter(levelAdapter);
			levelsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					levelAdapter.selectedKey = ((String) (levelAdapter.items.keySet().toArray())[position]);
					levelAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public final void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**
	 * Both stay null when talents are hidden, and getExtras then leaves out the matching keys.
	 */
	public SkillOptionAdapter talentAdapter;
	public SkillOptionAdapter levelAdapter;

	@Override
	public final Bundle getExtras() {
		Bundle extras = new Bundle();
		if (talentAdapter != null) {
			extras.putString("selected_talent_key", talentAdapter.selectedKey);
		}
		if (levelAdapter != null) {
			extras.putString("selected_level_key", levelAdapter.selectedKey);
		}
		return extras;
	}

	/**
	 * selectedKey starts as the model's current value; a row is drawn as selected when its key
	 * equals it, so a value matching no key leaves every row unselected.
	 */
	public static final class SkillOptionAdapter extends BaseAdapter {

		public final LayoutInflater inflater;
		public String selectedKey;
		public final TreeMap<String, Integer> items;
		public final boolean showPercent;

		public SkillOptionAdapter(Context context, TreeMap<String, Integer> levelOptions,
				String currentValue, boolean showPercent) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			selectedKey = currentValue;
			this.showPercent = showPercent;
			items = levelOptions;
		}

		@Override
		public final int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public final Object getItem(int position) {
			// Builds a new array of the keys on each call, which is linear in the number of
			// options.
			return items.keySet().toArray()[position];
		}

		@Override
		public final long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.simulator_choose_param_item, parent, false);
			}
			String key = (String) getItem(position);
			ImageView radioButton = (ImageView) convertView.findViewById(R.id.radio_button);
			// Both branches set the radio background, so a recycled row never keeps the selection
			// drawn for its previous key.
			if (key.equals(selectedKey)) {
				radioButton.setBackgroundResource(R.drawable.img_radio_button_selected);
			} else {
				radioButton.setBackgroundResource(R.drawable.img_radio_button);
			}
			TextView nameText = (TextView) convertView.findViewById(R.id.name);
			int value = items.get(key);
			// showPercent comes from the model's isPercentage: a value of 15 shows as "15%" when
			// set and "15" when clear.
			nameText.setText(showPercent? LocaleManager.format("%d%%", value) : LocaleManager.format("%d", value));
			return convertView;
		}
	}
}
