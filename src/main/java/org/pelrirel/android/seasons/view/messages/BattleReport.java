/*
 * Shows one battle report. initViews binds the widgets and starts loadBattleData on a new thread
 * through BattleDataLoader. updateContent reads the BattleReport2 model and, from whether the
 * current user was the attacker and whether the attacker won, fills the result text, title, image,
 * bounty rows, lost units, replay button and weather. The buttons hand off to MessagesPresenter to
 * open the replay, open the opponent's profile, or start revenge. Revenge is first checked against
 * the battle lock and the fragment arguments and may go through a confirmation dialog.
 */
package org.pelrirel.android.seasons.view.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.api.model.entity.ArmyUnit;
import org.pelrirel.api.model.entity.BattleReport2;
import org.pelrirel.api.model.entity.MenuData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.MessagesPresenter;
import org.pelrirel.android.seasons.dialogs.BaseDialog;
import org.pelrirel.android.seasons.dialogs.ConfirmationDialog;
import org.pelrirel.android.seasons.dialogs.Dialog2;
import org.pelrirel.android.seasons.util.AccountUtil;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.battles.LostUnitsAdapter;
import org.pelrirel.android.seasons.view.battles.WeatherHelper;

public class BattleReport extends BaseView implements  MessagesTabHost.MessageTabListener {
	private Button revengeButton;
	private Button replayButton;
	private Button viewProfileButton;
	private TextView leaderboardNameView;
	private TextView lossesView;
	private TextView bountyView;
	private LinearLayout bountyHolder;
	private GridView resultGrid;
	private BattleReport2 battleData;
	/**
	 * True when the attacker's name equals the session username. It picks which side's happiness,
	 * names and sign rules apply.
	 */
	private boolean isOwnAttack;
	/**
	 * Holds isAttackerVictorious(), so on the user's own attack true is a win, and on a defence
	 * true is a loss.
	 */
	private boolean wasDefeated;
	private String opponentName;
	private TextView weatherView;
	protected  boolean isBattleView;
	private boolean isGoldMonthly;
	private TextView resultView;
	private ImageView reportImage;
	private TextView resultTitleView;
	private TextView protectionView;
	private TextView protectionTimeView;
	/**
	 * Passed to ConfirmationDialog when revenge needs confirmation.
	 */
	long bountyAmount;
	String locationName;
 
	
	@Override
	public BasePresenter getController() {
		return createController();
	}

	@Override
	public MenuData getMenuData() {
		return null;
	}
 

	@Override
	protected int getLayoutId() {
		return R.layout.view_battle;
	}

	public MessagesPresenter createController() {
		return new MessagesPresenter();
	}

	@Override
	protected boolean hasHeader() {
		return true;
	}

	@Override
	protected void initViews(View v) {
		isBattleView=true;
		setRefreshable(false);
		resultView = (TextView) v.findViewById(R.id.battle_result);
		revengeButton = (Button) v.findViewById(R.id.revenge_button);
		replayButton = (Button) v.findViewById(R.id.replay_button);
		viewProfileButton = (Button) v.findViewById(R.id.view_profile_button);
		replayButton.setOnClickListener(this);
		revengeButton.setOnClickListener(this);
		viewProfileButton.setOnClickListener(this);
		leaderboardNameView = (TextView) v.findViewById(R.id.leaderboard_name);
		lossesView = (TextView) v.findViewById(R.id.losses_identyfier);
		resultGrid = (GridView) v.findViewById(R.id.result_holder);
		bountyView = (TextView) v.findViewById(R.id.bounty_identyfier);
		bountyHolder = (LinearLayout) v.findViewById(R.id.bounty_holder);
		reportImage = (ImageView) v.findViewById(R.id.img_battle_report);
		 
		resultTitleView = (TextView)v.findViewById(R.id.battle_result_title);
		protectionView =  (TextView)v.findViewById(R.id.protection);
		protectionTimeView =  (TextView)v.findViewById(R.id.protection_time);
		locationName = AccountUtil.getLocationName(getActivity());
		weatherView = (TextView) v.findViewById(R.id.weather_name);
		// All views are bound before the loader thread starts.
		loadBattleData();
		 
	}
	 
	
	protected void loadBattleData() {
		Thread t = new Thread(new BattleDataLoader(this));
		t.start();
	}

