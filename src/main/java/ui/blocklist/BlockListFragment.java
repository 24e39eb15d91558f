/*
 * Shows two lists of ignored players, one for private messages and one for chat, and builds both
 * from the model each time updateContent runs. Each row holds the player's name and a remove
 * button that calls the block-list service. Chat rows remove the chat ignore through
 * BlockListCallbackAlt, and message rows delete the block through BlockListCallback; both report
 * to the controller's listener. initViews must run first because updateContent looks up its views
 * inside the two section layouts stored there.
 */
package ui.blocklist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import blocklist.BlockListCallback;
import blocklist.BlockListCallbackAlt;
import blocklist.BlockListServiceCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.blockList.BlockListAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class BlockListFragment extends
		AbstractView<BlockListEntity, BlockListServiceCallback> {

	public LinearLayout pmIgnoreLayout;
	public LinearLayout chatIgnoreLayout;

	@Override
	public final String getTitleText() {
		return getLabel(R.string.block_list);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		pmIgnoreLayout = (LinearLayout) view
				.findViewById(R.id.pm_ignore_layout);
		chatIgnoreLayout = (LinearLayout) view
				.findViewById(R.id.chat_ignore_layout);

	}

	@Override
	public final void updateContent() {

		// ignored from messages section
		TextView title = (TextView) pmIgnoreLayout
				.findViewById(R.id.pm_ignore_list_title);
		title.setText(getString(R.string.ignored_from_messages));

		TextView  emptyPmListTextView = (TextView) pmIgnoreLayout
				.findViewById(R.id.empty_pm_ignore_list);
		LinearLayout pmIgnoredList = (LinearLayout) pmIgnoreLayout
				.findViewById(R.id.from_messages_ignored_list);

		// A null array shows the empty message; an empty non-null array instead shows an empty
		// visible list with the message hidden.
		if (model.getPlayers() != null) {

			emptyPmListTextView.setVisibility(View.GONE);
			// Clearing first keeps rows from piling up when updateContent runs again with a new
			// model.
			pmIgnoredList.removeAllViews();

			BlockListEntity.PlayersItem[] items = model.getPlayers();
			for (BlockListEntity.PlayersItem item : items) {
				View row = createBlockedPlayerRow(item, false);
				pmIgnoredList.addView(row);
			}
			pmIgnoredList.setVisibility(View.VISIBLE);

		} else {
			// display empty list message
			emptyPmListTextView.setText(R.string.block_list_no_ignored_players);
			emptyPmListTextView.setVisibility(View.VISIBLE);
			pmIgnoredList.setVisibility(View.GONE);
		}

		// ignored from chat section
		title = (TextView) chatIgnoreLayout
				.findViewById(R.id.chat_ignore_list_title);
		title.setText(getString(R.string.ignored_from_chat));

		TextView emptyChatListTextView = (TextView) chatIgnoreLayout
				.findViewById(R.id.empty_chat_ignore_list);
		LinearLayout chatIgnoredList = (LinearLayout) chatIgnoreLayout
				.findViewById(R.id.from_chat_ignored_list);

		// Follows the same rules as the messages section, but rows are built with isFromChat true
		// so their button removes the chat ignore.
		if (model.getPlayersFromChat() != null) {

			emptyChatListTextView.setVisibility(View.GONE);
			chatIgnoredList.removeAllViews();

			BlockListEntity.PlayersItem[] items = model
					.getPlayersFromChat();
			for (BlockListEntity.PlayersItem item : items) {
				View row = createBlockedPlayerRow(item, true);
				chatIgnoredList.addView(row);
			}
			chatIgnoredList.setVisibility(View.VISIBLE);

		} else {
			// display empty list message
			emptyChatListTextView.setText(R.string.block_list_no_ignored_players);
			emptyChatListTextView.setVisibility(View.VISIBLE);
			chatIgnoredList.setVisibility(View.GONE);
		}

	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_block_list;
	}

	public final View createBlockedPlayerRow(final BlockListEntity.PlayersItem item,
			final boolean isFromChat) {

		// Inflated with no parent, so the caller must add the row to a list.
		View blockedRow = View.inflate(requireContext(), R.layout.list_item_block_list,
				null);
		TextView blockedName = (TextView) blockedRow
				.findViewById(R.id.block_list_name);
		String namePrefix = item.getPlayerName();
		blockedName.setText(namePrefix);

		final Button button = (Button) blockedRow.findViewById(R.id.block_list_button);
		button.setText(getLabel(R.string.remove));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSoundFx();
				// The id comes from the item captured when the row was built.
				final int playerId = item.getPlayerId();
				// The flag fixed at row creation picks the call: removeIgnoreFromChat for chat
				// rows, deleteBlockedPlayer for the rest.
				if (isFromChat) {
					AsyncServiceFactory.createAsyncService(
							BlockListAsyncService.class,
							new BlockListCallbackAlt(controller.listener))
							.removeIgnoreFromChat(playerId);
				} else {
					AsyncServiceFactory.createAsyncService(
							BlockListAsyncService.class,
							new BlockListCallback(controller.listener))
							.deleteBlockedPlayer(playerId);
				}
			}
		});

		return blockedRow;
	}
}
