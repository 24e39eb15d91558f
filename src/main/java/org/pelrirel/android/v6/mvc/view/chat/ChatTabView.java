/*
 * Shows one realtime chat channel as a scrolling list of lines with a send row in the footer.
 * initViews builds the views, asks the chat service for the ignored-user list and subscribes this
 * tab to the channel with history. Each incoming line is appended unless its sender is ignored,
 * and the list then scrolls to the bottom. Service results come back through onHoldingResult,
 * which either opens the profile dialog or updates the ignore list and prunes lines already shown.
 * onDestroyView drops the subscription.
 */
package org.pelrirel.android.v6.mvc.view.chat;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import app.chat.ChatReadState;
import app.fragments.BaseFragment;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import bootstrap.Bootstrapper;
import realtime.Channel;
import realtime.ChannelListener;
import realtime.ChannelMessage;
import servicecallbacks.CallbackOwner;
import servicecallbacks.EmptyBundleCallback;
import servicecallbacks.ForwardingCallback;
import servicecallbacks.UserScopedCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * One chat of the chat screen (chatType 1 world, 2 alliance, 3 officers): the messages of its
 * realtime channel, newest at the bottom, and a field to send one. A tap on a player name opens
 * the chat profile popup, from which the player can be reported or ignored.
 */
public class ChatTabView extends BaseFragment<Serializable, CallbackOwner> implements ChannelListener {
    /** Earlier messages the channel sends when the tab joins it. */
    public static final int HISTORY_SIZE = 50;

    /**
     * Picks the chat id in getChatId and is also sent with every outgoing message.
     */
    public int chatType;
    public RecyclerView recyclerView;
    public ChatAdapter adapter;
    public EditText input;
    public Channel channel;
    /**
     * Holds Integer ids; contains(int) autoboxes, so matching is by value, and a repeated id only
     * means a duplicate entry.
     */
    public final ArrayList<Integer> ignoredUserIds = new ArrayList<>();

    /** One chat line as the channel delivers it. */
    public static class Message implements Serializable {
        private static final long serialVersionUID = 1L;

        public int userId;
        public String userName;
        public String text;

        public final int getUserId() {
            return userId;
        }