	@Override
	protected void updateContent() {
		if (model instanceof BattleReport2) {
			battleData = (BattleReport2) model;
		}
		// When the model is not a BattleReport2, battleData keeps whatever it held before.
		isGoldMonthly = battleData.isGoldMonthly();
		if(isGoldMonthly) {
			viewProfileButton.setVisibility(View.GONE);
		}else {
			viewProfileButton.setVisibility(View.VISIBLE);
		}
		String currentUser = SessionUtils.getUsername();
		String username = battleData.getAttackerName();

		isOwnAttack = username.equals(currentUser);
		wasDefeated = battleData.isAttackerVictorious();
		opponentName = "";
		String resultSubject = null;
		String leaderboardName = null;
		int militaryPoints = 0;
		int happiness = 0;
		boolean isFieldBattle = false;
		isFieldBattle=battleData.isFieldBattle();
		int imageRes = 0;
		int protectionTime=0;
		// The protection text is 4 for a field battle and 10 for any other battle. It stays hidden
		// unless the defence-lost branch makes it visible.
		if(isFieldBattle) {
			protectionTime=4;
		}else {
			protectionTime=10;
		}
		protectionTimeView.setText(protectionTime+"");
		// There are four outcomes. An own attack that won gives the won text and victory_attack,
		// and an own attack that lost gives the lost text and defeat. A defence the attacker won
		// gives the lost text, defeat and the protection lines, and a defence the attacker lost
		// gives the won text and victory_defense.
		if (isOwnAttack) {
			happiness=battleData.getAttackerHappiness();
			opponentName = battleData.getDefenderName();
			resultSubject = battleData.getDefenderProvince();
			leaderboardName = battleData.getDefenderLeaderboardName();
			if (wasDefeated) {
				militaryPoints=battleData.getMilitaryPointsWon();
				showResult(
						resultSubject,
						getString(isFieldBattle ? R.string.won_field_battle
								: R.string.won_siege_battle),
								getResources().getColor(R.color.TextColorPositive),
								leaderboardName);
				// The second argument is true exactly when the attacker won. That adds the
				// looted-resource section, with bonus amounts only for the user's own attack.
				fillResults(getString(R.string.bounty_reward), true, isOwnAttack, militaryPoints, happiness);
				resultTitleView.setText(R.string.victory);
				imageRes=R.drawable.victory_attack;

			} else {
				militaryPoints=battleData.getMilitaryPointsLost();
				showResult(
						resultSubject,
						getString(isFieldBattle ? R.string.lost_field_battle
								: R.string.lost_siege_battle),
								getResources().getColor(R.color.TextColorNegative),
								leaderboardName);
				fillResults(getString(R.string.bounty_lost), false, isOwnAttack, militaryPoints, happiness);
				resultTitleView.setText(R.string.defeat);
				imageRes=R.drawable.defeat;
			}
		} else {
			happiness=battleData.getDefenderHappiness();
			opponentName = battleData.getAttackerName();
			resultSubject = battleData.getAttackerProvince();
			leaderboardName = battleData.getAttackerLeaderboardName();
			// Revenge can only appear on reports where the user defended, and only when the report
			// allows it.
			if(battleData.canRevenge()) {
				revengeButton.setVisibility(View.VISIBLE);
			}
			if (wasDefeated) {
				militaryPoints=battleData.getMilitaryPointsLost();
				showResult(
						resultSubject,
						getString(isFieldBattle ? R.string.lost_field_battle
								: R.string.lost_siege_battle),
								getResources().getColor(R.color.TextColorNegative),
								leaderboardName);
				fillResults(getString(R.string.bounty_lost), true, isOwnAttack, militaryPoints, happiness);
				resultTitleView.setText(R.string.defeat);
				protectionView.setVisibility(View.VISIBLE);
				protectionTimeView.setVisibility(View.VISIBLE);
				imageRes=R.drawable.defeat;
			
			} else {
				militaryPoints=battleData.getMilitaryPointsWon();
				showResult(
						resultSubject,
						getString(isFieldBattle ? R.string.won_field_battle
								: R.string.won_siege_battle),
								getResources().getColor(R.color.TextColorPositive),
								leaderboardName);
				fillResults(getString(R.string.bounty_reward), false, isOwnAttack, militaryPoints, happiness);
				imageRes=R.drawable.victory_defense;
				resultTitleView.setText(R.string.victory);
			}
		}
		reportImage.setImageResource(imageRes);
		fillArmyList();
		if(battleData.getReplayId() !=null) {
			replayButton.setVisibility(View.VISIBLE);
			// The flag is removed after its message shows, so the same arguments bundle does not
			// repeat the message when content updates again.
			if(getArguments().containsKey("replay_unavailable")) {
				showMessage(R.string.battle_replay_unavailable);
				getArguments().remove("replay_unavailable");
			}
			
		}
		int weatherResource = WeatherHelper.getWeatherName(
				battleData.getWeather());
		weatherView.setText(getString(weatherResource));
	}
	@Override
	protected String getTitle() {
		return getString(R.string.report);
	}


