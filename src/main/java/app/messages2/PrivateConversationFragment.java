/*
 * Shows one private conversation with a single player as a list, with a footer holding a message
 * field and send, report and options buttons. updateContent reads the partner's userId from params
 * and titles the screen with that player's name. requestData, loadPage2 and showEmptyState then
 * use that userId to ask the controller or an async service for the thread. loadItems decides
 * which rows show the sender's name, and bindItem renders each row with its read state and
 * selection checkbox. restoreScrollPosition sends the selected messages for deletion, and
 * onDataReceived either opens a player dialog, stops at request results or passes data to the base
 * view.
 */
package app.messages2;

import app.task.AppUtils;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.callbacks.messages.MessagesRefreshCallback;
import app.callbacks.messages.MessagesMarkReadCallback;
import app.callbacks.messages.MessagesPrivateController;
import app.callbacks.messages.MilitaryReportCallback;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;

import app.dialog.LoadingDialogBase;


import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.messages.IMessagePrivateItem;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.service.results.ControllerProvider;

import ranking2.RankingPlayerDialog;

public class PrivateConversationFragment extends AbstractPrivateMessagesView implements ViewUtils.LinkClickListener {
    /**
     * Partner's player id, copied from the "userId" param in updateContent; it stays at the int
     * default 0 until then.
     */
    public int userId;
    public EditText messageField;
    public ViewGroup searchFooterLayout;
    public ImageButton optionsButton;
    /**
     * Sender name of the previous message while loadItems walks the list; empty means no sender
     * has been seen yet.
     */
    public String lastPlayerName = "";

    /**
     * Opens the thread for the userId currently held, after the base class has handled the
     * arguments; if updateContent has not run yet, this is 0.
     */
    @Override
    public final void requestData(Bundle arguments) {
        super.requestData(arguments);
        ((MessagesPrivateController) this.controller).openPrivateThread(this.userId);
    }

    /**
     * Throws IllegalArgumentException when params is null or has no "userId", because every
     * request this screen makes needs the partner id. The title comes from model cast to
     * MessagesPrivateConversationEntity, so model must be of that type here.
     */
    @Override
    public final void updateContent() {
        super.updateContent();
        // Clears the name grouping so the next loadItems pass starts from no known sender.
        this.lastPlayerName = "";
        if (params != null) {
            if (params.containsKey("userId")) {
                this.userId = params.getInt("userId");
                setTitle(((MessagesPrivateConversationEntity) model).getPlayerName());
            } else {
                throw new IllegalArgumentException("Missing param");
            }
        } else {
            throw new IllegalArgumentException("Missing param");
        }
    }

    @Override
    public final void initViews(View rootView) {
        super.initViews(rootView);
        removeDivider();
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup container) {
        super.initFooter(inflater, container);
        searchFooterLayout = (ViewGroup) container.findViewById(R.id.msg_search_player_footer_layout);
        messageField = (EditText) container.findViewById(R.id.msg_text_field);
        getActivity().getWindow().setSoftInputMode(19);
        // Long press on the message field stays enabled only when the density bucket reported is
        // 3.
        if (ScreenUtils.getDensityBucket() != 3) {
            messageField.setLongClickable(false);
        }
        optionsButton = (ImageButton) container.findViewById(R.id.msg_options_btn);
        // The options, send and report buttons all send their clicks to this fragment.
        optionsButton.setOnClickListener(this);
        ((Button) container.findViewById(R.id.msg_send_btn))
            .setOnClickListener(this);
        ((Button) container.findViewById(R.id.msg_report_btn))
            .setOnClickListener(this);
    }

    /**
     * No fixed title text; updateContent sets the title from the player's name instead.
     */
    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final String getEmptyText() {
        return getLabel(R.string.messages_private_conversation_empty_screen);
    }

