/*
 * Lists system message categories and lets the user mark several as read. initData requests the
 * list, and bindItem sets each row up once and records it in processedViews. Edit mode, toggled
 * from footer buttons, swaps every recorded row's arrow for a checkbox whose changes
 * MessageCheckedListener counts in selectedCount. After the mark-as-read confirmation,
 * onDialogReady gathers the checked ids from the checkbox tags, leaves edit mode, sends markAsRead
 * and clears the selection state. onHoldingResult takes a new MessagesSystemEntity as the model
 * and refreshes the rows, and tapping a row opens that category from page 0.
 */
package alliance.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;

import app.callback.OwnerForwardCallback;
import app.callback.SystemCategoryCallback;
import app.callback.SystemController;
import app.callback.SystemMessagesCallback;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;

public class SystemMessagesView2 extends
		BaseListViewFragment<MessagesSystemEntity, SystemController, MessagesSystemEntity.ItemsItem> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {
	/**
	 * Changed only through MessageCheckedListener and compared with the item count to choose the
	 * select-all label.
	 */
	public int selectedCount = 0;
	/**
	 * Row views already set up by bindItem. A recycled view is the same object, so membership
	 * tells bindItem to rebind content only. It also bounds which rows edit mode and mark-as-read
	 * reach.
	 */
	public final LinkedHashSet processedViews = new LinkedHashSet();

	public Button editButton;
	public LinearLayout editLayout;
	/**
	 * Filled from checked rows in onDialogReady and cleared once the request is built.
	 */
	public final LinkedList selectedIds = new LinkedList();
	public Button selectAllButton;

	{
		baseFooterLayout = R.layout.system_msg_edit_footer;
	}

    @Override
	public final int getItemLayoutId(int i) {
		return R.layout.list_item_messages_private;
	}
    @Override
	public final void bindItem(View view, int i, MessagesSystemEntity.ItemsItem item) {
		MessagesSystemEntity.ItemsItem systemMessage;
		systemMessage = item;
		// A known view only gets fresh content. Its checkbox tag is moved to the new item's id so
		// onDialogReady reads the right id, while checkbox visibility and checked state are left
		// as they were.
		if (processedViews.contains(view)) {
			ImageView unreadMsgDot = (ImageView) view
					.findViewById(R.id.msg_unread_msg_dot);
			if (systemMessage.isRead()) {
				unreadMsgDot.setVisibility(View.GONE);
			} else {
				unreadMsgDot.setVisibility(View.VISIBLE);
			}
			// Player Name
			TextView textPlayerName = (TextView) view
					.findViewById(R.id.msg_player_name);
			textPlayerName.setText(systemMessage.getType());
			// Time
			TextView textTime = (TextView) view
					.findViewById(R.id.msg_time);
			textTime.setText(systemMessage.getTime());
			// Message id
			view.setTag(systemMessage.getId());
			((CheckBox) view.findViewById(R.id.msg_options_check_box))
					.setTag(systemMessage.getId());
		} else {
			// First sight of a view: hide the message text and the checkbox, tag the checkbox with
			// the id and attach a counting listener.
			processedViews.add(view);
			TextView textPlMsg = (TextView) view
					.findViewById(R.id.msg_player_msg);
			textPlMsg.setVisibility(View.GONE);
			CheckBox checkBox = (CheckBox) view
					.findViewById(R.id.msg_options_check_box);
			checkBox.setVisibility(View.GONE);
			checkBox.setTag(systemMessage.getId());
			checkBox.setOnCheckedChangeListener(new MessageCheckedListener(this));
			// Player Name
			TextView textPlayerName = (TextView) view
					.findViewById(R.id.msg_player_name);
			textPlayerName.setText(systemMessage.getType());
			// Time
			TextView textTime = (TextView) view
					.findViewById(R.id.msg_time);
			textTime.setText(systemMessage.getTime());
			// Message unread dot
			ImageView unreadMsgDot = (ImageView) view
					.findViewById(R.id.msg_unread_msg_dot);
			if (systemMessage.isRead()) {
				unreadMsgDot.setVisibility(View.GONE);
			} else {
				unreadMsgDot.setVisibility(View.VISIBLE);
			}
			// Message id
			view.setTag(systemMessage.getId());
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.messages_home_system);
	}

	@Override
	public final MessagesSystemEntity.ItemsItem[] loadItems() {
		// With no model yet, an empty array keeps the length checks in MessageCheckedListener and
		// onClick working.
		if (model == null) {
			return new MessagesSystemEntity.ItemsItem[0];
		}
		return model.getItems();
	}

    @Override
    public final void onItemClicked(View view, int i, MessagesSystemEntity.ItemsItem item) {
        MessagesSystemEntity.ItemsItem systemMessage = item;
        // The layout is disabled before the request; nothing here enables it again.
        disableLayout();
        SystemController controller = this.controller;
        // A fresh page counter for this category; the callback advances it in place.
        int[] page = {0};
        AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
                new SystemCategoryCallback(controller, controller.listener,
                        page,
                        systemMessage.getId()))
                .openSystemCategoryMessages(systemMessage.getId(),
                        page[0]);
    }

    @Override
	public final boolean handlesBack() {
		return false;
	}


    @Override
	public final void initViews(View view) {
		super.initViews(view);
		controller.updateListener = this;
		editButton = (Button) baseViewFooter
				.findViewById(R.id.msg_edit_btn);
		editButton.setOnClickListener(this);
		editLayout = (LinearLayout) baseViewFooter
				.findViewById(R.id.edit_layout);
		selectAllButton = (Button) editLayout
				.findViewById(R.id.msg_select_all_btn);
		selectAllButton.setOnClickListener(this);
		Button markAsReadBtn = (Button) editLayout
				.findViewById(R.id.msg_mark_as_read_btn);
		markAsReadBtn.setOnClickListener(this);
		Button cancelBtn = (Button) editLayout
				.findViewById(R.id.msg_cancel_btn);
		cancelBtn.setOnClickListener(this);
		// Edit controls start hidden until the edit button is pressed.
		editLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		if (v.getId() == R.id.msg_edit_btn) {
			editButton.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			// Entering edit mode shows every recorded row's checkbox unchecked.
			setItemControls(View.GONE, View.VISIBLE, false);
		} else if (v.getId() == R.id.msg_select_all_btn) {
			// With 5 items and 2 checked, the counts differ, so every recorded row is checked and
			// the listener raises the count to 5. Pressing again with 5 of 5 unchecks them all.
			if ((loadItems() == null ? 0
					: loadItems().length) != selectedCount) {
				setItemControls(View.GONE, View.VISIBLE, true);
				selectAllButton
				.setText(getLabel(R.string.msg_deselect_all));
			} else {
				setItemControls(View.GONE, View.VISIBLE, false);
				selectAllButton
				.setText(getLabel(R.string.msg_select_all));
			}
		} else if (v.getId() == R.id.msg_mark_as_read_btn) {
			// With nothing checked no dialog opens.
			if (selectedCount > 0) {
				showConfirmDialog(null, getLabel(R.string.messages_private_mark_as_read_confirm));
			}
		} else if (v.getId() == R.id.msg_cancel_btn) {
			editButton.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			// Unchecking the rows fires MessageCheckedListener, which lowers selectedCount again.
			setItemControls(View.VISIBLE, View.GONE, false);
		}
	}

	public final void setItemControls(final int arrowVisibility,
			final int checkBoxVisibility, boolean isChecked) {
		for (Object object : processedViews) {
			View view = (View) object;
			ImageView imageView = (ImageView) view.findViewById(R.id.list_item_arrow);
			imageView.setVisibility(arrowVisibility);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.msg_options_check_box);
			checkBox.setVisibility(checkBoxVisibility);
			// setChecked only fires the listener when the state changes, so rows already in the
			// target state leave selectedCount alone.
			checkBox.setChecked(isChecked);
		}
	}

    @Override
	public final void initData(Bundle savedInstance) {
		super.initData(savedInstance);
		BaseController controller = (SystemController) this.controller;
		// The list arrives through SystemMessagesCallback with the controller's listener.
		AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class, new SystemMessagesCallback(controller.listener)).loadSystemMessages();
	}


	@Override
	public final void onHoldingResult(Bundle savedInstance, Object model) {
		onLanguageChanged();
		handleEntityMessages((BaseEntity) model);
		if (hasBlockingMessage((BaseEntity) model)) return;
		// Mark as read answers with the messages as they now are, which the rows then show.
		if (model instanceof MessagesSystemEntity) {
			// Any other result keeps the current model, but the rows are still refreshed.
			this.model = (MessagesSystemEntity) model;
		}
		refreshItems();
	}

	@Override
	public final void onDialogReady(MessageDialog dialogBase) {
		// Ids are read before setItemControls below unchecks every box.
		for (Object object :processedViews) {
			View view = (View) object;
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.msg_options_check_box);
			if (checkBox.isChecked()) {
				// The tag holds the id set on the checkbox in bindItem.
				selectedIds.add((Integer) checkBox.getTag());
				ImageView unreadMsgDot = (ImageView) view.findViewById(R.id.msg_unread_msg_dot);
				// The unread dot disappears at once, before any reply.
				unreadMsgDot.setVisibility(View.GONE);
			}
		}
		editButton.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.GONE);
		setItemControls(View.VISIBLE, View.GONE, false);
		// toArray copies the ids into a new array, so clearing the list afterwards does not change
		// what is sent.
		Integer[] iDs = (Integer[]) selectedIds
				.toArray(new Integer[selectedIds.size()]);
		SystemController controller = this.controller;
		AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
                new OwnerForwardCallback(controller, controller.listener)).
                markAsRead(2, iDs);

		selectedIds.clear();
		// Cleared so bindItem sets each row up again from scratch on its next bind.
		processedViews.clear();
		selectAllButton.setText(getLabel(R.string.msg_select_all));
	}
}
