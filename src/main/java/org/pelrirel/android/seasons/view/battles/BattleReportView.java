/*
 * Shows the outcome of a finished battle from a BattleReport2 model and decides where the player
 * goes next. populateReport fills in the title, image, result text, lost-units grid and a bounty
 * list of resource rows built in code. It also reports the battle through BuildingTracker, using
 * values taken from the fragment arguments, and decides whether the siege may continue. That
 * decision is kept only as the flee button's visibility and the attack button's image. retreat
 * later reads the visibility back to choose between a confirmation dialog and going straight to
 * the map, while returnToMap either closes with a bundle or falls back to the base retreat.
 */
package org.pelrirel.android.seasons.view.battles;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.ArmyUnit;
import org.pelrirel.common.model.entity.BattleReport2;
import org.pelrirel.common.model.entity.ProvinceInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.attack.AttackController;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

public class BattleReportView extends BaseView {

	private TextView battleResultText;
	private GridView resultGrid;
	private TextView weatherName;
	private ImageView battleReportImage;
	private TextView lossesLabel;
	private TextView bountyLabel;
	private LinearLayout bountyHolder;
	private TextView leaderboardName;
	private TextView battleResultTitle;
	private NonRectengularButton attackButton;
	private NonRectengularButton fleeButton;
	/**
	 * When true, closeWithBundle drops the bundle and uses the base retreat instead; it stays
	 * false until setFinishOnClose is called.
	 */
	private boolean finishOnClose;

	@Override
	public BasePresenter createPresenter() {
		return createBattlePresenter();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.view_battle;
	}

	@Override
	protected void initViews(final View view) {
		// Sets a static flag on DispatcherActivity; returnToMap reads it back to decide whether to
		// add "request_update_map" to the result bundle.
		DispatcherActivity
		.setSkipTransition(true);

		final int topMargin = getResources()
				.getDimensionPixelSize(R.dimen.attack_footer_margin_top);
		// topLayout comes from BaseView; the cast requires its parent to be a RelativeLayout,
		// otherwise a ClassCastException is thrown here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout
				.getLayoutParams();
		params.setMargins(0, topMargin, 0, 0);
		params.height = getResources().getDimensionPixelSize(R.dimen.dp60);
		topLayout.setLayoutParams(params);

		attackButton = (NonRectengularButton) view.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		fleeButton = (NonRectengularButton) view.findViewById(R.id.flee_button);
		fleeButton.setOnClickListener(this);
		setTitleBarVisible(false);

		battleResultText = (TextView) view.findViewById(R.id.battle_result);
		resultGrid = (GridView) view.findViewById(R.id.result_holder);

		battleReportImage = (ImageView) view.findViewById(R.id.img_battle_report);
		lossesLabel = (TextView) view.findViewById(R.id.losses_identyfier);
		bountyLabel = (TextView) view.findViewById(R.id.bounty_identyfier);
		bountyHolder = (LinearLayout) view.findViewById(R.id.bounty_holder);
		leaderboardName = (TextView) view.findViewById(R.id.leaderboard_name);
		battleResultTitle = (TextView) view.findViewById(R.id.battle_result_title);
		weatherName = (TextView) view.findViewById(R.id.weather_name);

	}