        /** Equal content is the same message, so a message delivered twice is shown once. */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Message)) {
                return false;
            }
            Message message = (Message) other;
            // Objects.equals makes the check null-safe: two messages with null names and the same
            // id and text are equal.
            return userId == message.userId && java.util.Objects.equals(userName, message.userName)
                    && java.util.Objects.equals(text, message.text);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields equals compares, so equal messages share a hash.
            return java.util.Objects.hash(userId, userName, text);
        }
    }

    public interface ProfileClickListener {
        void onProfileClicked(int userId);
    }

    /** Rows of the chat; the player name in a row is a link whose URL is the player id. */
    public static final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Message> messages = new ArrayList<>();
        /**
         * Set in initViews; until then a link tap has no listener to reach.
         */
        public ProfileClickListener clickListener;
        /** The rows' link handler; their links hold it only weakly. */
        public final UrlSpanClickHandler linkHandler = new UrlSpanClickHandler(this);

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated, and there is a single view type.
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            // The spanned text is rebuilt on every bind, so a recycled row never keeps an older
            // message.
            ViewUtils.setLinkHandler(row, buildMessageText(messages.get(position), row.getResources()),
                    linkHandler);
        }
    }

    /** "name: text", the name coloured and linked to the player id. */
    public static SpannableStringBuilder buildMessageText(Message message, Resources resources) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null message yields an empty row instead of failing.
        if (message == null) {
            return text;
        }
        // A null name becomes empty, so both spans then cover zero characters.
        String name = message.userName != null ? message.userName : "";
        text.append(name);
        // EXCLUSIVE_EXCLUSIVE keeps the later appends outside the spans: for "Ann" and "hi", only
        // chars 0–3 are linked and gold, and ": hi" stays plain. The URL is the decimal id, e.g.
        // 42 gives "42".
        text.setSpan(new URLSpan(String.valueOf(message.userId)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(resources.getColor(R.color.TextColorGold)), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(": ");
        if (message.text != null) {
            text.append(message.text);
        }
        return text;
    }

    /** The id of this tab's chat; ChatReadState keeps them by type. */
    public final String getChatId() {
        // Any type other than 2 or 3, including 1, falls through to the world chat.
        if (chatType == 2) {
            return ChatReadState.allianceChatId;
        } else if (chatType == 3) {
            return ChatReadState.officersChatId;
        }
        return ChatReadState.worldChatId;
    }

    @Override
    public final void initViews(View rootLayout) {
        recyclerView = new RecyclerView(rootLayout.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(rootLayout.getContext()));
        adapter = new ChatAdapter();
        adapter.clickListener = new ProfileClickListener() {
            @Override
            public void onProfileClicked(int userId) {
                // The layout stays disabled until onHoldingResult re-enables it when the lookup
                // result arrives.
                disableLayout();
                // The callback carries the tapped userId alongside the request.
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new UserScopedCallback(controller, controller.listener, userId)).openPlayer(userId);
            }
        };
        recyclerView.setAdapter(adapter);
        viewContainer.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(rootLayout.getContext());
        input = new EditText(rootLayout.getContext());
        input.setId(R.id.msg_text_field);
        // Width 0 with weight 1 lets the field take whatever width the send button leaves.
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(rootLayout.getContext());
        send.setId(R.id.msg_send_btn);
        send.setText(R.string.dialog_send_message);
        send.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClickAction(View v) {
                sendMessage();
            }
        });
        inputRow.addView(send);
        baseViewFooter.addView(inputRow);
        showFooter();

        // The reply comes back to onHoldingResult as an IgnoredUsersEntity.
        AsyncServiceFactory.createAsyncService(ChatServise.class,
                new EmptyBundleCallback(controller, controller.listener)).getIgnoredUsers();
        String chatId = getChatId();
        // With no chat id, no channel is opened, no lines ever arrive, and onDestroyView has
        // nothing to unsubscribe.
        if (chatId != null) {
            channel = Bootstrapper.getSubscription(chatId).withHistory(HISTORY_SIZE).open();
            channel.subscribe(this);
        }
    }

    public final void sendMessage() {
        // Trimming means whitespace-only input sends nothing.
        String text = input.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        // Nothing is appended locally here; only onChatMessageReceived adds lines to the list.
        input.setText("");
        hideKeyboardFor(input);
        AsyncServiceFactory.createAsyncService(ChatServise.class,
                new ForwardingCallback(controller, controller.listener)).sendChatMessage(chatType, text);
    }

    @Override
    public final void updateContent() {
    }

    @Override
    public final void onChatMessageReceived(ChannelMessage channelMessage) {
        Message message = (Message) channelMessage.getPayload();
        // adapter is null until initViews runs, and lines from ignored senders are dropped before
        // they are ever shown.
        if (message == null || adapter == null || ignoredUserIds.contains(message.getUserId())) {
            return;
        }
        adapter.messages.add(message);
        // The new line sits at size minus one: with five lines, index 4 is announced.
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        // Posting defers the scroll to a later UI-thread pass, after the insertion has been handed
        // to the adapter.
        recyclerView.post(new ScrollToBottomRunnable(this));
    }

    /** The tab has slid into place: the newest message is brought into view. */
    public final void onTabAnimationEnd() {
        if (recyclerView != null) {
            recyclerView.post(new ScrollToBottomRunnable(this));
        }
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object data) {
        super.onHoldingResult(bundle, data);
        // Runs for every result, which ends the disabled state set when a name was tapped.
        enableLayout();
        if (data instanceof RankingPlayersDialogEntity) {
            // The dialog gets its own controller but shares this tab's listener, so its results
            // reach the same place.
            ControllerProvider dialogController = AppUtils.newHelperFor(ChatProfileDialog.class);
            dialogController.listener = controller.listener;
            ChatProfileDialog dialog = DialogFactory.instantiateWithData(ChatProfileDialog.class,
                    (RankingPlayersDialogEntity) data, dialogController, bundle, null);
            // Lets the dialog report back to this tab.
            dialog.listener = new TabViewProfileListener(this);
            dialog.show(getDialogFragmentManager(), "chatProfileDialog");
        } else if (data instanceof IgnoredUsersEntity) {
            // Clearing first makes the fetched list replace the current ignores instead of merging
            // with them.
            ignoredUserIds.clear();
            IgnoredUserData[] ignored = ((IgnoredUsersEntity) data).getIgnoredUsersIds();
            if (ignored != null) {
                for (IgnoredUserData user : ignored) {
                    // Only a lasting ignore (no end) hides the player's messages.
                    if (user.getIgnoreEnd() == 0L) {
                        // For example, an entry with ignoreEnd 0 is added, while one with any
                        // nonzero end is skipped.
                        ignoredUserIds.add(user.getUserId());
                    }
                }
            }
            removeIgnoredMessages();
        } else if (bundle != null && bundle.containsKey("ignoredUserId")) {
            ignoredUserIds.add(bundle.getInt("ignoredUserId"));
            removeIgnoredMessages();
        }
    }

    /** Lines of ignored players already shown (the history can come before the ignored list) leave the chat. */
    public final void removeIgnoredMessages() {
        // Walking backwards keeps removals from shifting unvisited indices: removing index 3 of 5
        // leaves 0–2 unchanged.
        for (int i = adapter.messages.size() - 1; i >= 0; i--) {
            if (ignoredUserIds.contains(adapter.messages.get(i).getUserId())) {
                adapter.messages.remove(i);
            }
        }
        // Several positions may have gone at once, so the whole list is refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // Null when no chat id was available in initViews.
        if (channel != null) {
            // The unsubscribe comes before super so no line arrives for a view being torn down,
            // and clearing channel makes a second call skip it.
            channel.unsubscribe(this);
            channel = null;
        }
        super.onDestroyView();
    }
}
