package gdpr;

import android.widget.CompoundButton;

/**
 * Keeps the agreement box always checked.
 */
public final class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public AgreeCheckListener() {
    }

    // The agreement box cannot be unchecked directly; it is forced back to checked.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Rechecking inside the callback fires it again once with true; the box ends checked.
        compoundButton.setChecked(true);
    }
}