	@Override
	protected void populateReport() {
		int battleReportImageId = 0;
		// Victory fills the bounty with loot rows and the victory image; defeat lists only the
		// military points and happiness lost, and uses the defeat image.
		boolean victory = ((BattleReport2) model).isVictory();
		if (victory) {
			bountyLabel.setText(R.string.bounty_reward);

			addLootRows();

			battleReportImageId = R.drawable.victory_attack;
			battleResultTitle.setText(R.string.victory);
		} else {
			// Clears rows from any earlier population so a repeated call does not duplicate them;
			// addLootRows clears in the same way on the victory path.
			bountyHolder.removeAllViews();
			addResourceRow(R.string.military_points, R.drawable.rank, ((BattleReport2) model).getLostMilitaryPoints());
			addResourceRow(R.string.happiness, R.drawable.happiness, ((BattleReport2) model).getHappiness());
			battleResultTitle.setText(R.string.defeat);
			bountyLabel.setText(R.string.bounty_lost);

			battleReportImageId = R.drawable.defeat;
		}
		setupResultText();
		setupArmyList();
		battleReportImage.setImageResource(battleReportImageId);

		List<ArmyUnit> armyUnits = ((BattleReport2) model).getLostUnits();
		Bundle bundle = getArguments();
		// Bundle getters return 0, false or null for keys that are absent, so a missing argument
		// is tracked with those defaults.
		int battleDuration = bundle.getInt("battleDuration");
		int battleDurationTurns = bundle.getInt("battleDurationTurns");
		boolean retreatBattle = bundle.getBoolean("retreatBattle");
		String battleKey = bundle.getString("battleKey");

		// Loot sent for tracking stays 0 on defeat; on victory it is the raw looted amount,
		// without the bonusGold and bonusResources that the displayed rows add on top.
		int rewGold = 0;
		int rewWood = 0;
		int rewStone = 0;
		int rewIron = 0;
		if (victory) {
			rewGold = ((BattleReport2) model).getLootedGold();
			rewWood = ((BattleReport2) model).getLootedWood();
			rewStone = ((BattleReport2) model).getLootedStone();
			rewIron = ((BattleReport2) model).getLootedIron();
		}

		BuildingTracker.trackBattle(((DispatcherActivity)l()).configureLogging(),
				armyUnits, battleKey, victory, rewGold, rewWood, rewStone,
				rewIron, battleDurationTurns,
				battleDuration, retreatBattle);

		int weatherId = WeatherNames.getNameResId(((BattleReport2) model).getWeather());
		weatherName.setText(getString(weatherId));

		ProvinceInfo province = LegionUtils.getCurrentProvince();
		boolean advanceSiege = false;
		// An army battle advances the siege on victory over a current province that is under
		// siege; a province battle also needs canContinueSiege to be true.
		boolean isArmy = !((BattleReport2) model).isProvinceBattle();
		if (isArmy) {
			advanceSiege = province != null && victory && province.isUnderSiege();
		} else {
			advanceSiege = (province != null) && victory && province.isUnderSiege()
					&& ((BattleReport2) model).canContinueSiege();
		}
		// Only when the siege cannot advance does the attack button switch to the next-turn image;
		// otherwise it keeps the image from the layout.
		if (!advanceSiege) {
			attackButton.setImageResource(R.drawable.selector_next_turn_ok);
		}
		showFleeButton(advanceSiege);

	}

