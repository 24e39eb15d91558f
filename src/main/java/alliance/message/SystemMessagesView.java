/*
 * Lists a system message category as one inflated row per item, rebuilt from scratch on each
 * updateContent. Every row carries its item as a tag and shares onClick with the others. onClick
 * stores the tapped item in selectedItem, then lets openOffer start a template-specific async
 * load, and only a plain message falls through to a dialog with its text. The chest button on a
 * chest-and-points row goes through ChestClickListener instead of onClick.
 */
package alliance.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.AllianceDonationCallback;
import app.callback.AllianceInvitationCallback;
import app.callback.AllianceRelationsCallback;
import app.callback.BabysitInvitationCallback;
import app.callback.DynastyEspionageCallback;
import app.callback.ExpansionCallback;
import app.callback.FreeWarCallback;
import app.callback.ProfileController;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * The messages of one system message category (opened by SystemCategoryCallback with the
 * "categoryId" argument). A chest message opens its chest; tapping a message shows its info:
 * a message still active as the application info, any other as the refusal info.
 */
public class SystemMessagesView extends AbstractView<MessagesSystemCategoryEntity, ProfileController>
		implements View.OnClickListener {

	/** Templates of the messages that open a screen of their own (chosen; see openOffer). */
	public static final int TEMPLATE_ALLIANCE_RELATIONS = 101;
	/**
	 * These ids are matched only in openOffer; a template outside them is treated as a plain
	 * message.
	 */
	public static final int TEMPLATE_ALLIANCE_DONATION = 102;
	public static final int TEMPLATE_BABYSIT_INVITATION = 103;
	public static final int TEMPLATE_ALLIANCE_INVITATION = 104;
	public static final int TEMPLATE_FREE_WAR = 105;
	public static final int TEMPLATE_DYNASTY_ESPIONAGE = 106;
	public static final int TEMPLATE_EXPANSION = 107;

	public ViewGroup messagesList;
	/**
	 * Written by onClick before anything else and read by showSelectedText, so it holds the last
	 * tapped row's item.
	 */
	public MessagesSystemCategoryEntity.ItemsItem selectedItem;

	/**
	 * Static access to the view's inherited controller field.
	 */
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
		// Old rows are removed first so a repeated update does not stack duplicates; a null item
		// array leaves the list empty.
		messagesList.removeAllViews();
		MessagesSystemCategoryEntity.ItemsItem[] items = model.getItems();
		if (items == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (MessagesSystemCategoryEntity.ItemsItem item : items) {
			View row = inflater.inflate(R.layout.system_category_message_item, messagesList, false);
			((TextView) row.findViewById(R.id.system_message_time)).setText(item.getTime());
			// Without data the text view keeps whatever the layout holds.
			if (item.getData() != null) {
				((TextView) row.findViewById(R.id.system_message_text)).setText(item.getData().getText());
			}
			View chest = row.findViewById(R.id.system_message_chest);
			// The chest shows only for a CHEST_AND_POINTS message that has data; any other row
			// hides it with GONE, so it takes no space.
			if (item.getMessageType() == MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.CHEST_AND_POINTS
					&& item.getData() != null) {
				chest.setVisibility(View.VISIBLE);
				chest.setOnClickListener(new ChestClickListener(this, item));
			} else {
				chest.setVisibility(View.GONE);
			}
			// The tag is how onClick gets back to this row's item.
			row.setTag(item);
			row.setOnClickListener(this);
			messagesList.addView(row);
		}
	}

	@Override
	public final void onClick(View v) {
		selectedItem = (MessagesSystemCategoryEntity.ItemsItem) v.getTag();
		// An offer message is handed to its own screen and never reaches the info dialogs.
		if (openOffer(selectedItem)) {
			return;
		}
		// A message whose data is missing counts as no longer active.
		if (selectedItem.getData() != null && selectedItem.getData().isStillActive()) {
			showAllianceApplicationInfo();
		} else {
			showAllianceRefuseInfo();
		}
	}

	/**
	 * A message that carries an offer or a report of its own (by its template) loads it, and its
	 * callback opens the offer's screen; false for a plain message.
	 */
	public final boolean openOffer(MessagesSystemCategoryEntity.ItemsItem item) {
		// Every callback below gets the controller's listener, which it uses to act on the loaded
		// result.
		Controller.ControllerCallbacks listener = controller.listener;
		int messageId = item.getMessageId();
		// Only the donation callback takes this text; it is null when the message has no data.
		String text = item.getData() != null ? item.getData().getText() : null;
		// For example, template 104 loads the alliance invitation for this message id with
		// AllianceInvitationCallback and returns true.
		switch (item.getTemplateId()) {
			case TEMPLATE_ALLIANCE_RELATIONS:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new AllianceRelationsCallback(messageId, listener)).openAllianceRelations(messageId);
				return true;
			case TEMPLATE_ALLIANCE_DONATION:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new AllianceDonationCallback(listener, text)).openAllianceDonation(messageId);
				return true;
			case TEMPLATE_BABYSIT_INVITATION:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new BabysitInvitationCallback(listener)).openBabysitInvitation(messageId);
				return true;
			case TEMPLATE_ALLIANCE_INVITATION:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new AllianceInvitationCallback(messageId, listener)).openAllianceInvitation(messageId);
				return true;
			case TEMPLATE_FREE_WAR:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new FreeWarCallback(listener)).openFreeWar(messageId);
				return true;
			case TEMPLATE_DYNASTY_ESPIONAGE:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new DynastyEspionageCallback(messageId, listener)).openDynastyEspionage(messageId);
				return true;
			case TEMPLATE_EXPANSION:
				AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new ExpansionCallback(listener)).openExpansion(messageId);
				return true;
			default:
				// false tells onClick to show the message text instead.
				return false;
		}
	}

	/** Shows the tapped message's text. */
	public void showAllianceRefuseInfo() {
		// Both info methods end in the same dialog; they differ only in which branch of onClick
		// calls them.
		showSelectedText();
	}

	/** Shows the tapped message's text. */
	public void showAllianceApplicationInfo() {
		showSelectedText();
	}

	public final void showSelectedText() {
		// Nothing is shown when the item has no data or no text.
		if (selectedItem.getData() != null && selectedItem.getData().getText() != null) {
			showMessageDialog(selectedItem.getData().getText());
		}
	}
}
