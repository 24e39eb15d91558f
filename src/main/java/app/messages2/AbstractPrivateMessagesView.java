/*
 * A paged list of private messages that has a selection "options mode". Footer buttons select all,
 * mark as read, ignore, delete, report or cancel. Each action that needs a selection first checks
 * that at least one item is selected, then opens a confirmation dialog whose extras carry a
 * confirm_type. onDialogReady reads that type and runs the matching step on the selected items.
 * The listed items live in items4: updateContent rebuilds it from the model, and onHoldingResult
 * adds later pages to its front. Subclasses supply options visibility, the empty state, scroll
 * restoring and, if they have a send button, the message input view.
 */
package app.messages2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.callbacks.messages.MessagesArchiveCallback;
import app.callbacks.messages.MessagesDeleteCallback;
import app.callbacks.messages.MessagesPrivateController;
import app.callbacks.messages.MessagesReplyCallback;
import app.callbacks.messages.SendMessageCallback;
import app.dialog3.MapHoldingsController;
import app.map.search.PlayerSearchFragment;
import app.mvc.controller.NavigationRequest;

import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagePrivateItem;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;
import org.pelrirel.android.v6.mvc.view.ScrollToPositionRunnable;

public abstract class AbstractPrivateMessagesView<
        E extends IMessagesPrivateEntity,
        C extends MessagesPrivateController,
        F extends IMessagePrivateItem
        > extends PagedBaseListFragment<E, C, F>
        implements
        View.OnClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * Values for the confirm_type extra that onClick puts into the confirm dialog's bundle and
     * that onDialogReady switches on.
     */
    public static final int CONFIRM_MARK_AS_READ = 1;
    public static final int CONFIRM_IGNORE = 2;
    public static final int CONFIRM_DELETE = 3;
    public static final int CONFIRM_REPORT = 4;

    /**
     * True while the selection footer is active. The options button sets it; cancel clears it, and
     * so does updateContent when it finds no items.
     */
    public boolean optionsMode;
    /**
     * Holds the model's isLast() result, which updateContent and onHoldingResult store here;
     * isLoading2 returns it.
     */
    public boolean hasMore;
    /**
     * The items shown in the list. Every selection action reads isSelected from these entries, so
     * they must be the same objects the rows display.
     */
    public final LinkedList<IMessagePrivateItem> items4 = new LinkedList<>();
    /**
     * The list position recorded when a delete is confirmed; updateContent scrolls back to it
     * after the content is rebuilt.
     */
    public int firstVisiblePosition = 0;
    public ViewGroup optionsFooterLayout;

    public abstract void updateOptionsVisibility();

    public abstract void showEmptyState();

    public abstract void restoreScrollPosition();

    @Override
    public final int getPageSize() {
        // Page size used by the paging base class.
        return 10;
    }

    @Override
    public final boolean isLoading2() {
        return hasMore;
    }

    /**
     * Returns null by default. The send branch of onClick calls getText on the result, so any
     * subclass that shows a send button must override this.
     */
    public TextView getMessageInputView() {
        return null;
    }

    @Override
    public void initFooter(LayoutInflater inflater, ViewGroup container) {
        super.initFooter(inflater, container);
        // Wires the options buttons only after the base footer has been inflated into container,
        // so the findViewById lookups can find them.
        initOptionsFooter(container);
    }

    /**
     * Only select all, ignore, delete and cancel are wired here. onClick also handles the options,
     * search, report, mark-as-read and send ids, so whatever shows those buttons must register
     * this view as their listener.
     */
    public void initOptionsFooter(ViewGroup footerContainer) {
        optionsFooterLayout = footerContainer.findViewById(R.id.msg_options_footer_layout);
        Button btn = footerContainer.findViewById(R.id.msg_select_all_btn);
        btn.setOnClickListener(this);
        btn = footerContainer.findViewById(R.id.msg_ignore_btn);
        btn.setOnClickListener(this);
        btn = footerContainer.findViewById(R.id.msg_delete_btn);
        btn.setOnClickListener(this);
        btn = footerContainer.findViewById(R.id.msg_cancel_btn);
        btn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The sound plays for every click, including ids that match no branch.
        playSoundFx();
        if (view.getId() == R.id.msg_options_btn) {
            // Refreshes the rows so they show their selection state, then shows the options footer
            // and hides the keyboard.
            optionsMode = true;
            refreshItems();
            updateOptionsVisibility();
            hideKeyboard();
        } else if (view.getId() == R.id.msg_search_btn ||
                view.getId() == R.id.msg_search_player_name) {
            // Passes arg_from = 7 in the bundle given to the player search screen.
            Bundle bundle = new Bundle();
            bundle.putInt("arg_from", 7);
            NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, bundle);
            controller.listener.onNavigate(request);
        } else if (view.getId() == R.id.msg_report_btn) {
            // validateSelection returns true when nothing is selected, after it has shown an
            // error, so this return skips the confirm dialog.
            if (validateSelection()) {
                return;
            }
            showConfirmDialog(androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(CONFIRM_REPORT, "confirm_type"),
                    getLabel(R.string.messages_private_report_confirm));
        } else if (view.getId() ==  R.id.msg_select_all_btn) {
            // Sets the flag on every item, then redraws the rows so the checkboxes update.
            for (IMessagePrivateItem item : items4) {
                item.setSelected(true);
            }
            refreshItems();
        } else if (view.getId() == R.id.msg_mark_as_read_btn) {
            if (validateSelection()) {
                return;
            }
            showConfirmDialog(androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(CONFIRM_MARK_AS_READ, "confirm_type"),
                    getLabel(R.string.messages_private_mark_as_read_confirm));
        } else if (view.getId() == R.id.msg_ignore_btn) {
            if (validateSelection()) {
                return;
            }
            showConfirmDialog(androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(CONFIRM_IGNORE, "confirm_type"),
                    getLabel(R.string.messages_private_ignore_confirm));
        } else if (view.getId() ==  R.id.msg_delete_btn) {
            if (validateSelection()) {
                return;
            }
            showConfirmDialog(androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(CONFIRM_DELETE, "confirm_type"),
                    getLabel(R.string.messages_private_delete_confirm));
        } else if (view.getId() == R.id.msg_cancel_btn) {
            // Leaves options mode but keeps each item's selected flag, so re-entering the mode
            // shows the earlier selection.
            optionsMode = false;
            refreshItems();
            updateOptionsVisibility();
        } else if (view.getId() == R.id.msg_send_btn) {
            // The conversation partner comes from params. Without userId the click throws before
            // any request is made.
            if (params == null || !params.containsKey("userId")) {
                throw new IllegalArgumentException("Missing param");
            }
            int userId = params.getInt("userId");
            TextView messageInput = getMessageInputView();
            String msg = messageInput.getText().toString();
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, new SendMessageCallback(controller, controller.listener)).sendMessage(userId, msg);
            // Clears the input as soon as the request has started, not when the callback reports
            // success.
            messageInput.setText("");
        }
    }

    /**
     * The result is inverted: true means "stop, nothing selected", and the error dialog has
     * already been shown. It returns false at the first selected item it finds.
     */
    public final boolean validateSelection() {
        for (IMessagePrivateItem item : items4) {
            if (item.isSelected()) {
                return false;
            }
        }
        showErrorDialogWithListener(getLabel(R.string.messages_private_options_no_message_selected), null);
        return true;
    }

    @Override
    public final void onDialogReady(MessageDialog messageDialog) {
        // A dialog without extras is ignored. If confirm_type is absent, getInt gives 0, which
        // matches no case.
        Bundle extras = messageDialog.getExtras();
        if (extras != null) {
            int confirmType = extras.getInt("confirm_type");
            LinkedList<Integer> selectedIds;
            LinkedList<Integer> ids;
            Integer[] idsArray;
            switch (confirmType) {
                // Sends the player ids of every selected item, including the user's own messages.
                // Unlike ignore and report, the call goes out even when the list is empty.
                case CONFIRM_MARK_AS_READ:
                    selectedIds = new LinkedList<>();
                    for (IMessagePrivateItem item : items4) {
                        if (item.isSelected()) {
                            selectedIds.add(item.getPlayerId());
                        }
                    }
                    idsArray = selectedIds.toArray(new Integer[selectedIds.size()]);
                    AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                            new MessagesDeleteCallback(controller, controller.listener))
                            .markAsRead(1, idsArray);
                    break;
                // Ignore uses the player ids of selected items that are not the user's own. If
                // every selected item is the user's own, no request is made.
                case CONFIRM_IGNORE:
                    ids = new LinkedList<>();
                    for (IMessagePrivateItem item : items4) {
                        if (item.isSelected() && !item.isMine()) {
                            ids.add(item.getPlayerId());
                        }
                    }
                    if (!ids.isEmpty()) {
                        idsArray = ids.toArray(new Integer[ids.size()]);
                        AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                                new MessagesArchiveCallback(controller,
                                        controller.listener)).ignoreMsg(idsArray);
                    }
                    break;
                case CONFIRM_DELETE:
                    // Delete records the current first visible row, which updateContent later
                    // scrolls back to, and hands over to the subclass through
                    // restoreScrollPosition.
                    firstVisiblePosition = listView.getFirstVisiblePosition();
                    restoreScrollPosition();
                    break;
                // Report sends message ids rather than player ids, again only for selected items
                // the user did not write, and only when at least one remains.
                case CONFIRM_REPORT:
                    ids = new LinkedList<>();
                    for (IMessagePrivateItem item : items4) {
                        if (item.isSelected() && !item.isMine()) {
                            ids.add(item.getMessageId());
                        }
                    }
                    if (!ids.isEmpty()) {
                        idsArray = ids.toArray(new Integer[ids.size()]);
                        AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                                new MessagesReplyCallback(controller,
                                        controller.listener)).reportMsg(idsArray);
                    }
                    break;
            }

        }
    }

    @Override
    public void initViews(View parent) {
        // Sets this view as the controller's updateListener; as a HoldingResultListener, this view
        // receives results through onHoldingResult.
        super.initViews(parent);
        ((MessagesPrivateController) controller).updateListener = this;
    }

    @Override
    public void updateContent() {
        hasMore = ((IMessagesPrivateEntity) model).isLast();
        // Rebuilt from scratch, so items added earlier by onHoldingResult are dropped here.
        items4.clear();
        IMessagePrivateItem[] items = ((IMessagesPrivateEntity) model).getItems();
        if (items != null) {
            // For a MessagesPrivateEntity, each item is added at the front, which reverses the
            // order: server items [a,b,c] become [c,b,a]. Other entity types keep the server
            // order.
            if (model instanceof MessagesPrivateEntity) {
                for (IMessagePrivateItem privateItem : items) {
                    items4.add(0, privateItem);
                }
            } else {
                for (IMessagePrivateItem privateItem : items) {
                    items4.add(privateItem);
                }
            }
        }
        // If the list has items, the scroll to firstVisiblePosition runs 200 ms later so the list
        // can lay out first. If the list is empty, options mode ends because nothing can be
        // selected.
        if (!items4.isEmpty()) {
            listView.postDelayed(new ScrollToPositionRunnable(this, firstVisiblePosition), 200);
        } else {
            optionsMode = false;
        }
        // Runs the base update after items4 is rebuilt, then matches the footer to the possibly
        // changed optionsMode.
        super.updateContent();
        updateOptionsVisibility();
    }

    @Override
    public void onHoldingResult(Bundle bundle, Object model) {
        // Entity messages are handled first. A blocking message stops the update, so neither
        // items4 nor hasMore change.
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) model;
        handleEntityMessages(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }
        if (model instanceof IMessagesPrivateEntity) {
            IMessagesPrivateEntity msgsEntity = (IMessagesPrivateEntity) model;
            hasMore = msgsEntity.isLast();
            IMessagePrivateItem[] items = msgsEntity.getItems();
            // A null or empty page returns without a redraw, but hasMore has already been updated
            // from it.
            if (items == null) {
                return;
            }
            int l = items.length;
            if (l == 0) {
                return;
            }
            // Both loops add the page to the front of items4 in the same order updateContent uses.
            // With page [a,b,c] and existing list [x], a MessagesPrivateEntity gives [c,b,a,x].
            // Other types, looped backwards, give [a,b,c,x].
            if (model instanceof MessagesPrivateEntity) {
                for (int i = 0; i < l; i++) {
                    items4.add(0, items[i]);
                }
            } else {
                for (int i = l - 1; i >= 0; i--) {
                    items4.add(0, items[i]);
                }
            }
            refreshItems();
        } else {
            showEmptyState();
        }
    }

}
