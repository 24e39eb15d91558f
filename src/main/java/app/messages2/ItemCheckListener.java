/*
 * Writes a checkbox's checked state into the private-message item stored as that checkbox's tag,
 * so the selection lives on the item rather than on the view.
 */
package app.messages2;

import android.widget.CompoundButton;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(
        CompoundButton buttonView, boolean isChecked) {
        MessagesPrivateEntity.ItemsItem item = (MessagesPrivateEntity.ItemsItem) buttonView.getTag();
        item.setSelected(isChecked);
    }
}
