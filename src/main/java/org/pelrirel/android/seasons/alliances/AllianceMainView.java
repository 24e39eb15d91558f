/*
 * Shows an alliance's home screen as a fixed four-row menu (members, treasury, administration,
 * profile) and sends a tap on each row to the matching AlliancePresenter call. The rows carry no
 * data of their own: the row index picks the title, icon and description, which are read from the
 * AllianceData held in data. setup records how the screen was opened and fills members with
 * everyone in the alliance; the administration row uses that list to find the current player's
 * rank. onRefresh uses the opening flags to go back instead of reloading.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.alliance.AlliancePresenter;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabListView;
import org.pelrirel.data.model.entity.AllianceData;
import org.pelrirel.data.model.entity.AllianceMember;
import org.pelrirel.data.model.entity.TabListEntry;

public class AllianceMainView extends TabListView {
	private ArrayList<AllianceMember> members;
	private boolean openedFromLeaderboard;
	private boolean openedFromSearch;

	@Override
	protected Object[] getItems() {
		// Only the array length matters here: createEntries returns four null slots, and each row
		// is drawn from its position alone.
		return createEntries();
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	protected void onItemAction(View item, int position, Object data) {
		bindItem(item, position, (TabListEntry) data);
	}

	@Override
	protected void onItemBind(View item, int position, Object data) {
		handleItemAction(item, position, (TabListEntry) data);
	}

	@Override
	protected void initViews(View fragmentView) {
		super.initViews(fragmentView);
		final RelativeLayout listViewHolder = (RelativeLayout) fragmentView.findViewById(R.id.listView_holder);
		listViewHolder.setClipChildren(true);
		listViewHolder.setClipToPadding(true);

		// setup reads the AllianceData, so it runs here only once data has been set.
		if (data != null) {
			setup();
		}
	}

	protected void handleItemAction(View item, int position, TabListEntry entry) {
		// The current player is looked up on every tap, although only the administration row reads
		// the result.
		AllianceMember member = AllianceMemberUtil.findMember(SessionUtils.getCurrentPlayerKey(), members);

		switch (position) {
		case 0:
			((AlliancePresenter) presenter).openMembers((AllianceData) data, new Bundle());
			break;
		case 1:
			((AlliancePresenter) presenter).openTreasury((AllianceData) data);
			break;
		case 2:
			int position2 = member.getPosition();
			// This is true for ranks 1 and 2 only. For example, rank 2 gives true, while rank 3 or
			// 0 gives false.
			boolean wrongPermission = position2 <= 2 && position2 > 0;
			((AlliancePresenter) presenter).openAdministration((AllianceData) data, wrongPermission);
			break;
		case 3:
			((AlliancePresenter) presenter).openProfile((AllianceData) data);
			break;
		default:
			break;
		}
	}

	private void refreshItems() {
		// Appends the leader, then generals, members and applicants, skipping any list that is
		// null. It does not clear members, so setup creates a fresh list just before calling it.
		members.add(((AllianceData) data).getLeader());
		if (((AllianceData) data).getGenerals() != null) {
			members.addAll(((AllianceData) data).getGenerals());
		}
		if (((AllianceData) data).getMembers() != null) {
			members.addAll(((AllianceData) data).getMembers());
		}
		if (((AllianceData) data).getApplicants() != null) {
			members.addAll(((AllianceData) data).getApplicants());
		}
	}

	@Override
	public boolean usesPaging() {
		return false;
	}

	@Override
	protected void setup() {
		getController().setFlag(true);
		Bundle args = k();
		// Each flag reads as false when its key is absent, and together they decide where
		// onRefresh goes.
		openedFromLeaderboard = args.getBoolean("opened_from_leatherboard");
		openedFromSearch = args.getBoolean("opened_from_search");

		super.setup();

		// The list is built only after super.setup returns, so members is still null during that
		// call.
		members = new ArrayList<>();
		refreshItems();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_alliance_main;
	}

	@Override
	protected int getItemLayout() {
		return R.layout.view_alliance_main_list_item;
	}

	/**
	 * Creates the list items entities.
	 */
	protected TabListEntry[] createEntries() {
		TabListEntry[] entries = new TabListEntry[4];
		return entries;
	}

	/**
	 * Binds the item view to the data.
	 */
	protected void bindItem(View rowView, int position, TabListEntry data) {
		RelativeLayout item = (RelativeLayout) rowView.findViewById(R.id.item);
		int firstPadding = m().getDimensionPixelSize(R.dimen.dp5);
		int secondPadding = m().getDimensionPixelSize(R.dimen.dp7);
		// Only the first row gets the extra dp7 top padding. Every row gets dp5 side padding and
		// no bottom padding.
		if (position == 0) {
			item.setPadding(firstPadding, secondPadding, firstPadding, 0);
		} else {
			item.setPadding(firstPadding, 0, firstPadding, 0);
		}

		TextView titleView = (TextView) rowView.findViewById(R.id.title);
		setTextSize(titleView, 12);
		titleView.setText(getItemTitle(position));

		ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
		imageView.setImageResource(getItemIcon(position));

		TextView descrView = (TextView) rowView.findViewById(R.id.description);
		descrView.setText(getItemDescription(position));

		ImageView separator = (ImageView) rowView.findViewById(R.id.separator);
		// Row 3 is the last of the four, so its separator is hidden but still takes up its space
		// (INVISIBLE rather than GONE).
		if (position == 3) {
			separator.setVisibility(View.INVISIBLE);
		} else {
			separator.setVisibility(View.VISIBLE);
		}

	}

	private String getItemTitle(int position) {
		String titleText;
		switch (position) {
		case 0:
			titleText = b(R.string.alliance_members);
			break;
		case 1:
			titleText = b(R.string.alliance_treasury);
			break;
		case 2:
			titleText = b(R.string.alliance_administration);
			break;
		// The default branch serves row 3 and any index beyond it.
		default:
			titleText = b(R.string.profile);
			break;
		}
		return titleText;
	}

	private int getItemIcon(int position) {
		int iconId;
		switch (position) {
		case 0:
			iconId = R.drawable.members_icon;
			break;
		case 1:
			iconId = R.drawable.treasury_icon;
			break;
		case 2:
			iconId = R.drawable.administration_icon;
			break;
		default:
			iconId = R.drawable.alliance_profile_icon;
			break;
		}
		return iconId;
	}

	private String getItemDescription(int position) {
		String description;
		switch (position) {
		case 0:
			// Fills the members-count format with the current member count and the maximum.
			description = LocaleUtils.format(b(R.string.alliance_members_count), ((AllianceData) data).getMembersCount(),
					((AllianceData) data).getMaxMembers());
			break;
		case 1:
			description = b(R.string.donate_resources);
			break;
		case 2:
			// Maps the stored join type id back to an AlliancePosition so its label can be shown.
			description = b(AlliancePosition.fromId(((AllianceData) data).getSettings().getJoinType()).getTextResId());
			break;
		default:
			// Row 3 reads as the leader label followed by the leader's name.
			description = LocaleUtils.format("%s %s", b(R.string.position_leader),
					((AllianceData) data).getLeader().getName());
			break;
		}
		return description;
	}

	@Override
	protected String getSubtitle() {
		return "";
	}

	public AlliancePresenter createPresenter() {
		return new AlliancePresenter();
	}

	@Override
	public void onRefresh() {
		// The leaderboard flag wins when both flags are set; only a screen opened from neither
		// place falls through to the normal refresh.
		if (openedFromLeaderboard) {
			((AlliancePresenter) presenter).backToLeaderboard();
		} else if (openedFromSearch) {
			navigateBack();
		} else {
			super.onRefresh();
		}
	}
}