    /**
     * Marks which messages show a sender name and returns the rows as an array. Example: senders
     * A, A, B, A give flags true, false, true, true, because the name shows again only when the
     * sender differs from the previous message.
     */
    @Override
    public final Object[] loadItems() {
        // Reset here too, so each pass groups from the top of the list and not from the last
        // sender of an earlier pass.
        this.lastPlayerName = "";
        LinkedList list = items4;
        // The player name is shown only on the first of consecutive messages by the same player.
        for (MessagesPrivateConversationEntity.ItemsItem msg : (LinkedList<MessagesPrivateConversationEntity.ItemsItem>) list) {
            String message = msg.getPlayerName();
            // If getPlayerName returns null, this comparison is false and the name state is reset
            // to empty, as if no sender had been seen yet.
            if (!this.lastPlayerName.equals(message)) {
                this.lastPlayerName = message == null ? "" : message;
                msg.setHasPlayerName(true);
            } else {
                msg.setHasPlayerName(false);
            }
        }

        return (MessagesPrivateConversationEntity.ItemsItem[]) list.toArray(new MessagesPrivateConversationEntity.ItemsItem[list.size()]);
    }

    /**
     * Requests the given page of this thread on a newly created async service for each call;
     * results go to MessagesRefreshCallback with the controller and its listener.
     */
    @Override
    public final void loadPage2(int page) {
        MessagesPrivateController controller = (MessagesPrivateController) this.controller;
        int userId = this.userId;
        MessagesPrivateAsyncService service =
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                new MessagesRefreshCallback(controller, controller.listener));
        service.openPrivateMessageThread(userId, page);
    }

    @Override
    public final int getInitialPage() {
        return 1;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.list_item_messages_private_conversation;
    }

    /**
     * Fills one conversation row from a MessagesPrivateConversationEntity.ItemsItem. Both branches
     * of each check set the row's visibility and state, so a reused convertView takes them from
     * the current message.
     */
    @Override
    public final void bindItem(View convertView, int position, Object item) {
        MessagesPrivateConversationEntity.ItemsItem msg =
            (MessagesPrivateConversationEntity.ItemsItem) item;
        TextView playerName =
            convertView.findViewById(R.id.message_player_name);
        // A null name hides the name line; otherwise another player's name links to that player,
        // and the user's own messages get plain white text.
        if (msg.getPlayerName() != null) {
            playerName.setVisibility(View.VISIBLE);
            if (!msg.isMine()) {
                int playerId = msg.getPlayerId();
                ViewUtils.makeClickable(getActivity(),
                    playerName,
                    new OpenPlayerClickListener(this, playerId),
                    true);
            } else {
                // For the user's own name, removes any click listener, clears all paint flags and
                // sets white text, so no link styling from an earlier binding of this view
                // remains.
                playerName.setOnClickListener(null);
                playerName.setPaintFlags(0);
                playerName.setTextColor(
                    getResources().getColor(R.color.TextColorWhite));
            }

            playerName.setText(msg.getPlayerName());
        } else {
            playerName.setVisibility(View.GONE);
        }

        TextView messageTime =
            convertView.findViewById(R.id.message_time);
        messageTime.setText(msg.getTime());
        String message = msg.getText();
        Spanned spanned = ViewUtils.toSpannedHtml(message);
        TextView messageView =
            convertView.findViewById(R.id.message_text);
        // The text is parsed as HTML, and its links are routed to onLinkClick on this fragment.
        ViewUtils.setLinkHandler(messageView, spanned, this);
        FrameLayout letterView =
            convertView.findViewById(R.id.letter);
        // Unread messages show the letter marker and white text; read ones hide it and use the
        // default-background text colour.
        if (msg.isRead()) {
            letterView.setVisibility(View.GONE);
            messageView.setTextColor(
                getResources().getColor(R.color.TextColorInDefaultBackground));
        } else {
            letterView.setVisibility(View.VISIBLE);
            messageView.setTextColor(
                getResources().getColor(R.color.TextColorWhite));
        }

        CheckBox checkBox =
            convertView.findViewById(R.id.msg_check_box);
        checkBox.setTag(msg);
        checkBox.setOnCheckedChangeListener(new ItemCheckedListener());
        // Outside options mode, the selection is cleared on both the item and the box, so leaving
        // options mode drops any earlier selection when rows are rebound.
        if (!optionsMode) {
            checkBox.setVisibility(View.GONE);
            msg.setSelected(false);
            checkBox.setChecked(false);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            boolean isSelected = msg.isSelected();
            checkBox.setChecked(isSelected);
        }
    }

    @Override
    public final TextView getMessageInputView() {
        return messageField;
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.component_private_messages_conversation_footer;
    }

    /**
     * Options mode swaps the search footer for the options footer; otherwise the options button
     * shows only while there are messages to select.
     */
    @Override
    public final void updateOptionsVisibility() {
        if (optionsMode) {
            optionsFooterLayout.setVisibility(View.VISIBLE);
            searchFooterLayout.setVisibility(View.GONE);
        } else {
            if (items4.isEmpty()) {
                optionsButton.setVisibility(View.GONE);
            } else {
                optionsButton.setVisibility(View.VISIBLE);
            }
            optionsFooterLayout.setVisibility(View.GONE);
            searchFooterLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Collects the message id of each selected item in items4, in list order, and passes them to
     * deleteMsg, with results going to MessagesMarkReadCallback. An empty selection still sends an
     * empty array.
     */
    @Override
    public final void restoreScrollPosition() {
        LinkedList result = new LinkedList();
        LinkedList list = items4;
        for (IMessagePrivateItem item : (LinkedList<IMessagePrivateItem>) list) {
            boolean selected = item.isSelected();
            if (!selected) continue;
            int id = item.getMessageId();
            result.add(Integer.valueOf(id));
        }
        Integer[] ids = (Integer[]) result.toArray(new Integer[result.size()]);
        MessagesPrivateController controller = (MessagesPrivateController) this.controller;

        MessagesPrivateAsyncService service =
            AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                new MessagesMarkReadCallback(controller, controller.listener));
        service.deleteMsg(ids);
    }

    /**
     * Reopens the thread through the controller for the current userId instead of showing anything
     * locally.
     */
    @Override
    public final void showEmptyState() {
        MessagesPrivateController controller = (MessagesPrivateController) this.controller;
        controller.openPrivateThread(this.userId);
    }

    /**
     * Treats the URL of any link clicked in a message as a military report id, so it must parse as
     * an int or Integer.parseInt throws NumberFormatException. The id is also placed in a bundle
     * under "military_report_id" for the callback before the report result is loaded.
     */
    @Override
    public final void onLinkClick(URLSpan span) {
        MessagesPrivateController controller = (MessagesPrivateController) this.controller;
        String reportIdStr = span.getURL();
        int id = Integer.parseInt(reportIdStr);
        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(id, "military_report_id");
        MilitaryReportResultAsyncService service =
            AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class,
                new MilitaryReportCallback(bundle, controller.listener));
        service.loadMilitaryReportResult(id);
    }

    /**
     * hideLoading and handleEntityMessages run first for every result, so result must be a
     * BaseEntity. A RankingPlayersDialogEntity opens the player dialog, a RequestResultEntity
     * stops here, and anything else goes to the base class.
     */
    @Override
    public final void onDataReceived(Bundle bundle, Object result) {
        hideLoading();
        handleEntityMessages((BaseEntity) result);
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
            ControllerProvider dialogController = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The activity must implement Controller.ControllerCallbacks, or this cast throws
            // ClassCastException.
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            // The dialog gets its own controller wired to the activity, plus the request bundle;
            // its dismiss listener and callback both hold this fragment.
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, dialogController, bundle, null);
            dialog.addDismissListener(new DialogDismissListener(this));
            dialog.callback = new InviteDialogCallback(this);
            dialog.show(getFragmentManager(), "playerDialog");
        } else if (!(result instanceof RequestResultEntity)) {
            super.onDataReceived(bundle, result);
        }
    }

    /** The player dialog opened from a name link was closed: no request is pending any more. */
    public final void onDialogDismissed() {
        hideLoading();
    }

    /**
     * Creates params if needed and sets "skip_view" to true before the base reload, so that flag
     * is present on every reload from this screen.
     */
    @Override
    public final void reload() {
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("skip_view", true);
        super.reload();
    }
}
