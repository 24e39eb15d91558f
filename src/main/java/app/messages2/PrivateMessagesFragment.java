/*
 * Shows the list of private-message rows, with a footer that has a recipient field and an options
 * mode for selecting rows. requestData and showEmptyState load page 1 through
 * PrivateMessagesAltCallback, while loadPage2 fetches pages through MessagesNotifyCallback.
 * Tapping a row opens that player's conversation through the controller. Row checkboxes store
 * selection on the items through ItemCheckListener, and restoreScrollPosition sends the selected
 * player and message id pairs for deletion.
 */
package app.messages2;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.messages.PrivateMessagesAltCallback;
import app.callbacks.messages.MessagesNotifyCallback;
import app.callbacks.messages.MessagesSearchCallback;
import app.callbacks.messages.MessagesPrivateController;

import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagePrivateItem;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.util.ViewUtils;

import util.StringUtils;

public class PrivateMessagesFragment extends AbstractPrivateMessagesView {

    public ViewGroup searchFooterLayout;
    public EditText searchPlayerNameField;
    public ImageButton optionsButton;

    /**
     * After the base class handles the arguments, always loads page 1, with results going to
     * PrivateMessagesAltCallback and the controller's listener.
     */
    @Override
    public final void requestData(Bundle arguments) {
        super.requestData(arguments);
        MessagesPrivateAsyncService service =
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                new PrivateMessagesAltCallback(((MessagesPrivateController) this.controller).listener));
        service.loadPrivate(1);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup container) {
        super.initFooter(inflater, container);
        searchFooterLayout = container.findViewById(R.id.msg_search_player_footer_layout);
        optionsButton = (ImageButton) container.findViewById(R.id.msg_options_btn);
        optionsButton.setOnClickListener(this);
        searchPlayerNameField = (EditText) container.findViewById(R.id.msg_search_player_name);
        String messagePrivateNewMessageTo =
            getLabel(R.string.messages_private_new_messages_to);
        // The hint is the label followed by a colon; for example, a label of "New message to"
        // gives "New message to:".
        String message = StringUtils.concat(messagePrivateNewMessageTo, ":");
        searchPlayerNameField.setHint(message);
        // The name field and the search and mark-as-read buttons all send their clicks to this
        // fragment.
        searchPlayerNameField.setOnClickListener(this);
        ((Button) container.findViewById(R.id.msg_search_btn)).setOnClickListener(this);
        ((Button) container.findViewById(R.id.msg_mark_as_read_btn)).setOnClickListener(this);
    }

    @Override
    public final String getTitleText() {
        return this.getLabel(R.string.messages_private_title);
    }

    /**
     * Opens the conversation with the row's player through the controller; only the player id is
     * used, not the message itself.
     */
    @Override
    public final void onItemClicked(View view, int position, Object item) {
        MessagesPrivateEntity.ItemsItem msg =
            (MessagesPrivateEntity.ItemsItem) item;

        int userId = msg.getPlayerId();

        MessagesPrivateController controller = (MessagesPrivateController) this.controller;
        controller.openPrivateThread(userId);
    }

    @Override
    public final String getEmptyText() {
        return getLabel(R.string.messages_private_empty_screen_msg);
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.component_messages_private_footer;
    }

    /**
     * Each call creates a new service whose results go to MessagesNotifyCallback, unlike the
     * first-page load in requestData.
     */
    @Override
    public final void loadPage2(int page) {
        MessagesPrivateController controller = (MessagesPrivateController) this.controller;
        MessagesPrivateAsyncService service =
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                new MessagesNotifyCallback(controller, controller.listener));
        service.loadPrivate(page);
    }

    @Override
    public final int getInitialPage() {
        return 1;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.list_item_messages_private;
    }

    /**
     * Binds one row. Every view's state is set on both branches of each check, so a reused
     * convertView reflects only this item.
     */
    @Override
    public final void bindItem(
        View convertView, int position, Object item) {
        MessagesPrivateEntity.ItemsItem msg =
            (MessagesPrivateEntity.ItemsItem) item;
        ImageView unreadMsgDot =
            convertView.findViewById(R.id.msg_unread_msg_dot);
        if (msg.isRead()) {
            // INVISIBLE rather than GONE keeps the dot's space in the layout.
            unreadMsgDot.setVisibility(View.INVISIBLE);
        } else {
            unreadMsgDot.setVisibility(View.VISIBLE);
        }

        // The listener is attached before setChecked, so setChecked writes the shown state back to
        // the item through ItemCheckListener whenever it changes the box.
        ItemCheckListener listener = new ItemCheckListener();
        CheckBox checkBox =
            convertView.findViewById(R.id.msg_options_check_box);
        checkBox.setTag(msg);
        checkBox.setOnCheckedChangeListener(listener);
        if (optionsMode) {
            checkBox.setVisibility(View.VISIBLE);
            boolean selected = msg.isSelected();
            checkBox.setChecked(selected);
        } else {
            // Unchecking before hiding also clears the item's selection through the listener if
            // the box was checked.
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
        }

        TextView playerName =
            convertView.findViewById(R.id.msg_player_name);
        String name = msg.getPlayerName();
        playerName.setText(name);

        TextView playerMsg =
            convertView.findViewById(R.id.msg_player_msg);
        String text = msg.getText();
        // The message preview is rendered from HTML.
        Spanned spanned = ViewUtils.toSpannedHtml(text);
        playerMsg.setText(spanned);

        TextView time = convertView.findViewById(R.id.msg_time);
        String msgTime = msg.getTime();
        time.setText(msgTime);

        ImageView arrow = convertView.findViewById(R.id.list_item_arrow);
        // The navigation arrow is hidden while rows are selectable.
        if (optionsMode) {
            arrow.setVisibility(View.GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Options mode swaps the search footer for the options footer; otherwise the options button
     * shows only while the list has rows.
     */
    @Override
    public final void updateOptionsVisibility() {
        ImageButton button;
        if (optionsMode) {
            optionsFooterLayout.setVisibility(View.VISIBLE);
            searchFooterLayout.setVisibility(View.GONE);
        } else {
            if (items4.isEmpty()) {
                button = optionsButton;
                button.setVisibility(View.GONE);
            } else {
                button = optionsButton;
                button.setVisibility(View.VISIBLE);
            }

            optionsFooterLayout.setVisibility(View.GONE);
            searchFooterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a UserId from the player id and message id of each selected item, in list order, and
     * passes them to deleteMsg, with results going to MessagesSearchCallback. An empty selection
     * still sends an empty array.
     */
    @Override
    public final void restoreScrollPosition() {
        LinkedList linkedList = new LinkedList();
        LinkedList list = items4;
        for (IMessagePrivateItem item : (LinkedList<IMessagePrivateItem>) list) {
            boolean selected = item.isSelected();
            if (!selected) continue;
            int playerId = item.getPlayerId();
            int messageId = item.getMessageId();
            linkedList.add(new MessagesPrivateAsyncService.UserId(
                playerId, messageId));
        }
        MessagesPrivateAsyncService.UserId[] userIds =
            (MessagesPrivateAsyncService.UserId[]) linkedList.toArray(new MessagesPrivateAsyncService.UserId[linkedList.size()]);

        MessagesPrivateController controller = (MessagesPrivateController) this.controller;
        MessagesPrivateAsyncService service =
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                new MessagesSearchCallback(controller, controller.listener));
        service.deleteMsg(userIds);
    }

    /**
     * Reloads page 1 the same way requestData does.
     */
    @Override
    public final void showEmptyState() {
        MessagesPrivateAsyncService service =
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                new PrivateMessagesAltCallback(((MessagesPrivateController) this.controller).listener));
        service.loadPrivate(1);
    }

    /**
     * Returns items4 as a typed array with no per-item changes; toArray throws ArrayStoreException
     * if any element is not a MessagesPrivateEntity.ItemsItem.
     */
    @Override
    public final Object[] loadItems() {
        LinkedList list = items4;
        return (MessagesPrivateEntity.ItemsItem[]) list.toArray(new MessagesPrivateEntity.ItemsItem[list.size()]);
    }
}
