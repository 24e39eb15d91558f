package alliance.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.ProfileController;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * The messages of one system message category (opened by SystemCategoryCallback with the
 * "categoryId" argument). A chest message opens its chest; tapping a message shows its info:
 * a message still active as the application info, any other as the refusal info.
 */
public class SystemMessagesView extends AbstractView<MessagesSystemCategoryEntity, ProfileController>
		implements View.OnClickListener {

	public ViewGroup messagesList;
	public MessagesSystemCategoryEntity.ItemsItem selectedItem;

	public static Controller controllerOf(SystemMessagesView view) {
		return view.controller;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_system_category_messages;
	}

	@Override
	public final void initViews(View view) {
		messagesList = view.findViewById(R.id.system_messages_list);
	}

	@Override
	public final void updateContent() {
		messagesList.removeAllViews();
		MessagesSystemCategoryEntity.ItemsItem[] items = model.getItems();
		if (items == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (MessagesSystemCategoryEntity.ItemsItem item : items) {
			View row = inflater.inflate(R.layout.system_category_message_item, messagesList, false);
			((TextView) row.findViewById(R.id.system_message_time)).setText(item.getTime());
			if (item.getData() != null) {
				((TextView) row.findViewById(R.id.system_message_text)).setText(item.getData().getText());
			}
			View chest = row.findViewById(R.id.system_message_chest);
			if (item.getMessageType() == MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.CHEST_AND_POINTS
					&& item.getData() != null) {
				chest.setVisibility(View.VISIBLE);
				chest.setOnClickListener(new ChestClickListener(this, item));
			} else {
				chest.setVisibility(View.GONE);
			}
			row.setTag(item);
			row.setOnClickListener(this);
			messagesList.addView(row);
		}
	}

	@Override
	public final void onClick(View v) {
		selectedItem = (MessagesSystemCategoryEntity.ItemsItem) v.getTag();
		if (selectedItem.getData() != null && selectedItem.getData().isStillActive()) {
			showVeldeRoInfo();
		} else {
			showAllianceRefuseInfo();
		}
	}

	/** Shows the tapped message's text. */
	public void showAllianceRefuseInfo() {
		showSelectedText();
	}

	/** Shows the tapped message's text. */
	public void showVeldeRoInfo() {
		showSelectedText();
	}

	public final void showSelectedText() {
		if (selectedItem.getData() != null && selectedItem.getData().getText() != null) {
			showMessageDialog(selectedItem.getData().getText());
		}
	}
}