	/**
	 * Only ever makes the flee button visible, never hides it, and only for field battles. retreat
	 * depends on this visibility to decide whether to ask before leaving.
	 */
	private void showFleeButton(boolean advanceSiege) {
		if (advanceSiege) {
			if (((BattleReport2) model).isFieldBattle()) {
				fleeButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.footer_button_attack:
			// The continue-siege dialog needs a current province under siege, a victory and
			// canContinueSiege; every other case, including no current province, returns to the
			// map.
			ProvinceInfo province = LegionUtils.getCurrentProvince();
			if (province != null) {
				boolean provinceSiege = province.isUnderSiege();
				boolean victory = ((BattleReport2) model).isVictory();
				boolean isProvince = ((BattleReport2) model).canContinueSiege();
				if (victory && provinceSiege && isProvince) {
					showContinueSiegeDialog();
				} else {
					returnToMap();
				}
			} else {
				returnToMap();
			}
			break;
		case R.id.flee_button:
			retreat();
			break;
		default:
			break;
		}
	}

	/**
	 * Each looted resource row adds the shared bonusResources, and gold adds bonusGold. For
	 * example, lootedWood 30 with bonusResources 10 shows "+40". Rows whose value is 0 or less are
	 * dropped by addResourceRow, but the looted section title is always added.
	 */
	private void addLootRows() {
		bountyHolder.removeAllViews();
		int bonusGold = ((BattleReport2) model).getBonusGold();
		int bonusResources = ((BattleReport2) model).getBonusResources();

		addResourceRow(R.string.military_points, R.drawable.rank,
				((BattleReport2) model).getGainedMilitaryPoints());
		addResourceRow(R.string.happiness, R.drawable.happiness,
				((BattleReport2) model).getHappiness());

		addSectionTitle(R.string.looted_res, l());

		addResourceRow(R.string.wood, R.drawable.wood,
				(((BattleReport2) model).getLootedWood() + bonusResources));
		addResourceRow(R.string.stone, R.drawable.stone,
				(((BattleReport2) model).getLootedStone() + bonusResources));
		addResourceRow(R.string.iron, R.drawable.iron,
				(((BattleReport2) model).getLootedIron() + bonusResources));
		addResourceRow(R.string.gold, R.drawable.gold,
				(((BattleReport2) model).getLootedGold() + bonusGold));

		int gold = ((BattleReport2) model).getKilledLegionGold();
		int resources = ((BattleReport2) model).getKilledLegionResources();

		// The killed-legion section appears only if either total is positive; its wood, stone and
		// iron rows all show the same resources value.
		if (gold > 0 || resources > 0) {

			addSectionTitle(R.string.killed_legion_res, l());

			addResourceRow(R.string.wood, R.drawable.wood, resources);
			addResourceRow(R.string.stone, R.drawable.stone, resources);
			addResourceRow(R.string.iron, R.drawable.iron, resources);
			addResourceRow(R.string.gold, R.drawable.gold, gold);
		}
	}

	/**
	 * Inflates with a null parent, so layout params from the XML root are not applied. Sections
	 * and rows are appended to the end of bountyHolder, so the order of calls sets the display
	 * order.
	 */
	private void addSectionTitle(int title, Context activity) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View section = inflater.inflate(R.layout.battle_report_inner_title,
				null, false);
		TextView sectionTitle = (TextView) section
				.findViewById(R.id.inner_title);
		sectionTitle.setText(title);

		bountyHolder.addView(section);
	}

	private void addResourceRow(int resourceName, int resourceIcon, int value) {
		// Values of 0 or less add nothing, so empty resources leave no row.
		if (value > 0) {
			LinearLayout resource = new LinearLayout(l());
			resource.setOrientation(LinearLayout.HORIZONTAL);
			resource.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// A weight sum of 2, with two zero-width children of weight 1 each, splits the row
			// into equal halves: the name with its icon on the left and the value on the right.
			resource.setWeightSum(2f);
			resource.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp5));
			resource.setGravity(Gravity.CENTER_VERTICAL);