	/**
	 * Clears bountyHolder first, so repeated updates do not stack rows. With isDefending true,
	 * military points, then happiness, then the looted section are added. Otherwise only happiness
	 * and then military points are added. Rows whose value is not positive are dropped by
	 * addResourceRow.
	 */
	private void fillResults(String bountyValue, boolean isDefending,
										  boolean isAttacking, int militaryPoints, int happiness) {
		bountyHolder.removeAllViews();
		if (isDefending) {
			bountyView.setText(bountyValue);
			addResourceRow(R.string.military_points, R.drawable.rank,
					militaryPoints);
			addResourceRow(R.string.happiness, R.drawable.happiness,
					happiness);
			addInnerTitle(R.string.looted_res, getActivity());
			fillResources(isAttacking);
		} else {
			bountyView.setText(bountyValue);
			addResourceRow(R.string.happiness, R.drawable.happiness,
					happiness);
			addResourceRow(R.string.military_points, R.drawable.rank,
					militaryPoints);
		}
	}

	private void addInnerTitle(int key, Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View innerTitle = inflater.inflate(
				R.layout.battle_report_inner_title, null,
				false);
		TextView titleText = (TextView) innerTitle
				.findViewById(R.id.inner_title);
		titleText.setText(key);
		bountyHolder.addView(innerTitle);
	}

	/**
	 * Bonus gold and bonus resources count only when isAttacking is true. legionPrize is added to
	 * each of wood, stone and iron, so wood 100 with a bonus of 20 shows 120.
	 */
	private void fillResources(boolean isAttacking) {
		int lootedGold = 0;
		int legionPrize = 0;
		if (isAttacking) {
			lootedGold = battleData.getBonusGold();
			legionPrize = battleData.getBonusResources();
		}

		addResourceRow(R.string.wood, R.drawable.wood,
				legionPrize + battleData.getWood());
		addResourceRow(R.string.stone, R.drawable.stone,
				legionPrize + battleData.getStone());
		addResourceRow(R.string.iron, R.drawable.iron,
				legionPrize + battleData.getIron());
		// Gold monthly reports label the gold rows as gold per month. This label is also used for
		// the killed-legion gold row.
		boolean isGoldMonthly = battleData.isGoldMonthly();
		int goldTitle = R.string.gold;
		if(isGoldMonthly) {
			goldTitle = R.string.gold_per_month;
		}
		addResourceRow(goldTitle, R.drawable.gold,
				 battleData.getGold() + lootedGold);

		// The killed-legion section appears only when either amount is positive. The one resource
		// figure fills each of the wood, stone and iron rows.
		if (isAttacking) {
			int killedEnemyGold = ((BattleReport2) model).getKilledLegionGold();
			int killedEnemyResources = ((BattleReport2) model).getKilledLegionResources();
			if (killedEnemyGold > 0 || killedEnemyResources > 0) {
				addInnerTitle(R.string.killed_legion_res, getActivity());
				addResourceRow(R.string.wood, R.drawable.wood,
						killedEnemyResources);
				addResourceRow(R.string.stone, R.drawable.stone,
						killedEnemyResources);
				addResourceRow(R.string.iron, R.drawable.iron, killedEnemyResources);
				addResourceRow(goldTitle, R.drawable.gold, killedEnemyGold);
			}
		}
	}

