/*
 * Shows one personal conversation as a pull-to-refresh list of outgoing and incoming messages,
 * with a text box, a send button and a tappable recipient name. The presenter delivers a
 * ConversationEntity as model. updateView builds the MessageAdapter from the first result and
 * merges later results into it, keeping messages sorted and counting the new ones to decide where
 * to scroll. A Handler reloads the data five minutes after each update; sending, pausing and
 * stopping cancel that pending reload. Pulling the list down asks for the page before the model's
 * page key, and resuming after a pause reloads the conversation and jumps to the bottom.
 */
package org.pelrirel.android.seasons.view.messages;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.pelrirel.api.model.entity.ConversationEntity;
import org.pelrirel.api.model.entity.MessagesTabInfo;
import org.pelrirel.api.model.entity.PersonalMessage;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.MessagesPresenter;
import org.pelrirel.android.seasons.custom.pbls.LeaderboardsTabView;
import org.pelrirel.android.seasons.custom.widget.PullToRefreshListView;
import org.pelrirel.android.seasons.custom.widget.PullToRefreshListView.OnRefreshListener;
import org.pelrirel.android.seasons.view.BaseView;

@SuppressWarnings("rawtypes")
public class ConversationTabView extends BaseView
        implements OnRefreshListener, MessagesTabHost.MessageTabListener {

    /**
     * Keeps its own ArrayList rather than the superclass storage, so getCount, getItem and getView
     * all read that private list.
     */
    class MessageAdapter extends ArrayAdapter {
        private ArrayList<PersonalMessage> messages;
        private LayoutInflater inflater;
        /**
         * Counts messages added by addMessages; messages passed to the constructor are not
         * counted. updateView uses it as a scroll target and resets it to 0.
         */
        private int unreadCount;

        @Override
        public Object getItem(int i) {
            return getMessage(i);
        }

        @Override
        public boolean isEnabled(int position) {
            // Returning false for every row makes the message bubbles non-selectable, so a tap
            // neither fires a click nor draws a highlight.
            return false;
        }

        /**
         * Copies the given messages into a new list, so later changes to the caller's list do not
         * show; null or empty input gives an empty adapter. The resource id 0 is never inflated
         * because getView inflates its own layouts.
         */
        public MessageAdapter(Context context, List<PersonalMessage> messages) {
            super(context, 0);
            this.messages = new ArrayList<PersonalMessage>();
            if (messages != null && messages.size() > 0) {
                this.messages.addAll(messages);
            }
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Type 0 (outgoing) inflates message_right and type 1 message_left. Because
            // getViewTypeCount returns 2, the list only recycles a view into a row of the same
            // type, so a reused view already has the matching layout.
            if (getItemViewType(position) == 0) {
                if (view == null) {
                    view = inflater.inflate(R.layout.message_right, null);
                }
            } else {
                if (view == null) {
                    view = inflater.inflate(R.layout.message_left, null);
                }
            }
            PersonalMessage message = getMessage(position);
            ((TextView) view.findViewById(R.id.message_text)).setText(message.getText());
            TextView messageDate = (TextView) view.findViewById(R.id.message_date);
            String timestamp = formatTimestamp(message.getDate());
            // The date is hidden when this row and the one above are on the same side and format
            // to the same text; two outgoing messages that both read as 2 minutes ago show it only
            // on the first. It is set back to VISIBLE otherwise because a recycled view may arrive
            // hidden.
            if (position > 0
                    && getItemViewType(position) == getItemViewType(position - 1)
                    && formatTimestamp(getMessage(position - 1).getDate()).equals(timestamp)) {
                messageDate.setVisibility(View.GONE);
            } else {
                messageDate.setText(timestamp);
                messageDate.setVisibility(View.VISIBLE);
            }
            return view;
        }

        public PersonalMessage getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // 0 - outgoing messages, 1 - incoming messages
            return messages.get(position).isOutgoing().booleanValue() ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            // view count - outgoing & incoming
            return 2;
        }

        /**
         * Skips messages the list already contains, as decided by PersonalMessage.equals, and
         * counts each one actually added. The whole list is then re-sorted ascending by each
         * date's a() value, so newer messages and older pages both land in place; a null list
         * changes nothing.
         */
        public void addMessages(List<PersonalMessage> messages) {
            if (messages != null) {
                for (PersonalMessage msg : messages) {
                    if (!(this.messages.contains(msg))) {
                        this.messages.add(msg);
                        unreadCount++;
                    }
                }
                Collections.sort(this.messages,
                        new Comparator<PersonalMessage>() {
                            public int compare(PersonalMessage m1, PersonalMessage m2) {
                                return Long.valueOf(m1.getDate().a())
                                        .compareTo(
                                                m2.getDate().a());
                            }
                        });
            }
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int i) {
            unreadCount = i;
        }

        /**
         * Subtracts n.c() minutes from n.a(), adds the device zone's current offset, and compares
         * the distance to now with millisecond constants: under a minute gives the moment-ago
         * text, under an hour whole minutes, under a day whole hours, and anything older the
         * adjusted value as dd.MM.yyyy.
         */
        public String formatTimestamp(com.google.b.a.f.n n) {
            String result;
            final long minute = 1000 * 60;
            final long hour = minute * 60;
            final long day = hour * 24;
            long timestamp = n.a() - (minute * (long) n.c());
            timestamp = timestamp + TimeZone.getDefault().getOffset(System.currentTimeMillis());
            long timeDiff = System.currentTimeMillis() - timestamp;
            // Adding the offset can push the value past now: with a +60-minute offset, a raw value
            // 30 minutes old becomes 30 minutes ahead, so the difference is recomputed without the
            // offset and reads 30 minutes.
            if (timeDiff < 0) {
                timeDiff = (System.currentTimeMillis()
                        - (n.a() - (minute * (long) n.c())));
            }

            // Integer division truncates: 150,000 / 60,000 gives 2 minutes, and 7,000,000 /
            // 3,600,000 gives 1 hour.
            if (timeDiff < hour) {
                long minutes = timeDiff / minute;
                if (timeDiff < minute) {
                    result = getString(R.string.messages_moment_ago);
                } else {
                    result = getString(R.string.messages_minutes_ago, (int)minutes);
                }
            } else if (timeDiff < day) {
                long hours = timeDiff / hour;
                result = getString(R.string.messages_hours_ago, (int)hours);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                result = dateFormat.format(new Date(timestamp));
            }
            return result;
        }
    }
    private Handler handler;
    private Runnable refreshTask;
    private TextView recipientName;
    private Button sendButton;
    EditText messageInput;
    private PullToRefreshListView messageList;
    String recipient;
    private MessageAdapter messageAdapter;
    /**
     * Assigned only from a loaded model in this class, so it stays null until the first load and
     * makes onResume and onRefresh skip their presenter calls.
     */
    String conversationId;
    /**
     * Set by sendMessage and by onResume after a pause; the next updateView consumes it.
     */
    private boolean scrollToBottom;
    private boolean wasPaused;
    @Override
    public BasePresenter createPresenter() {
        return createMessagesPresenter();
    }

    public MessagesPresenter createMessagesPresenter() {
        return new MessagesPresenter();
    }

    @Override
    protected void showLoading(ViewGroup viewGroup) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_conversation_view;
    }

    /**
     * Reattaches an existing adapter when the view is rebuilt, and starts the first load only when
     * a recipient is given and no model exists yet.
     */
    @Override
    protected void initViews(View rootView) {
        recipientName = (TextView) rootView.findViewById(R.id.recipient_name);
        messageList = (PullToRefreshListView) rootView.findViewById(R.id.list_messages);
        messageList.setPullToRefreshListener(this);
        if (messageAdapter != null) {
            messageList.setAdapter(messageAdapter);
        }
        // Stacking from the bottom keeps the newest messages next to the input box when the
        // conversation is shorter than the screen.
        messageList.setStackFromBottom(true);
        sendButton = (Button) rootView.findViewById(R.id.send);
        messageInput = (EditText) rootView.findViewById(R.id.type_boxs);
        messageInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendMessage();
                    hideKeyboard(messageInput);
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(this);

        // The fragment must have arguments; a missing 'messages_recipient' key leaves recipient
        // null and skips the initial load.
        recipient = getArguments().getString("messages_recipient");
        if (recipient != null && model == null) {
            reloadData();
        }
        recipientName.setText(recipient);

        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        };
        initToolbar(rootView);
        setLoading(true);

        recipientName.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                getNavigator()
                        .onSEARecipientReaderSelected(recipientName.getText().toString());
            }
        });
    }

    @Override
    protected void updateView() {
        if(model != null) {
            ConversationEntity messageResult = ((ConversationEntity) model);
            messageResult.getTabInfo();
            conversationId = messageResult.getConversationId();
            List<PersonalMessage> messages = messageResult.getMessages();
            // Later models, including older pages and the result after sending, are merged rather
            // than replacing the adapter, so already loaded messages stay in the list.
            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(getActivity(), messages);
                messageList.setAdapter(messageAdapter);
            } else {
                messageAdapter.addMessages(messages);
            }
            messageAdapter.notifyDataSetChanged();
            // After sending or resuming, the list jumps to the bottom if anything new arrived.
            // Otherwise it scrolls to position unreadCount, which, after older messages are
            // prepended by the sort, lands at the old top, and the count is reset. On the bottom
            // path the count is reset as well.
            if (scrollToBottom) {
                if (messageAdapter.getUnreadCount() != 0) {
                    messageList.scrollToBottom();
                }
                messageAdapter.setUnreadCount(0);
                scrollToBottom = false;
            } else if(messageAdapter.getUnreadCount() != 0) {
                messageList.scrollToPosition(messageAdapter.getUnreadCount());
                messageAdapter.setUnreadCount(0);
            }
        }
        // Runs even without a model, so each update reschedules the five-minute reload; removing
        // first drops any reload still pending from before.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 300 * 1000);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.personal);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click other than the send button reloads the conversation.
        switch (v.getId()) {
            case R.id.send:
                sendMessage();
                break;
            default:
                reloadData();
                break;
        }
    }

    /**
     * Blank or whitespace-only input only reloads. Otherwise the box is cleared, the pending
     * reload cancelled and scrollToBottom set before the presenter call, so the update that
     * follows the send jumps to the newest message.
     */
    final void sendMessage() {
        String message = messageInput.getText().toString();
        if (message == null || message.trim().equals("")) {
            reloadData();
        } else {
            messageInput.setText("");
            handler.removeCallbacks(refreshTask);
            scrollToBottom = true;
            hideKeyboard(messageInput);
            ((MessagesPresenter) presenter).sendMessage(message, recipient, conversationId);
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(refreshTask);
        hideKeyboard(messageInput);
        wasPaused = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(refreshTask);
        hideKeyboard(messageInput);
        super.onStop();
    }

    /**
     * After a pause the conversation is reloaded at once when its id is known; otherwise the
     * five-minute reload is scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            scrollToBottom = true;
            if (conversationId != null) {
                ((MessagesPresenter) presenter).loadConversation(conversationId);
            }
        } else {
            handler.postDelayed(refreshTask, 300 * 1000);
        }
        wasPaused = false;
    }

    @Override
    public void onRefresh() {

        // Asks for the page named by the model's page key; with no conversation id or no page key
        // nothing is requested. The cast is reached only when conversationId is set, which this
        // class does only from a model.
        if (conversationId != null && ((ConversationEntity) model).getPageKey() != null) {
            ((MessagesPresenter) presenter)
                    .loadOlderMessages(conversationId, ((ConversationEntity) model).getPageKey());
        }
    }

    @Override
    public MessagesTabInfo getExtraData() {
        return model != null ? ((ConversationEntity) model).getTabInfo() : null;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    /**
     * Closes the screen directly when the previous screen was the leaderboards tab;
     * getPreviousScreen must not return null here.
     */
    @Override
    public void onBackPressed() {
        String previousTab = DispatcherActivity.getPreviousScreen();
        if (previousTab.equals(LeaderboardsTabView.class.getCanonicalName())) {
            finishScreen();
        } else {
            super.onBackPressed();
        }
    }
}
