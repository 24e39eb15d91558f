/*
 * Keeps selectedCount of SystemMessagesView2 in step with its row checkboxes and updates the
 * select-all label. With 3 items, the third check makes the count 3 and the label reads deselect
 * all; any uncheck sets it back to select all.
 */
package alliance.message;

import android.widget.CompoundButton;

import org.pelrirel.android.seasons.R;

public final class MessageCheckedListener implements
        CompoundButton.OnCheckedChangeListener {

    public final SystemMessagesView2 owner;

    public MessageCheckedListener(SystemMessagesView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.selectedCount++;
            if (!(owner.loadItems() == null
                    || owner.loadItems().length == 0)) {
                if (owner.selectedCount == owner.loadItems().length) {
                    owner.selectAllButton.setText(owner.getLabel(R.string.msg_deselect_all));
                }
            }
        } else {
            owner.selectedCount--;
            owner.selectAllButton.setText(owner.getLabel(R.string.msg_select_all));
        }
    }
}
