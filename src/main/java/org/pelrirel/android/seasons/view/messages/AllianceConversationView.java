/*
 * Shows an alliance chat as a pull-to-refresh list with a text box and a send button, with loading
 * and sending done through a MessagesPresenter. Each updateContent takes the loaded
 * AllianceConversationEntity, builds the MessageAdapter the first time and merges later batches
 * into it, scrolls, then rearms a five-minute refresh on refreshHandler. Sending, pausing and
 * stopping cancel that refresh. Resuming after a pause reloads the conversation with scrollPending
 * set, so the next update jumps to the bottom. Pulling the list asks the presenter for messages
 * older than the entity's message id.
 */
package org.pelrirel.android.seasons.view.messages;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.google.b.a.f.n;

import org.pelrirel.api.model.entity.AllianceConversationEntity;
import org.pelrirel.api.model.entity.ConversationMessage;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.MessagesPresenter;
import org.pelrirel.android.seasons.custom.widget.PullToRefreshListView;
import org.pelrirel.android.seasons.view.BaseView;

public class AllianceConversationView extends BaseView implements PullToRefreshListView.OnRefreshListener {
	private PullToRefreshListView messageList;
 	private TextView recipientName;
	private MessageAdapter messageAdapter;
	private Handler refreshHandler;
	private Runnable refreshTask;
	/**
	 * Set by a send or by a resume after a pause, so the next updateContent scrolls to the bottom
	 * instead of to the count of new rows.
	 */
	private boolean scrollPending;
	/**
	 * True from onPause until the next onResume, where it decides between a full reload and just
	 * rearming the refresh timer.
	 */
	private boolean wasPaused;
	EditText messageInput;
	private Button sendButton;

	@Override
	public BasePresenter getController() {
		return createController();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.alliance_conversation_layout;
	}

	@Override
	protected void initViews(View view) {
		recipientName = (TextView) view.findViewById(R.id.recipient_name);
		messageList = (PullToRefreshListView) view
				.findViewById(R.id.list_messages);
		messageList.setPullToRefreshListener(this);
		// The adapter is a field of this view, so when initViews runs again the existing adapter
		// is attached to the newly inflated list.
		if (messageAdapter != null) {
			messageList.setAdapter(messageAdapter);
		}
		// Rows stack from the bottom, so a short conversation sits against the input box instead
		// of the header.
		messageList.setStackFromBottom(true);
	 
		sendButton = (Button) view.findViewById(R.id.send);
		messageInput = (EditText) view.findViewById(R.id.type_boxs);
		messageInput.setOnEditorActionListener(new MessageEditorActionListener(this));

		sendButton.setOnClickListener(this);

		refreshHandler = new Handler();
		refreshTask = new RefreshTask(this);
		initKeyboardHiding(view);
		setRefreshable(true);
	}


	@Override
	protected String getTitle() {
		return getString(R.string.alliance);
	}

	public MessagesPresenter createController() {
		return new MessagesPresenter();
	}

	@Override
	protected boolean hasHeader() {
		return true;
	}

