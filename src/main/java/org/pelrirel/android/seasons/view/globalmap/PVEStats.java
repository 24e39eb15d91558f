/*
 * Shows PVE loyalty, military presence and income figures from a PVEStatsEntity and holds a switch
 * that shows or hides the map UI. The switch state is read from the shared preference key
 * SEA_Map_UI, which defaults to true, and each change is written back at once. On apply, the
 * result bundle carries update_map_ui only if the switch was touched during this visit. Closing
 * without a change sends a null result.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.common.model.entities.PVEStatsEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.mvc.BasePresenter;
import org.pelrirel.android.seasons.mvc.controller.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.view.BaseView;

public class PVEStats extends BaseView implements SEASwitch.OnSwitchListener {

	private TextView loyalAmountText;
	private TextView unloyalAmountText;
	private TextView militaryPresenceAmountText;

	private TextView goldAmountText;
	private TextView woodAmountText;
	private TextView stoneAmountText;
	private TextView ironAmountText;

	private TextView showMapUiText;

	private SEASwitch showMapUiSwitch;

	/**
	 * Set by any switch event, even one that returns to the starting state. It decides whether
	 * onApply sends the key.
	 */
	private boolean switchChanged;


    @Override
    public BasePresenter createPresenter() {
        return createStatsPresenter();
    }

    public GlobalMapPresenter createStatsPresenter() {
        return new GlobalMapPresenter();
    }

	@Override
	protected int getLayoutId() {
		return R.layout.stats_layout;
	}

	@Override
	protected void initViews(View view) {
		loyalAmountText = (TextView) view.findViewById(R.id.loyal_amount);
		unloyalAmountText = (TextView) view.findViewById(R.id.unloyal_amount);
		militaryPresenceAmountText = (TextView) view.findViewById(R.id.military_presence_amount);

		goldAmountText = (TextView) view.findViewById(R.id.gold_amount);
		woodAmountText = (TextView) view.findViewById(R.id.wood_amount);
		stoneAmountText = (TextView) view.findViewById(R.id.stone_amount);
		ironAmountText = (TextView) view.findViewById(R.id.iron_amount);
		setupMapUiSwitch(view);
	}

	private void setupMapUiSwitch(View view) {
		Context context = getActivity();
		boolean showMapUi = isMapUiShown(context);
		showMapUiSwitch = (SEASwitch) view.findViewById(R.id.show_map_ui_switch);
		// The switch and its label start from the stored preference, not from the model.
		showMapUiSwitch.setSwitchState(showMapUi);
		showMapUiSwitch.setOnSwitchListener(this);

		showMapUiText = (TextView) view.findViewById(R.id.show_map_ui_text);
		updateMapUiText(showMapUi);
	}

	@Override
	protected void updateView() {
		final int loyalAmount = ((PVEStatsEntity) model).getLoyalAmount();
		final int unloyalAmount = ((PVEStatsEntity) model).getUnloyalAmount();
		final int militaryAmount = ((PVEStatsEntity) model).getMilitaryPresence();

		final int goldAmount = ((PVEStatsEntity) model).getGoldIncome();
		final int forestAmount = ((PVEStatsEntity) model).getWoodIncome();
		final int quarryAmount = ((PVEStatsEntity) model).getStoneIncome();
		final int mineAmount = ((PVEStatsEntity) model).getIronIncome();

		loyalAmountText.setText(String.format("%d", loyalAmount));
		unloyalAmountText.setText(String.format("%d", unloyalAmount));
		militaryPresenceAmountText.setText(String.format("%d", militaryAmount));

		// Counts print as plain numbers and incomes with a leading plus. For example, a gold
		// income of 12 shows as +12.
		goldAmountText.setText(String.format("+%d", goldAmount));
        woodAmountText.setText(String.format("+%d", forestAmount));
        stoneAmountText.setText(String.format("+%d", quarryAmount));
        ironAmountText.setText(String.format("+%d", mineAmount));
	}

	@Override
	protected String getTitle() {
		return getString(R.string.stats_title);
	}

	@Override
	public void onApply() {
        Bundle bundle = null;
        if (switchChanged) {
            bundle = new Bundle();
            // Sends the switch's current state. PVEMapView.handleRequests reads this key and
            // passes it to the map.
            bundle.putBoolean("update_map_ui", showMapUiSwitch.getIsSwitchedOn());
        }
        dismissWithResult(bundle);
	}

	@Override
	public void onSwitchChanged(boolean state, View v) {
		switchChanged = true;
		updateMapUiText(state);
		// Saved at once, so the choice is kept even if the view closes without apply.
		savePreference(getActivity(), "SEA_Map_UI", state);
	}

	private void updateMapUiText(boolean state) {
		// True shows the enable text and false the disable text.
		final int textId = state ? R.string.enable_map_ui : R.string.disable_map_ui;
		showMapUiText.setText(textId);
	}

	private static void savePreference(Context context, String key, boolean value) {
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		// apply writes in the background without blocking the UI thread.
		editor.apply();
	}

	/**
	 * Static, so other code can read the setting without this view. It returns true when the key
	 * was never saved.
	 */
	public static boolean isMapUiShown(Context context) {
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getBoolean("SEA_Map_UI", true);
	}

}
