/*
 * Stores the opposite of a checkbox's state as a boolean preference whose key is built from the
 * current user's authVersion.
 */
package crafting;

import android.widget.CompoundButton;

import org.pelrirel.android.v6.util.PreferencesHelper;

public final class ClaimCheckListener implements CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String key = RelicClaimKeys.claimKey("can_show_relics_claim_dialog_%d");
		PreferencesHelper.setBooleanPref(key, !isChecked);

	}


}
