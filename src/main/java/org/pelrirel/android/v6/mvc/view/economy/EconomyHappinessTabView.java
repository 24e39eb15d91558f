/*
 * Shows the happiness tab of the economy screen: two read-only lists of happiness modifiers and
 * four summary texts, all filled from an EconomyHappinessEntity model. initViews must run before
 * updateContent, because it creates the backing lists and adapters that updateContent refills.
 * Each adapter keeps the same list instance it was given, so refreshing means clearing and
 * refilling that list and then notifying the adapter. Signed values are coloured by
 * setHappinessValue, which the overall 24-hour balance and every modifier row share.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import economy.HappinessPagingController;
import app.fragments.BaseFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;
import app.task.AppUtils;

public class EconomyHappinessTabView extends BaseFragment<EconomyHappinessEntity, HappinessPagingController> {

	public ListView dailyModifiersList;
	public HappinessModifiersAdapter dailyModifiersAdapter;
	/**
	 * Raw list shared with dailyModifiersAdapter; the adapter reads its elements as ModifierItem.
	 */
	public ArrayList dailyModifiers;
	public ListView todayModifiersList;
	public HappinessModifiersAdapter todayModifiersAdapter;
	public ArrayList todayModifiers;
	public TextView currentHappinessText;
	public TextView happiness24hText;
	public TextView averageHappinessText;
	public TextView timeLeftText;

	@Override
	public boolean handlesBack() {
		return true;
	}

	@Override
	public void initViews(View view) {
		dailyModifiersList = (ListView) view
				.findViewById(R.id.economy_daily_happiness_modifiers_lv);
		dailyModifiersList.setVisibility(View.VISIBLE);
		// The adapter keeps a reference to this exact list, so this field must not be replaced
		// later or the rows stop following it.
		dailyModifiers = new ArrayList<>();
		dailyModifiersAdapter = new HappinessModifiersAdapter(
				dailyModifiers);
		dailyModifiersList.setAdapter(dailyModifiersAdapter);

		todayModifiersList = (ListView) view
				.findViewById(R.id.economy_today_happiness_modifiers_lv);
		todayModifiersList.setVisibility(View.VISIBLE);
		todayModifiers = new ArrayList<>();
		todayModifiersAdapter = new HappinessModifiersAdapter(
				todayModifiers);
		todayModifiersList.setAdapter(todayModifiersAdapter);

		currentHappinessText = (TextView) view
				.findViewById(R.id.economy_current_happiness);
		happiness24hText = (TextView) view
				.findViewById(R.id.economy_happiness_24h);
		averageHappinessText = (TextView) view
				.findViewById(R.id.economy_average_happiness);
		timeLeftText = (TextView) view
				.findViewById(R.id.economy_time_left_until_max_happiness);
	}

	@Override
	public void updateContent() {
		dailyModifiers.clear();
		// This local array has the same name as the field, so the field is reached through
		// this.dailyModifiers below.
		EconomyHappinessEntity.DailyModifiersItem[] dailyModifiers = model
				.getDailyModifiers();
		// A null array from the model leaves the list empty, so the list then shows no rows.
		if (dailyModifiers != null) {
			Collections.addAll(this.dailyModifiers, dailyModifiers);
		}
		// Without this call the ListView keeps drawing the old rows after the list was cleared.
		dailyModifiersAdapter.notifyDataSetChanged();

		todayModifiers.clear();
		EconomyHappinessEntity.TodayModifiersItem[] todayModifiers = model
				.getTodayModifiers();
		if (todayModifiers != null) {
			Collections.addAll(this.todayModifiers, todayModifiers);
		}
		todayModifiersAdapter.notifyDataSetChanged();

		// The localized format takes the current value first and the maximum second.
		String currentString = String.format(
				getLocalizedString(R.string.economy_current_happiness),
				model.getCurrentHappiness(), model.getMaxHappiness());
		currentHappinessText.setText(currentString);

		int balanceFor24h = model.getHappinessBalanceFor24h();
		setHappinessValue(happiness24hText, balanceFor24h);

		// The cast drops any fractional part, so an average of 72.9 would show as 72.
		int averageHappiness = (int) model.getAverageHappiness();
		averageHappinessText.setText(String.valueOf(averageHappiness));

		// The model value is scaled by 1000 before formatting.
		long timeLeftInMillis = model.getTimeLeft() * 1000;
		// A zero time while happiness is still below the maximum shows the not-available text;
		// zero at the maximum (100 of 100) is formatted as a duration instead.
		String timeLeftString = (timeLeftInMillis == 0
				&& model.getCurrentHappiness() < model.getMaxHappiness()) ?
				getLocalizedString(R.string.not_available) :
				AppUtils.formatDuration(timeLeftInMillis, false, false);

		timeLeftText.setText(timeLeftString);
	}

	/**
	 * Writes a signed number in a colour: 0 stays "0" in the default colour, 5 becomes "+5" in
	 * green, -3 stays "-3" in red.
	 */
	public void setHappinessValue(TextView view, int value) {
		view.setText(String.valueOf(value));
		if (value == 0) {
			view.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
		} else if (value >= 0) {
			view.setText(String.format("+%d", value));
			view.setTextColor(getResources().getColor(R.color.TextColorGreen));
		} else {
			view.setTextColor(getResources().getColor(R.color.TextColorRed));
		}
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.view_economy_happiness;
	}

	public interface ModifierItem {
		String getText();

		int getValue();
	}

	/**
	 * Inner class, so it uses the fragment's activity for inflating rows and its setHappinessValue
	 * for colouring.
	 */
	public final class HappinessModifiersAdapter extends BaseAdapter {

		public final List<ModifierItem> modifiers;

		public HappinessModifiersAdapter(List<ModifierItem> modifiers) {
			this.modifiers = modifiers;
		}

		@Override
		public int getCount() {
			return modifiers.size();
		}

		@Override
		public Object getItem(int position) {
			return modifiers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			// A recycled row is reused as is, and only its two texts are rewritten below.
			if (v == null) {
				LayoutInflater layoutInflater = getActivity()
						.getLayoutInflater();
				v = layoutInflater.inflate(
						R.layout.list_item_economy_happiness, null);
			}

			ModifierItem item = modifiers.get(position);

			TextView modifierLbl = (TextView) v
					.findViewById(R.id.economy_modifier_lbl);
			modifierLbl.setText(item.getText());

			TextView modifier = (TextView) v
					.findViewById(R.id.economy_modifier);
			setHappinessValue(modifier, item.getValue());

			return v;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}
}
