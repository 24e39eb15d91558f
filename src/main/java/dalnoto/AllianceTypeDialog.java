/*
 * A choice dialog with a picker. The caller sets items and selectedIndex before showing it, and
 * onContentCreated fills the picker from them. getExtras returns the picker's current index under
 * "selected_index", which the button callback reads.
 */
package dalnoto;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class AllianceTypeDialog extends MessageDialog {
    public int selectedIndex;
    /**
     * 'items' is the set of strings shown in the list of choices.
     */
    public String[] items;

    public PickerView picker;

    @Override
    public final Bundle getExtras() {
        Bundle extras = new Bundle();
        int idx = picker.getSelectedValueIndex();
        extras.putInt("selected_index", idx);
        return extras;
    }

    @Override
    public final void onContentCreated(View view) {
        picker = (PickerView) view.findViewById(R.id.picker_view);
        picker.setItems(items);
        picker.setSelectedValue(selectedIndex);
    }
}
