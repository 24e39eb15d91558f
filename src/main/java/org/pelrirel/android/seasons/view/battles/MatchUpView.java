/*
 * Shows one matched opponent with name, military score, leaderboard name and bounty rows. It
 * offers find-another, profile, espionage and attack actions that go through AttackController with
 * the opponent's account key. setupViews resizes the footer, wires the buttons and leaves the
 * attack button unclickable until refreshData runs. refreshData either disables everything when
 * there is no ProvinceInfo, or fills the screen, colours the find-another cost and records the
 * opponent in LegionUtils. randomOffset is rolled on refresh and on find-another and passed to
 * espionage; canSkipAttackCheck starts from openedFromMessages and is passed to attack.
 */
package org.pelrirel.android.seasons.view.battles;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import org.pelrirel.api.model.entity.Building2;
import org.pelrirel.api.model.entity.ProvinceInfo;
import org.pelrirel.api.model.entity.ResourceSet;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.screens.AttackController;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class MatchUpView extends BaseView {

	private TextView opponentName;
	private TextView militaryScore;
	private Button findAnotherButton;
	private Button viewProfileButton;
	private Button espionageButton;
	private NonRectengularButton attackButton;
	private LinearLayout bountyHolder;
	private TextView leaderboardName;
	private boolean openedFromMessages;
	private boolean canSkipAttackCheck;

	/**
	 * Rolled as 10 + nextInt(19), so it ranges from 10 to 28 inclusive; it is only handed to
	 * openEspionage.
	 */
	private int randomOffset;

	private boolean isFirstAttack;

	private boolean isInWar;

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_match_up;
	}

	@Override
	protected boolean hasFooterLayout() {
		return true;
	}

	@Override
	protected void setupViews(View view) {
		// The footer gets a top margin and fixed height from dimension resources; the cast assumes
		// its parent is a RelativeLayout.
		int topMargin = m().getDimensionPixelSize(
				R.dimen.attack_footer_margin_top);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerView
				.getLayoutParams();
		params.setMargins(0, topMargin, 0, 0);
		params.height = m().getDimensionPixelSize(R.dimen.dp60);
		footerView.setLayoutParams(params);

		opponentName = (TextView) view
				.findViewById(R.id.match_opponent_name);
		militaryScore = (TextView) view
				.findViewById(R.id.military_score);
		leaderboardName = (TextView) view
				.findViewById(R.id.leaderboard_name);

		findAnotherButton = (Button) view
				.findViewById(R.id.btn_find_another_opponent);
		findAnotherButton.setOnClickListener(this);

		viewProfileButton = (Button) view
				.findViewById(R.id.btn_view_profile);
		viewProfileButton.setOnClickListener(this);

		espionageButton = (Button) view
				.findViewById(R.id.btn_espionage);
		espionageButton.setOnClickListener(this);

		bountyHolder = (LinearLayout) view
				.findViewById(R.id.bounty_holder);

		attackButton = (NonRectengularButton) view
				.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		// Stays unclickable until refreshData, so a tap before data arrives does not reach
		// onClick.
		attackButton.setClickable(false);
		
		Bundle args = k();
		// Checked with containsKey so a missing key leaves isInWar at its default false.
		if(args.containsKey("is_in_war")){
			isInWar = args.getBoolean("is_in_war");
		}

	}

	@Override
	protected void refreshData() {
		attackButton.setClickable(true);
		// With no match every action button is disabled, and onPause and onBackRequested close the
		// view.
		if (data == null) {
			opponentName.setText(b(R.string.no_match_found));
			findAnotherButton.setEnabled(false);
			attackButton.setEnabled(false);
			espionageButton.setEnabled(false);
			viewProfileButton.setEnabled(false);
		} else {

			Bundle currentArgs = k();

			openedFromMessages = currentArgs.getBoolean("openedFromMessages");
			// Opened from messages means the attack check may be skipped and find-another is
			// hidden below; pressing find-another resets this to false.
			canSkipAttackCheck = openedFromMessages;

			isFirstAttack = ((ProvinceInfo) data).isFirstAttack();

			String opponentText = ((ProvinceInfo) data).getOpponentName();
			opponentName.setText(opponentText);

			// True when DispatcherActivity's current view class is MatchUpView itself; then
			// village gold is not overwritten and randomOffset keeps its earlier value.
			boolean fromSlotSelect = DispatcherActivity
					.getCurrentViewClass().equals(MatchUpView.class.getName());

			int userGold = ((ProvinceInfo) data).getAvailableGold();
			int opponentOffset = ((ProvinceInfo) data).getFindAnotherCost();

			if (!openedFromMessages && !fromSlotSelect) {
				applyVillageStats();
			}

			showFindAnotherText(userGold, opponentOffset);

			if (!fromSlotSelect) {
				Random random = new Random();
				randomOffset = 10 + random.nextInt(20 - 1);
			}

			militaryScore.setText(NumberFormatter
					.format(((ProvinceInfo) data)
							.getMilitaryScore().intValue()));
			populateResources();

			if (canSkipAttackCheck) {
				findAnotherButton.setVisibility(View.GONE);
			}

			// Find another is only offered on a first attack that was not opened from messages;
			// nothing here makes it visible again.
			if (!isFirstAttack) {
				findAnotherButton.setVisibility(View.GONE);
			}

			String leaderboard = ((ProvinceInfo) data)
					.getLeaderboardName();
			// A null or empty leaderboard name leaves the TextView's previous text.
			if (leaderboard != null && !leaderboard.equals("")) {
				leaderboardName.setText(leaderboard);
			}

			LegionUtils
					.setCurrentOpponent(((ProvinceInfo) getModel()));

		}
	}

	private void applyVillageStats() {
		SeasonVillage villageView = getVillage();
		// Only when a village view exists, the gold from the ProvinceInfo is copied into the
		// village's stats object, which is then set back.
		if (villageView != null) {
			Building2 villageStats = villageView
					.getVillageStats();
			villageStats.setGold(((ProvinceInfo) data)
					.getAvailableGold());
			villageView.setVillageStats(villageStats);
		}
	}

	private void showFindAnotherText(int userGold, int opponentOffset) {
		String buttonText = b(R.string.find_another);

		SpannableStringBuilder ssBuilder = new SpannableStringBuilder(
				buttonText);

		String amount = String.valueOf(opponentOffset);
		ssBuilder.append('\n');
		ssBuilder.append(amount + " ");
		ImageSpan imageSpan = new ImageSpan(l(),
				R.drawable.img_res_gold, DynamicDrawableSpan.ALIGN_BASELINE);

		RelativeSizeSpan smallerSizeSpan = new RelativeSizeSpan(0.8f);

		int textColor = costColor(userGold, opponentOffset);
		ForegroundColorSpan textColorSpan = new ForegroundColorSpan(textColor);

		// Example with a 12-character label and a cost of 150: the text is label, newline, "150 "
		// for 17 characters; the size span covers 12 to 17, the colour span 13 to 16 (the digits)
		// and the image span 16 to 17, drawing the gold icon over the trailing space.
		ssBuilder.setSpan(smallerSizeSpan, buttonText.length(),
				ssBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssBuilder.setSpan(textColorSpan,
				ssBuilder.length() - amount.length() - 1,
				ssBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssBuilder.setSpan(imageSpan, ssBuilder.length() - 1,
				ssBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		findAnotherButton.setText(ssBuilder, TextView.BufferType.SPANNABLE);
	}

	private int costColor(int userGold, int opponentOffset) {
		int textColor;
		// Besides returning the colour, this disables the find-another button when the cost
		// exceeds the gold; it never re-enables it, and equal values count as affordable.
		if (opponentOffset > userGold) {
			findAnotherButton.setEnabled(false);
			textColor = m().getColor(
					R.color.TextColorNegative);
		} else {
			textColor = m().getColor(
					R.color.TextColorDark);
		}
		return textColor;
	}

	private void populateResources() {

		// Cleared first so each refresh rebuilds the rows instead of appending duplicates.
		bountyHolder.removeAllViews();

		ResourceSet bounty;
		// A first attack shows the first-attack bounty, any other attack the regular bounty.
		if (isFirstAttack) {
			bounty = ((ProvinceInfo) data)
					.getFirstAttackBounty();
		} else {
			bounty = ((ProvinceInfo) data)
					.getBounty();
		}

		addResourceRow(R.string.wood, R.drawable.wood, bounty.getWood() + 0);
		addResourceRow(R.string.stone, R.drawable.stone, bounty.getStone() + 0);
		addResourceRow(R.string.iron, R.drawable.iron, bounty.getIron() + 0);
		addResourceRow(R.string.gold, R.drawable.gold, bounty.getGold() + 0);
		addResourceRow(R.string.military_points, R.drawable.rank,
				bounty.getMilitaryPoints());

	}

	private void addResourceRow(int resourceId, int drawableId, int count) {
		// Rows are only added for positive counts, so zero or negative resources are left out.
		if (count > 0) {
			LinearLayout rowLayout = new LinearLayout(l());
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Two children with zero width and weight 1 each split the row in half: icon and name
			// on the left, formatted count on the right.
			rowLayout.setWeightSum(2);
			rowLayout
					.setPadding(
							0,
							0,
							0,
							m().getDimensionPixelSize(
									R.dimen.dp5));
			rowLayout.setGravity(Gravity.CENTER_VERTICAL);

			TextView resourceName = new TextView(l());
			resourceName.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			resourceName.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.LEFT);
			resourceName.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0,
					0, 0);
			resourceName.setCompoundDrawablePadding(m().getDimensionPixelSize(
					R.dimen.dp2));
			resourceName.setText(resourceId);
			rowLayout.addView(resourceName);

			TextView resourceQuantity = new TextView(l());
			resourceQuantity.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			resourceQuantity.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.RIGHT);
			resourceQuantity.setText(NumberFormatter.format(count));
			rowLayout.addView(resourceQuantity);

			bountyHolder.addView(rowLayout);
		}
		
		
	}

	@Override
	protected String getTitle() {
		return b(R.string.match_up);
	}

	public AttackController newPresenter() {
		return new AttackController();
	}

	@Override
	protected int getFooterLayoutResId() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// The account key is read before the switch because every handled button uses it.
		String opponentAccountKey = ((ProvinceInfo) data)
				.getOpponentAccountKey();

		switch (v.getId()) {
		case R.id.btn_find_another_opponent:
			Random random = new Random();
			randomOffset = 10 + random.nextInt(20 - 1);
			canSkipAttackCheck = false;
			// The war flag from the arguments picks which opponent search the controller runs; the
			// current key is passed along.
			if(isInWar){
				((AttackController) presenter).findAnotherWarOpponent(opponentAccountKey);
			}else{
				((AttackController) presenter).findAnotherOpponent(opponentAccountKey);
			}

			break;
		case R.id.btn_view_profile:
			((AttackController) presenter).viewProfile(opponentAccountKey);
			break;
		case R.id.btn_espionage:
			// The extra values are put into this Bundle before it is passed with the model and
			// randomOffset to openEspionage.
			Bundle espionageArgs = k();
			espionageArgs.putString("opponentAccountKey", opponentAccountKey);
			espionageArgs.putBoolean("getIsActive",
					((ProvinceInfo) data).isActive());
			espionageArgs
					.putBoolean("is_revenge_attack", false);
			espionageArgs.putBoolean("isFirstAttack", isFirstAttack);
			espionageArgs.putBoolean("is_in_war", isInWar);
			((AttackController) presenter).openEspionage(
					(ProvinceInfo) getModel(), opponentAccountKey,
					randomOffset, espionageArgs);
			break;
		case R.id.footer_button_attack:
			navigationPending = true;
			// An active opponent that is not attackable is refused with an error before the
			// controller is called; navigationPending is already true at that point.
			if (((ProvinceInfo) data).isActive() && !((ProvinceInfo) data).isAttackable()) {
				showError(b(R.string.this_enemy_is_currently_under_protection));
				hideLoading();
				return;
			}
			((AttackController) presenter).attack(opponentAccountKey, canSkipAttackCheck,
					isFirstAttack, isInWar);
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		// Opened from messages or without data, pausing or going back closes the view instead of
		// taking the normal path.
		if (openedFromMessages || data == null) {
			closeView();
		} else {
			super.onPause();
		}
	}

	@Override
	protected void onBackRequested() {
		if (openedFromMessages || data == null) {
			closeView();
		} else {
			super.onBackRequested();
		}
	}

}