	@Override
	protected void updateContent() {
		if (model != null) {
			List<ConversationMessage> list = ((AllianceConversationEntity) model)
					.getMessages();

			// Only the first update builds the adapter, with the user's own name used to pick the
			// row side. Later updates merge into it, so messages already shown stay in the list.
			if (messageAdapter == null) {
				messageAdapter = new MessageAdapter(getActivity(), list,
						((AllianceConversationEntity) model).getUserName());

				messageList.setAdapter(messageAdapter);
			} else {
				messageAdapter.addMessages(list);
			}

			messageAdapter.notifyDataSetChanged();
			// After a send or a resume, the list jumps to the bottom only if the merge added
			// something. Otherwise it scrolls to a position equal to the number of added rows, so
			// 20 added rows give scrollToPosition(20).
			if (scrollPending) {
				if (messageAdapter.getNewCount() != 0) {
					messageList.scrollToBottom();
				}
				// newCount is reset here too, so the count from a send does not carry into the
				// next update.
				messageAdapter.setNewCount(0);
				scrollPending = false;
			} else if (messageAdapter.getNewCount() != 0) {
				messageList.scrollToPosition(messageAdapter.getNewCount());
				messageAdapter.setNewCount(0);
			}

			String recipientNameText = ((AllianceConversationEntity) model)
					.getRecipientName();
			if (recipientNameText != null) {
				recipientName.setText(recipientNameText);
			}
		}

		// The pending refresh is removed before a new one is posted, so repeated updates do not
		// pile up refreshes. 5 * 60 * 1000 is 300 000 ms.
		refreshHandler.removeCallbacks(refreshTask);
		refreshHandler.postDelayed(refreshTask, 5 * 60 * 1000);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.send:
			sendMessage();
			break;
		default:
			clearInputFocus();
		}
	}

	final void sendMessage() {
		String text = messageInput.getText().toString();

		// getText().toString() gives an empty string rather than null for an empty box. Input that
		// is only whitespace is ignored and left in the box.
		if (text == null || text.trim().equals("")) {
			clearInputFocus();
			return;
		}

		messageInput.setText("");
		// The timer stops while the send is in flight. The update that follows the send posts it
		// again.
		refreshHandler.removeCallbacks(refreshTask);
		scrollPending = true;
		hideKeyboard(messageInput);
		MessagesPresenter m = (MessagesPresenter) controller;
		m.sendAllianceMessage(text);
	}

	@Override
	public void onPause() {
		refreshHandler.removeCallbacks(refreshTask);
		hideKeyboard(messageInput);
		wasPaused = true;
		super.onPause();
	}

	@Override
	public void onStop() {
		refreshHandler.removeCallbacks(refreshTask);
		hideKeyboard(messageInput);
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		// After a pause the refresh was cancelled, so a fresh load replaces it. The empty argument
		// is passed to the presenter unchanged.
		if (wasPaused) {
			scrollPending = true;
			MessagesPresenter m = (MessagesPresenter) controller;
			m.loadAllianceConversation("");
		} else {
			refreshHandler.postDelayed(refreshTask, 5 * 60 * 1000);
		}
		wasPaused = false;

	}

	/**
	 * Keeps its own sorted copy of the messages instead of ArrayAdapter's storage, and getCount
	 * and getItem read that copy. Messages whose sender equals ownName are type 0 (right), all
	 * others type 1 (left, with sender name). newCount counts messages added since the view last
	 * reset it.
	 */
	class MessageAdapter extends ArrayAdapter {
		private ArrayList<ConversationMessage> messages = new ArrayList<ConversationMessage>();
		private int newCount;
		private LayoutInflater inflater;
		private String ownName;

		@Override
		public Object getItem(int position) {
			return getMessage(position);
		}

		@Override
		public boolean isEnabled(int position) {
			// Every row is disabled, so rows do not react to taps.
			return false;
		}

		public MessageAdapter(Context context, List<ConversationMessage> messages, String ownName) {
			super(context, 0);
			if (messages != null && messages.size() > 0) {
				this.messages.addAll(messages);
			}

			sortMessages();
			this.ownName = ownName;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			TextView name = null;
			if (getItemViewType(position) == 0) {
				// Right
				if (view == null) {
					view = inflater
							.inflate(R.layout.message_right, null);
				}
			} else {
				// Left
				if (view == null) {
					view = inflater.inflate(R.layout.message_left_alliance, null);
				}
				name = (TextView) view.findViewById(R.id.name);
			}

			ConversationMessage message = getMessage(position);

			TextView text = (TextView) view.findViewById(R.id.message_text);
			text.setText(message.getText());

			TextView timestamp = (TextView) view
					.findViewById(R.id.message_date);

			String date = formatTimestamp(message.getDate());

			// The sender name is shown only when it differs from the row above. A run of three
			// left messages from one sender shows the name once, on the first.
			if (name != null) {
				if (position == 0) {
					name.setText(message.getSenderName());
					name.setVisibility(View.VISIBLE);
				} else {
					ConversationMessage previousMessage = getMessage(position - 1);
					if (previousMessage.getSenderName().equals(
							(message.getSenderName()))) {
						name.setText("");
						name.setVisibility(View.GONE);
					} else {
						name.setText(message.getSenderName());
						name.setVisibility(View.VISIBLE);
					}
				}
			}

			// The date is hidden only when the row above is on the same side and formats to the
			// same text, for example two own messages both reading "2 hours ago". The first row
			// and each change of side always show it.
			if (position > 0
					&& getItemViewType(position) == getItemViewType(position - 1)) {
				ConversationMessage previousMessage = getMessage(position - 1);

				String previousDate = formatTimestamp(previousMessage
						.getDate());

				if (previousDate.equals(date)) {
					timestamp.setVisibility(View.GONE);
				} else {
					timestamp.setText(date);
					timestamp.setVisibility(View.VISIBLE);
				}
			} else {
				timestamp.setText(date);
				timestamp.setVisibility(View.VISIBLE);
			}

			return view;
		}

		public ConversationMessage getMessage(int position) {
			return messages.get(position);
		}

		@Override
		public int getItemViewType(int position) {
			// The result depends only on the sender name. A message from ownName is drawn on the
			// right even if it arrived through a refresh.
			return messages
					.get(position).getSenderName()
					.equals(ownName) ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		public void addMessages(List<ConversationMessage> messages) {
			if (messages == null) {
				return;
			}

			for (ConversationMessage m : messages) {
				// Duplicates are detected with ConversationMessage.equals. Skipped ones do not add
				// to newCount, so a refresh that returns only known messages leaves newCount
				// unchanged.
				if (this.messages.contains(m)) {
					continue;
				}
				this.messages.add(m);
				newCount++;
			}
			// The whole list is sorted again after each merge, so messages added in any order end
			// up in MessageComparator order.
			sortMessages();
		}

		public void sortMessages() {
			Collections.sort(messages, new MessageComparator(this));
		}

		public int getNewCount() {
			return newCount;
		}

		public void setNewCount(int newCount) {
			this.newCount = newCount;
		}

		// Relative time within the last day, the plain date otherwise.
		public String formatTimestamp(n time) {
			// When b() is false, the value of c() is multiplied by 60 000 and added to a(). When
			// b() is true, a() is used unchanged.
			int timeZoneOffset = 0;
			if (!time.b()) {
				timeZoneOffset = time.c();
			}

			long timestamp = time.a()
					+ timeZoneOffset * 60 * 1000;

			Date then = new Date(timestamp);

			long offset = System.currentTimeMillis() - then.getTime();

			// For example, a 30 000 ms offset gives the moment-ago text, 150 000 ms gives 2
			// minutes, 3.5 hours gives 3 hours, and 25 hours gives the dd.MM.yyyy date of the
			// adjusted timestamp.
			if (offset < 60 * 60 * 1000) {
				int minutes = (int) (offset / (1000 * 60));
				if (offset < 60 * 1000) {
					return getString(R.string.messages_moment_ago);
				}
				return getString(
						R.string.messages_minutes_ago,
						minutes);
			}

			if (offset < 24 * 60 * 60 * 1000) {
				int hours = (int) (offset / (1000 * 60 * 60));
				return getString(
						R.string.messages_hours_ago, hours);
			}

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"dd.MM.yyyy");

			return simpleDateFormat.format(new Date(timestamp));
		}
	}


	@Override
	public void onRefresh() {
		// A pull does nothing unless a model exists with a non-empty message id. That id is the
		// anchor passed to loadOlderAllianceMessages.
		if (model == null) {
			return;
		}
		String messageId = ((AllianceConversationEntity) model).getMessageId();
		if (messageId != null && !messageId.equals("")) {
			MessagesPresenter m = (MessagesPresenter) controller;
			m.loadOlderAllianceMessages(((AllianceConversationEntity) model).getMessageId());
		}
	}
}
