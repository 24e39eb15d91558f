/*
 * Shows a player's alliance war standings as an expandable list with a header group, an optional
 * active-war group and an optional finished-wars group. loadContent takes the WarRankingEntity
 * held in data and wraps it in WarRankingAdapter, which maps group positions to fixed ids (10, 11,
 * 12) and child ids (0, 1, 2). Those ids choose both the layout and the rows each view is filled
 * with. Each war row shows the two alliance names, the aggressor or the winner, the bounty
 * resources with a collect button, and a numbered participant list.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.mvp.BasePresenter;
import org.pelrirel.android.seasons.mvp.controller.AlliancePresenter;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.data.model.entity.AllianceWar;
import org.pelrirel.data.model.entity.ResourceReward;
import org.pelrirel.data.model.entity.WarParticipant;
import org.pelrirel.data.model.entity.WarRankingEntity;

public class WarRankingTabView extends TabView {
	/**
	 * Assigned in bindViews and used by loadContent, so bindViews has to run first.
	 */
	AnimatedExpandableListView expandableListView;

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	public AlliancePresenter createPresenter() {
		return new AlliancePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.war_ranking_view;
	}

	@Override
	protected void bindViews(View view) {
		expandableListView = (AnimatedExpandableListView) view
				.findViewById(R.id.exp_list_view);
	}

	@Override
	protected void loadContent() {
		// With no ranking entity there is nothing to show, so the user gets an error toast and the
		// view navigates back instead of building an empty adapter.
		if (data == null) {
			showToast(R.string.probem_occurred);
			goBack();
		} else {
			getArguments().putInt("EXTRA", 9);
			getArguments().putInt("TAB", 2);

			final WarRankingAdapter adapter = new WarRankingAdapter(
					(WarRankingEntity) data, getActivity(),
					getFragmentManager(), new ac(this));
			expandableListView.setAdapter(adapter);
			// Expansion runs after setAdapter because the list only knows its groups once the
			// adapter is attached; this makes every group open at start.
			for (int i = 0; i < adapter.getGroupCount(); i++)
				expandableListView.expandGroup(i);

			expandableListView.setOnGroupClickListener(new ad(this));
		}
	}

	@Override
	public boolean shouldShowTitle() {
		return false;
	}

	/**
	 * The parent view is cast to AllianceTabHostView, so this only works when the tab is hosted
	 * there; the flag is passed on as the host's reward-notification state.
	 */
	public void setProgressVisible(boolean visible) {

		((AllianceTabHostView) getParentView()).setHasRewardNotification(visible);

	}

	interface ItemActionListener {
		void onAction(String nameOwner, int war_id);
	}

	/**
	 * Group 0 is always the header. The active war, if present, sits at position 1, and the
	 * finished wars take the next position. Child ids 0, 1 and 2 identify header, active-war and
	 * finished-war rows and double as view types.
	 */
	class WarRankingAdapter extends AnimatedExpandableListView.ExpandableListAdapter {
		private WarRankingEntity rankingData;
		private LayoutInflater inflater;
		android.support.v4.app.o fragmentManager;
		ItemActionListener itemActionListener;
		Context context;

		public WarRankingAdapter(WarRankingEntity data, Context context,
				android.support.v4.app.o fragmentManager,
				ItemActionListener listener) {
			rankingData = data;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.fragmentManager = fragmentManager;
			itemActionListener = listener;
		}

		@Override
		public int getGroupCount() {
			// Starts at 1 for the header group. For example, an entity with an active war and a
			// finished-war list gives 3 groups, while one with only finished wars gives 2, with
			// finished wars at position 1.
			int count = 1;
			if (rankingData == null)
				count = 0;
			else {
				if (rankingData.getActiveWar() != null)
					++count;
				if (rankingData.getFinishedWars() != null)
					++count;
			}
			return count;
		}

		@Override
		public int getRealChildrenCount(int groupPosition) {
			// The header and the active war each have a single child. Finished wars get one child
			// per list entry, whether they sit at position 1 (no active war) or at position 2.
			int count = 0;
			if (rankingData != null) {
				if (groupPosition == 0)
					count = 1;
				else if (rankingData.getActiveWar() != null && groupPosition == 1)
					count = 1;
				else if (rankingData.getActiveWar() == null && groupPosition == 1)
					count = rankingData.getFinishedWars().size();
				else if (groupPosition == 2 && rankingData.getFinishedWars() != null)
					count = rankingData.getFinishedWars().size();
			}
			return count;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		// 10: header, 11: active war, 12: finished wars
		@Override
		public long getGroupId(int groupPosition) {
			// Resolves the position to a fixed id. With no active war, position 1 yields 12
			// (finished wars). With an active war, position 1 yields 11 and position 2 yields 12.
			return groupPosition == 0 ? 10 : rankingData.getActiveWar() != null && groupPosition == 1 ? 11 : 12;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Same mapping as getGroupId but to 0, 1 or 2. It ignores childPosition, so every
			// child in a group shares one id.
			return groupPosition == 0 ? 0 : rankingData.getActiveWar() != null && groupPosition == 1 ? 1 : 2;
		}

		@Override
		public int getRealChildTypeCount() {
			return 3;
		}

		@Override
		public int getRealChildType(int groupPosition, int childPosition) {
			// Reusing the child id as the view type keeps header rows and war rows of the two
			// kinds apart; this matches getRealChildTypeCount returning 3.
			return (int) getChildId(groupPosition, childPosition);
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view;
			if (getGroupId(groupPosition) == 10) {
				view = convertView;
				// Header and titled groups share recycled views. A convertView holding a title
				// view belongs to a titled group, so a fresh dummy_fix layout is inflated instead.
				if (view == null || view.findViewById(R.id.title) != null)
					view = inflater.inflate(R.layout.dummy_fix, null);
			} else {
				view = convertView;
				// The reverse check: a recycled view without a title is the header placeholder and
				// can't carry a title, so war_history_group_title is inflated.
				if (view == null || view.findViewById(R.id.title) == null)
					view = inflater.inflate(R.layout.war_history_group_title,
							null);
				TextView title = (TextView) view.findViewById(R.id.title);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.expand_indicator);
				// The title and arrow are only set when both views exist.
				if (title != null && imageView != null) {
					if (rankingData.getActiveWar() != null && groupPosition == 1)
						title.setText(context.getString(R.string.active_war));
					else
						title.setText(context.getString(R.string.finished_wars));

					if (isExpanded)
						imageView.setImageResource(R.drawable.arrow_down);
					else
						imageView.setImageResource(R.drawable.arrow_up);
				}
			}
			return view;
		}

		private void addBountyIcon(int imageResId, int bountyCount,
				LinearLayout bountyHolder) {
			// A zero amount adds nothing. Otherwise the TextView gets width 0 and weight 1, so all
			// icons in the holder share its width equally, and an amount of 250 is shown as "+250"
			// beside the drawable.
			if (bountyCount != 0) {
				TextView textView = new TextView(context);
				LayoutParams layoutParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 1.0f);
				textView.setLayoutParams(layoutParams);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				String value = String.format("+%d", bountyCount);
				textView.setTextColor(context.getResources().getColor(
						R.color.TextColorDark));
				textView.setText(value);
				textView.setCompoundDrawablesWithIntrinsicBounds(imageResId, 0,
						0, 0);
				textView.setCompoundDrawablePadding(context.getResources()
						.getDimensionPixelSize(R.dimen.dp2));
				bountyHolder.addView(textView);
			}
		}

		@Override
		public View getRealChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view;
			// The header row only wires its info icon when first inflated; a recycled header view
			// already has its listener.
			if (getGroupId(groupPosition) == 10
					&& getChildId(groupPosition, childPosition) == 0) {
				view = convertView;
				if (view == null) {
					int res = R.layout.war_ranking_title_item;
					view = inflater.inflate(res, parent, false);
					ImageView infoIcon = (ImageView) view
							.findViewById(R.id.icon);
					infoIcon.setOnClickListener(new ae(this));
				}
			} else {
				view = convertView;
				if (view == null)
					view = inflater.inflate(R.layout.war_ranking_child_item,
							parent, false);
				TextView ownAllianceNameText = (TextView) view
						.findViewById(R.id.own_alliance_name);
				TextView enemyAllianceNameText = (TextView) view
						.findViewById(R.id.enemy_alliance_name);
				TextView agressorText = (TextView) view
						.findViewById(R.id.agressor);
				LinearLayout bountyHolder = (LinearLayout) view
						.findViewById(R.id.bounty_holder);
				// Recycled rows still hold the previous war's bounty and participant views, so
				// both holders are emptied before refilling; without this, entries would pile up
				// on scroll.
				bountyHolder.removeAllViews();
				TextView resourcesTitle = (TextView) view
						.findViewById(R.id.resources_title);
				LinearLayout participantsHolder = (LinearLayout) view
						.findViewById(R.id.participants_group);
				participantsHolder.removeAllViews();

				Button collectBountyButton = (Button) view
						.findViewById(R.id.collect_bounty);

				AllianceWar alliance = null;
				// For the active war the label names the aggressor: the own alliance if
				// isOwnAllianceAggressor, otherwise the enemy, in the form (AGGRESSOR "name").
				if (getChildId(groupPosition, childPosition) == 1) {
					alliance = rankingData.getActiveWar();
					if (alliance.isOwnAllianceAggressor())
						agressorText.setText(String.format("(%s \"%s\")",
								context.getString(R.string.agressor)
										.toUpperCase(), alliance.getOwnAllianceName()));
					else
						agressorText.setText(String.format("(%s \"%s\")",
								context.getString(R.string.agressor)
										.toUpperCase(), alliance.getEnemyAllianceName()));
				} else if (getChildId(groupPosition, childPosition) == 2) {
					alliance = (AllianceWar) rankingData.getFinishedWars().get(childPosition);
					// Winner 1 names the own alliance and winner 2 the enemy. Any other value is
					// shown as a tie, with the whole "(tie)" string upper-cased.
					if (alliance.getWinner().intValue() == 1)
						agressorText.setText(String.format("(%s \"%s\")",
								context.getString(R.string.winner)
										.toUpperCase(), alliance.getOwnAllianceName()));
					else if (alliance.getWinner().intValue() == 2)
						agressorText.setText(String.format("(%s \"%s\")",
								context.getString(R.string.winner)
										.toUpperCase(), alliance.getEnemyAllianceName()));
					else
						agressorText.setText(String.format("(%s)",
								context.getString(R.string.tie)).toUpperCase());
				}

				if (alliance != null) {
					ownAllianceNameText.setText(alliance.getOwnAllianceName());
					enemyAllianceNameText.setText(alliance.getEnemyAllianceName());
					setupAllianceClick(enemyAllianceNameText, alliance);
					if (alliance.getBounties() != null && alliance.getBounties().size() > 0) {
						bountyHolder.setVisibility(View.VISIBLE);
						resourcesTitle.setVisibility(View.VISIBLE);
						addBounties(alliance, bountyHolder);
						collectBountyButton.setVisibility(View.VISIBLE);
						final String warKey = alliance.getWarKey();
						// The child position within its group is what gets passed along as the war
						// id, together with the war key.
						final int warId = childPosition;
						collectBountyButton
								.setOnClickListener(new af(this, warKey, warId));
					} else {
						bountyHolder.setVisibility(View.GONE);
						resourcesTitle.setVisibility(View.GONE);
						collectBountyButton.setVisibility(View.GONE);
						// Clearing the listener stops a recycled row with no bounties from keeping
						// a click handler from another war.
						collectBountyButton.setOnClickListener(null);
					}

					if (alliance.getParticipants() != null) {
						// Participants are numbered from 1 in list order, so the third entry shows
						// "3.". Each one gets its own freshly inflated view.
						int index = 1;
						for (WarParticipant participantData : alliance.getParticipants()) {
							View participantView = inflater
									.inflate(
											R.layout.war_ranking_participant_view,
											null);
							TextView position = (TextView) participantView
									.findViewById(R.id.position);
							position.setText(String.format("%d.", index++));
							TextView name = (TextView) participantView
									.findViewById(R.id.name);
							if (participantData.isHighlighted()) {
								// A highlighted participant's whole name is drawn at 1.1 times the
								// normal text size.
								Spannable spannable = new SpannableString(
										participantData.getName());
								spannable.setSpan(
										new RelativeSizeSpan(1.1f), 0,
										participantData.getName().length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								name.setText(spannable);
							} else {
								name.setText(participantData.getName());
							}
							TextView wins = (TextView) participantView
									.findViewById(R.id.wins);
							wins.setText(String.format("%d %s",
									participantData.getWins(),
									context.getString(R.string.wins)));
							participantsHolder.addView(participantView);
						}
					}
				}
			}
			return view;
		}

		private void setupAllianceClick(TextView enemyAllianceNameText,
				final AllianceWar alliance) {
			enemyAllianceNameText.setOnClickListener(new ag(this, alliance));
		}

		private void addBounties(AllianceWar alliance, LinearLayout bountyHolder) {
			for (ResourceReward s : alliance
					.getBounties()) {
				// Type 4 uses the wood drawable, 5 stone and 6 iron. Every other type, including
				// unknown ones, falls through to gold.
				if (s.getType().intValue() == 4) {
					addBountyIcon(R.drawable.wood, s.getAmount().intValue(),
							bountyHolder);
				} else if (s.getType().intValue() == 5) {
					addBountyIcon(R.drawable.stone, s.getAmount().intValue(),
							bountyHolder);
				} else if (s.getType().intValue() == 6) {
					addBountyIcon(R.drawable.iron, s.getAmount().intValue(),
							bountyHolder);
				} else {
					addBountyIcon(R.drawable.gold, s.getAmount().intValue(),
							bountyHolder);
				}
			}
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Rows are not selectable; interaction happens only through the listeners set on the
			// info icon, the enemy alliance name and the collect button.
			return false;
		}
	}
}
