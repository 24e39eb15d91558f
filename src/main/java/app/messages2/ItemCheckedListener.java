/*
 * Copies a checkbox's checked state onto the conversation item stored as the button's tag. The tag
 * must hold a MessagesPrivateConversationEntity.ItemsItem, or the cast throws.
 */
package app.messages2;

import android.widget.CompoundButton;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MessagesPrivateConversationEntity.ItemsItem item = (MessagesPrivateConversationEntity.ItemsItem) buttonView.getTag();
		item.setSelected(isChecked);
	}
}