			TextView name = new TextView(l());
			name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
					1f));
			name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			name.setCompoundDrawablesWithIntrinsicBounds(resourceIcon, 0, 0, 0);
			name.setCompoundDrawablePadding(getResources().getDimensionPixelSize(
					R.dimen.dp2));
			name.setText(resourceName);

			resource.addView(name);

			TextView resValue = new TextView(l());
			resValue.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			resValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			boolean won = ((BattleReport2) model).isVictory();
			// The sign comes from the report, not from the caller: a value of 25 shows "+25" after
			// a victory and "-25" after a defeat.
			resValue.setText(won ? String.format("+%d", value) : String.format("-%d", value));

			resource.addView(resValue);

			bountyHolder.addView(resource);
		}
	}

	private void setupArmyList() {
		List<ArmyUnit> armyUnits = ((BattleReport2) model).getLostUnits();
		// When the lost-unit list is null, the label and grid keep whatever the layout gave them.
		if (armyUnits != null) {
			lossesLabel.setText(R.string.own_army_lost);
			LostUnitsAdapter adapter = new LostUnitsAdapter(
					l(), armyUnits);
			resultGrid.setAdapter(adapter);
		}
	}

	private void setupResultText() {
		int resId;
		String textToShow;
		int color;
		boolean isFieldBattle = ((BattleReport2) model).isFieldBattle();
		if (((BattleReport2) model).isVictory()) {
			resId = isFieldBattle ? R.string.won_field_battle
					: R.string.won_siege_battle;
			textToShow = getString(resId);
			color = getResources().getColor(R.color.TextColorPositive);
		} else {
			resId = isFieldBattle ? R.string.lost_field_battle
					: R.string.lost_siege_battle;
			textToShow = getString(resId);
			color = getResources().getColor(R.color.TextColorNegative);
		}
		String ownTerritoryName = ((BattleReport2) model).getTargetName();
		boolean provinceBattle = ((BattleReport2) model).isProvinceBattle();
		// For province battles the target name holds the numeric province type
		if (provinceBattle) {
			int type = ProvinceTypeFormatter.getNameResId(Integer.parseInt(ownTerritoryName));
			ownTerritoryName = getString(type);
		}
		textToShow = String.format(textToShow, ownTerritoryName);
		battleResultText.setText(textToShow);
		battleResultText.setTextColor(color);

		String leaderboardNameStr = ((BattleReport2) model).getLeaderboardName();
		// A null or empty leaderboard name leaves the field's existing text unchanged.
		if (leaderboardNameStr != null && !leaderboardNameStr.equals("")) {
			leaderboardName.setText(leaderboardNameStr);
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.battle_report_title);
	}

	@Override
	public boolean isBackable() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same decision as the flee button, so leaving an advanceable siege
		// still asks for confirmation.
		retreat();
	}

	public AttackController createBattlePresenter() {
		return new AttackController();
	}

	@Override
	protected int getFooterLayout() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public void retreat() {
		// fleeButton is null before initViews has run; in that case, or when the button is hidden,
		// the view returns to the map without a dialog.
		if (fleeButton != null) {
			if (fleeButton.getVisibility() == View.VISIBLE) {
				showRetreatDialog();

			} else {
				returnToMap();
			}
		} else {
			returnToMap();
		}
	}

	private void showRetreatDialog() {
		String title = getString(R.string.retreat_from_siege_title);
		String text = getString(R.string.retreat_from_siege_message);
		// Both dialogs pass this view to their listener, and the tag passed to show identifies
		// each dialog.
		Dialog2 dialog = Dialog2
				.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title, text,
						null, null, null, new RetreatDialogListener(this));
		onShowDialog();
		dialog.show(o(), "retreat_dialog");
	}

	private void showContinueSiegeDialog() {
		Bundle bundle = getArguments();
		// Looks up the current province again at click time; if it has become null, no dialog
		// appears and the view stays open.
		ProvinceInfo province = LegionUtils.getCurrentProvince();
		if (province != null) {
			String title = getString(R.string.continue_with_siege_title);
			// The message format receives the fixed text "50%" as its argument.
			String text = getString(R.string.continue_with_siege_dialog,
					"50%");
			Dialog2 dialog = Dialog2.newInstance(
					DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title, text,
					null, null, null,
					new ContinueSiegeDialogListener(this, bundle, province));
			onShowDialog();
			dialog.show(o(), "continue_siege_dialog");
		}

	}

	final void returnToMap() {
		// With a PVEMapView in the back stack, closes with a bundle that carries the map-update
		// flag only while the skip-transition flag is set; otherwise it falls back to the base
		// retreat.
		PVEMapView mapView = (PVEMapView) findViewInStack(PVEMapView.class);
		if (mapView != null) {
			Bundle data = new Bundle();
			if (DispatcherActivity.getSkipTransition()) {
				data.putBoolean("request_update_map", true);
			}
			closeWithBundle(data);
		} else {
			super.retreat();
		}
	}

	@Override
	public void closeWithBundle(Bundle bundle) {
		if (finishOnClose) {
			super.retreat();
		} else
			super.closeWithBundle(bundle);
	}

	public void setFinishOnClose(boolean finishOnClose) {
		this.finishOnClose = finishOnClose;
	}

}