	@SuppressLint("DefaultLocale")
	private void addResourceRow(int title, int image, int value) {
		// Values of zero or below add nothing, so a report with no loot shows only the section
		// titles.
		if (value > 0) {
			LinearLayout row = new LinearLayout(getActivity());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			// A weight sum of 2 with each text weighted 1 gives the label and the value half the
			// row each.
			row.setWeightSum(2);
			row.setPadding(0, 0, 0,
					getResources().getDimensionPixelSize(R.dimen.dp5));
			row.setGravity(Gravity.CENTER_VERTICAL);
			TextView text = new TextView(getActivity());
			text.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1f));
			text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			text.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
			text.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp2));
			text.setText(title);
			row.addView(text);
			text = new TextView(getActivity());
			text.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1f));
			text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			// The value is shown with a plus when the user's side won (own attack won, or defence
			// where the attacker lost) and a minus otherwise. For example, 50 on a lost defence
			// reads -50.
			if(isOwnAttack) {
				if (wasDefeated) {
					text.setText(String.format(value == 0 ? "%d" : "+%d", value));
				} else {
					text.setText(String.format(value == 0 ? "%d": "-%d", value));
				}
			}else {
				if (wasDefeated) {
					text.setText(String.format(value == 0 ? "%d" : "-%d", value));
				} else {
					text.setText(String.format(value == 0 ? "%d": "+%d", value));
				}
			}
			row.addView(text);
			bountyHolder.addView(row);
		}
	}

	private void fillArmyList() {
		  
		    
		// With null losses, the losses label and the grid are left as the layout defines them.
		List<ArmyUnit> losses = battleData.getLostUnits();
		if (losses != null) {
			if (isOwnAttack) {
				lossesView.setText(R.string.own_army_lost);
			} else {
				lossesView.setText(R.string.enemy_army_lost);
			}
			LostUnitsAdapter ua = new LostUnitsAdapter(getActivity(), losses);

			resultGrid.setAdapter(ua);
		}
	}

	private void showResult(String leaderboardPoints, String resultMsg,
			int resultColor, String leaderText) {
		// resultMsg is a format string. For gold monthly reports, leaderboardPoints must parse as
		// an int, which is mapped to a province type name, and a non-numeric value throws
		// NumberFormatException. Otherwise it is inserted as given.
		String result = String.format(resultMsg,
				battleData.isGoldMonthly().booleanValue()
						? getString(ProvinceTypeFormatter.getProvinceTypeName(Integer.parseInt(leaderboardPoints)))
						: leaderboardPoints);
		resultView.setText(result);
		resultView.setTextColor(resultColor);
		// A null or empty leaderboard name leaves the previous text in place.
		if (leaderText != null && !leaderText.equals("")) {
			leaderboardNameView.setText(leaderText);
		}
	} 
	

	@Override
	public void onClick(View v) {

			switch (v.getId()) {

			case R.id.replay_button:
				// The loading indicator is shown before openReplay receives the report, the
				// attacker id and the ownership flags.
				showLoading();
				String replayId = battleData.getReplayId();
				int attackerId = battleData.getAttackerId();
			
				((MessagesPresenter) controller).openReplay(replayId, isOwnAttack, isGoldMonthly, getActivity(),battleData,attackerId);

				break;
			case R.id.view_profile_button:
				// The profile opens only when updateContent has set a non-empty opponent name.
				if (opponentName != null && !opponentName.equals("")) {
					String username = SessionUtils.getUsername();
					MessagesPresenter m = (MessagesPresenter) controller;
					m.openProfile(opponentName, username, false);
				}
				break;

			case R.id.revenge_button:
				// The battle lock is checked before the arguments, so a locked report shows the
				// lock dialog even if an attack was already made.
				if(battleData.isBattlesLocked()) {
					showBattlesLockedDialog(getString(R.string.battles_locked));
					return;
				}
				// Revenge goes ahead only when this argument is false. A missing key reads as false
				// and lets revenge go ahead.
				if(getArguments().getBoolean("is_attack_already_made")) {
 
					showMessage(R.string.attack_already_made);
					return;
				}
				showLoading();
				Bundle args = getArguments();
				 boolean hasShielded = args
						.getBoolean("shield_from_attacks");
				boolean hasBeggins = args
						.getBoolean("beginners_protection");
				String attackName = battleData.getAttackerName();
				String username = SessionUtils.getUsername();
				String forwardedMsg = getArguments().getString("militaryMessageKey");

				if (v.getId() == R.id.revenge_button && attackName != null) {

					// Revenge starts directly only with beginners protection and no shield. Every
					// other combination, including neither flag, goes through the confirmation
					// dialog. showLoading has already run on both paths.
					if ((!hasShielded && hasBeggins )) {

						((MessagesPresenter) controller).startRevenge(username, attackName, true, forwardedMsg);
					} else {
						showRevengeDialog(attackName, username, forwardedMsg);
					}
				}

			}
		}

	/**
	 * The dialog gets the beginners-protection flag and bountyAmount. Its confirm listener
	 * receives the attacked user, the attacker and the forwarded message.
	 */
	private void showRevengeDialog(String attacker, String attacked, String forwardedMessage) {
		Bundle args = getArguments();
		String messege = getString(R.string.protection_messege);
		String title = getString(R.string.protection_title);
		boolean isBeginnersProtection = args.getBoolean("beginners_protection");
		ConfirmationDialog dial = ConfirmationDialog.newInstance(getActivity(), title, messege,
				bountyAmount, isBeginnersProtection, new RevengeConfirmListener(this, attacked,attacker, forwardedMessage));
		dial.setDismissListener(new ConfirmationDismissListener(this));
		dial.show(getFragmentManager(),
				"confirmation_dialog");
	}
	/**
	 * Shows a one-button dialog titled with the pay-barbarians title and the given message. Its
	 * listener is bound to this view.
	 */
	private void showBattlesLockedDialog(String msg) {
		Dialog2.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG,
						getString(R.string.pay_barbarians_dialog_title),
						msg, getString(R.string.ok),
						"", "", new BattlesLockedDialogListener(
								this)).show(
								getActivity().getSupportFragmentManager(),
						"Battles_locked_dialog");
	 
	}
	
}
