/*
 * Shows an alliance's war history in a tab as an animated expandable list. The list has a header
 * group, an optional active-war group and an optional finished-wars group. fetchWarHistory reads
 * ids and permission flags from the controller's VillageData and passes them to the
 * AlliancePresenter. setupContent casts the model field to WarHistoryList, builds
 * WarHistoryAdapter from it, expands every group and shows the search button only when no war is
 * active. The adapter turns group positions into row kinds through getChildId, and createChildView
 * fills recycled rows using those same ids.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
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
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.alliance.AlliancePresenter;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.shared.model.entity.ResourceReward;
import org.pelrirel.shared.model.entity.VillageData;
import org.pelrirel.shared.model.entity.War;
import org.pelrirel.shared.model.entity.WarHistoryList;

public class WarHistoryView extends TabView {
	
	/**
	 * searchLabel holds the button's text from the layout, so setupContent can restore it after it
	 * has been switched to the attack label.
	 */
	private Button searchButton;
	private CharSequence searchLabel;
	AnimatedExpandableListView expandableListView;

	@Override
	public BasePresenter createPresenter() {
		return createWarHistoryPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.war_history_layout;
	}
	
	/**
	 * createPresenter returns this, and fetchWarHistory casts the presenter to AlliancePresenter,
	 * so an override must still return one.
	 */
	public AlliancePresenter createWarHistoryPresenter() {
		return new AlliancePresenter();
	}

	@Override
	protected boolean isAutoRefresh() {
		return true;
	}

	@Override
	protected void initViews(View root) {
		expandableListView = (AnimatedExpandableListView) root
				.findViewById(R.id.exp_list_view);
		searchButton = (Button) root.findViewById(R.id.search);
		// The label is read here, before setupContent can call setText on the button.
		searchLabel = searchButton.getText();
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setupContent() {
		// With no model nothing is bound; the user sees an error message and the view goes back.
		if (model == null) {
			showMessage(R.string.probem_occurred);
			goBack();
		}
		else {
			// getArguments must be non-null here, or these puts throw.
			getArguments().putInt("EXTRA", 8);
			getArguments().putInt("TAB", 2);
			WarHistoryAdapter adapter = new WarHistoryAdapter((WarHistoryList) model, getActivityContext(), getFragmentManager());
			expandableListView.setAdapter(adapter);
			// Every group is expanded at once, so all rows are visible without a tap; the count is
			// between one and three.
			for(int i=0; i < adapter.getGroupCount(); i++){
				expandableListView.expandGroup(i);
			}
			expandableListView.setOnGroupClickListener(new GroupClickListener(this));
			// With an active war the text becomes the attack label but the button is hidden.
			// Without one, the original label is restored and the button shown, so a view reused
			// after a war ended looks right.
			if(((WarHistoryList) model).getActiveWar() != null) {
				searchButton.setText(R.string.attack);
				searchButton.setVisibility(View.GONE);
			}
			else {
				searchButton.setText(searchLabel);
				searchButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.wars);
	}

	class WarHistoryAdapter extends AnimatedExpandableListView.ExpandableListAdapter {

	    private LayoutInflater inflater;

	    private WarHistoryList warHistory;
	    Context context;
	    android.support.v4.app.o fragmentManager;

	    /**
	     * The context must be non-null; it supplies the inflater, string resources and colors used
	     * when binding rows.
	     */
	    public WarHistoryAdapter(WarHistoryList _warHistory, Context _context, android.support.v4.app.o _fragmentManager) {
	    	warHistory = _warHistory;
	        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        context = _context;
	        fragmentManager = _fragmentManager;
	    }

	    /**
	     * Children per group: the header group always has one; group 1 has one when a war is
	     * active, otherwise it holds the finished list; group 2 is the finished list. For example,
	     * an active war plus three finished wars gives counts 1, 1 and 3.
	     */
	    @Override
	    public int countGroupChildren(int groupPosition) {
	    	if(warHistory == null)
	    		return 0;
	    	else if(groupPosition == 0)
	    		return 1;
	    	else if(warHistory.getActiveWar() != null && groupPosition == 1)
	    		return 1;
	    	else if(warHistory.getActiveWar() == null && groupPosition == 1)
	    		return warHistory.getFinishedWars().size();
	    	else if(groupPosition == 2 && warHistory.getFinishedWars() != null)
	    		return warHistory.getFinishedWars().size();
	    	else return 0;
	    }

	    @Override
	    public Object getGroup(int groupPosition) {
	        return null;
	    }

	    @Override
	    public Object getChild(int groupPosition, int childPosition) {
	        return null;
	    }

	    @Override
	    public long getGroupId(int groupPosition) {
	    	// The group id only separates the header group (0) from the titled groups (1);
	    	// getGroupView picks its layout from it.
	    	return groupPosition == 0 ? 0 : 1;
	    }

	    // 0 = header row, 1 = active war, 2 = finished war
	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
	    	// The id comes from the group position alone and childPosition is ignored. With no
	    	// active war, group 1 yields 2, so it is bound as a finished war.
	    	return groupPosition == 0 ? 0 : warHistory.getActiveWar() != null && groupPosition == 1 ? 1 : 2;
	    }

	    @Override
	    public int getChildViewTypeCount() {
	        return 3;
	    }

	    @Override
	    public int getChildViewType(int groupPosition, int childPosition) {
	        // The child id is returned as the view type, giving one type for each of the three
	        // kinds that getChildViewTypeCount declares.
	        return (int) getChildId(groupPosition, childPosition);
	    }

	    @Override
	    public boolean hasStableIds() {
	        return false;
	    }

	    @Override
	    public int getGroupCount() {
	    	if(warHistory == null)
	    		return 0;
	    	else {
	    		// The header always counts, and one is added for an active war and one for a
	    		// non-null finished list. For example, no active war with a finished list gives 2.
	    		int count = 1;
	    		if(warHistory.getActiveWar() != null)
	    			count++;
	    		if(warHistory.getFinishedWars() != null)
	    			count++;
	    		return count;
	    	}
	    }

	    @Override
	    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup _parent) {
	        if(getGroupId(groupPosition) == 0) {
	            // The presence of R.id.title tells the two group layouts apart. A recycled titled
	            // view is replaced for the header, and an untitled one is replaced for the other
	            // groups.
	            if(convertView == null || convertView.findViewById(R.id.title) != null)
					convertView = inflater.inflate(R.layout.dummy_fix, null);
	        }
	        else {
	            if(convertView == null || convertView.findViewById(R.id.title) == null)
					convertView = inflater.inflate(R.layout.war_history_group_title, null);
	            TextView titleTextView = (TextView) convertView.findViewById(R.id.title);
	            ImageView expandIndicator = (ImageView) convertView.findViewById(R.id.expand_indicator);
	            if (titleTextView != null && expandIndicator != null) {
		            // Only group 1 with an active war gets the active title; every other titled
		            // group is labeled as finished wars.
		            if(warHistory.getActiveWar() != null && groupPosition == 1)
		            	titleTextView.setText(context.getString(R.string.active_war));
		            else
		            	titleTextView.setText(context.getString(R.string.finished_wars));
	                if (isExpanded) {
	                    expandIndicator.setImageResource(R.drawable.arrow_down);
	                } else {
	                    expandIndicator.setImageResource(R.drawable.arrow_up);
	                }
	            }
        	}
	        return convertView;
	    }
	    
	    /**
	     * Zero amounts add no row. A row is two equal halves (weight sum 2, each weight 1): the
	     * resource name with its icon on the left and the amount on the right. With send true, 150
	     * shows as "+150" in the dark color; with send false, it shows as "150" in the negative
	     * color.
	     */
	    private void addResourceRow(int resourceName, int resourceIcon, int amount, boolean send, LinearLayout bountyHolder) {
	    	if(amount != 0) {
				LinearLayout rewardLayout = new LinearLayout(context);
				rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
				rewardLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				rewardLayout.setWeightSum(2);
				rewardLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp5));
				rewardLayout.setGravity(Gravity.CENTER_VERTICAL);
				
				TextView rewardContent = new TextView(context);
				rewardContent.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				rewardContent.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				rewardContent.setCompoundDrawablesWithIntrinsicBounds(resourceIcon, 0, 0, 0);
				rewardContent.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dp2));
				rewardContent.setText(resourceName);
				rewardLayout.addView(rewardContent);

				TextView rewardAmount = new TextView(context);
				rewardAmount.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				rewardAmount.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				String amountText = null;
				if(send) {
					amountText = String.format("+%d", amount);
					rewardAmount.setTextColor(context.getResources().getColor(R.color.TextColorDark));
				}
				else {
					amountText = String.format("%d", amount);
					rewardAmount.setTextColor(context.getResources().getColor(R.color.TextColorNegative));
				}
				rewardAmount.setText(amountText);
				rewardLayout.addView(rewardAmount);
				
				bountyHolder.addView(rewardLayout);
			}
		}

	    @Override
	    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup _parent) {
	 		if(groupPosition == 0) {
	 			// The header row is inflated and given its icon listener only when there is no
	 			// convertView, so a recycled header keeps the listener it already has.
	 			if(convertView == null) {
		            convertView = inflater.inflate(R.layout.war_history_title_item, null);
		            ((ImageView) convertView.findViewById(R.id.icon)).setOnClickListener(new IconClickListener(this));
	 			}
	        }
			else {
				if(convertView == null)
					convertView = inflater.inflate(R.layout.war_history_child_item, null);
				TextView ownAlliance = (TextView) convertView.findViewById(R.id.own_alliance_name);
				TextView secondAlliance = (TextView) convertView.findViewById(R.id.enemy_alliance_name);
				TextView agressor = (TextView) convertView.findViewById(R.id.agressor);
				TextView timeLeft = (TextView) convertView.findViewById(R.id.time_left);
				TextView timeLeftValue = (TextView) convertView.findViewById(R.id.time_left_amount);
				TextView win = (TextView) convertView.findViewById(R.id.wins_amount);
				TextView loss = (TextView) convertView.findViewById(R.id.losses_amount);
				TextView rewards = (TextView) convertView.findViewById(R.id.match_resources_title);
				LinearLayout bountyHolder = (LinearLayout) convertView.findViewById(R.id.bounty_holder);
				// addResourceRow appends to this holder, so it is cleared first; otherwise a
				// recycled row would keep the rewards of the war it showed before.
				bountyHolder.removeAllViews();
				if(getChildId(groupPosition, childPosition) == 1) {
					War activeWar = warHistory.getActiveWar();
					ownAlliance.setText(activeWar.getOwnAllianceName());
					secondAlliance.setText(activeWar.getEnemyAllianceName());
					bindAllianceClick(secondAlliance, activeWar);
					if(activeWar.isOwnAllianceAggressor()) {
						// The aggressor label names whichever alliance isOwnAllianceAggressor
						// points to.
						agressor.setText(String.format("(%s \"%s\")", context.getString(R.string.agressor).toUpperCase(), activeWar.getOwnAllianceName()));
					}
					else {
						agressor.setText(String.format("(%s \"%s\")", context.getString(R.string.agressor).toUpperCase(), activeWar.getEnemyAllianceName()));
					}
					// Visibility is set explicitly both here and in the finished branch, because a
					// recycled view may have been used for the other kind of row.
					timeLeft.setVisibility(View.VISIBLE);
					timeLeftValue.setVisibility(View.VISIBLE);
					timeLeftValue.setText(formatTimeLeft(activeWar.getTimeLeft()));
					win.setText(activeWar.getWins().toString());
					loss.setText(activeWar.getLosses().toString());
					rewards.setVisibility(View.GONE);
					bountyHolder.setVisibility(View.GONE);
				}
				else {
					if(getChildId(groupPosition, childPosition) == 2) {
						boolean isWinner = false;
						// childPosition indexes the finished list directly; it lines up with the
						// child count taken from the same list.
						War finishedWar = warHistory.getFinishedWars().get(childPosition);
						ownAlliance.setText(finishedWar.getOwnAllianceName());
						secondAlliance.setText(finishedWar.getEnemyAllianceName());
						bindAllianceClick(secondAlliance, finishedWar);
						// Winner 1 means the own alliance won and 2 means the enemy won; any other
						// value is shown as a tie. isWinner is true only in the first case, and it
						// becomes the send flag, so only a win shows the amounts with a plus sign
						// in the dark color.
						if(finishedWar.getWinner() == 1) {
							agressor.setText(String.format("(%s \"%s\")", context.getString(R.string.winner).toUpperCase(), finishedWar.getOwnAllianceName()));
							rewards.setText(R.string.rewards);
							isWinner = true;
						}
						else {
							if(finishedWar.getWinner() == 2) {
								agressor.setText(String.format("(%s \"%s\")", context.getString(R.string.winner).toUpperCase(), finishedWar.getEnemyAllianceName()));
								rewards.setText(R.string.loses);
							}
							else {
								agressor.setText(String.format("(%s)", context.getString(R.string.tie)).toUpperCase());
								rewards.setText(R.string.loses);
							}
						}
						timeLeft.setVisibility(View.GONE);
						timeLeftValue.setVisibility(View.GONE);
						win.setText(finishedWar.getWins().toString());
						loss.setText(finishedWar.getLosses().toString());
						// The rewards title and holder are shown only for a non-null, non-empty
						// reward list.
						if(finishedWar.getResourceRewards() != null && finishedWar.getResourceRewards().size() > 0) {
							rewards.setVisibility(View.VISIBLE);
							bountyHolder.setVisibility(View.VISIBLE);
							addResourceRewards(finishedWar, bountyHolder, isWinner);
						}
						else {
							rewards.setVisibility(View.GONE);
							bountyHolder.setVisibility(View.GONE);
						}
					}
				}
			}
			
	        return convertView;
	    }

	    private void bindAllianceClick(TextView secondAlliance, War war) {
			secondAlliance.setOnClickListener(new AllianceClickListener(this, war));
		}

		/**
		 * Type 4 maps to wood, 5 to stone and 6 to iron; any other type is shown as gold.
		 */
		private void addResourceRewards(War finishedWar, LinearLayout bountyHolder, boolean send) {
			for(ResourceReward reward : finishedWar.getResourceRewards()) {
				if(reward.getType() == 4) {
					addResourceRow(R.string.wood, R.drawable.wood, reward.getAmount(), send, bountyHolder);
				}
				else
					if(reward.getType() == 5) {
						addResourceRow(R.string.stone, R.drawable.stone, reward.getAmount(), send, bountyHolder);
					}
					else
						if(reward.getType() == 6) {
							addResourceRow(R.string.iron, R.drawable.iron, reward.getAmount(), send, bountyHolder);
						}
						else
							addResourceRow(R.string.gold, R.drawable.gold, reward.getAmount(), send, bountyHolder);
			}
		}

		/**
		 * The value is in milliseconds. Whole days are taken first (86,400,000 ms each), then
		 * hours from the remainder, and minutes only when both are zero. Seconds are dropped. For
		 * example, 90,000,000 ms gives 1 day and 1 hour; 150,000 ms gives 2 minutes; 30,000 ms
		 * gives 0 minutes with the singular minute label.
		 */
		private String formatTimeLeft(Long timeLeft) {
			String timeLeftValue = null;
			// The product is 86,400,000, which fits in an int before it is widened to long.
			long timeUnit = 1000 * 60 * 60 * 24;
			Long days = timeLeft / timeUnit;
			timeLeft = timeLeft % timeUnit;
			timeUnit /= 24;
			Long hours = timeLeft / timeUnit;
			timeLeft = timeLeft % timeUnit;
			
			if(days > 0) {
				String daysName = null;
				if(days > 1)
					daysName = context.getString(R.string.days_plain);
				else
					daysName = context.getString(R.string.days_plain);
				// When there are days, the hours are appended only if nonzero, so 2 days and 0
				// hours shows just the days.
				if(hours > 0) {
					String hoursName = null;
					if(hours > 1)
						hoursName = context.getString(R.string.hours_plain);
					else
						hoursName = context.getString(R.string.hour_plain);
					timeLeftValue = String.format("%d %s %d %s", days, daysName, hours, hoursName);
				}
				else {
					String hoursName = null;
					if(hours > 1)
						hoursName = context.getString(R.string.hours_plain);
					else
						hoursName = context.getString(R.string.hour_plain);
					timeLeftValue = String.format("%d %s", days, daysName);
				}
			} else if(hours > 0) {
				String hoursName = null;
				if(hours > 1)
					hoursName = context.getString(R.string.hours_plain);
				else
					hoursName = context.getString(R.string.hour_plain);
				timeLeftValue = String.format("%d %s", hours, hoursName);
			}
			else {
				// The unit becomes 60,000 ms, one minute, and is applied to the remainder left
				// after whole hours were removed.
				timeUnit /= 60;
				Long minutes = timeLeft / timeUnit;
				String minutesName = null;
				if(minutes > 1)
					minutesName = context.getString(R.string.minutes_plain);
				else
					minutesName = context.getString(R.string.minute_plain);
				timeLeftValue = String.format("%d %s", minutes, minutesName);
			}
			return timeLeftValue;
		}

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        // Rows are never selectable; taps are handled by the listeners set on the header icon
	        // and the enemy alliance name.
	        return false;
	    }

	}
	
	/**
	 * The controller's model must be a VillageData with a city and a player. The player, city and
	 * village ids and three permission flags are passed to loadWarHistory in that order.
	 */
	final void fetchWarHistory() {
		VillageData villageData = (VillageData) getController().getModel();
		int cityId = villageData.getCity().getId();
		int villageId = villageData.getVillageId();
		int playerId = villageData.getPlayer().getId();
		boolean hasAllyRestrictedPermission = villageData.hasAllyRestrictedPermission();
		boolean isWorldCup = villageData.isWorldCup();
		boolean hasDiplomacyPermission = villageData.hasDiplomacyPermission();
		((AlliancePresenter) presenter).loadWarHistory(playerId, cityId, villageId, isWorldCup, hasAllyRestrictedPermission, hasDiplomacyPermission);
	}
	
	@Override
	public boolean isStateRetained() {
		return true;
	}
}
