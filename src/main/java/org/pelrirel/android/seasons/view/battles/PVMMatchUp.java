/*
 * Shows the match-up screen for one province from a ProvinceInfo model: the building image, the
 * name, the strength, the possible bounty, and a footer with attack and espionage buttons.
 * initViews binds the widgets and leaves the attack button unclickable. updateView then fills them
 * from the model and makes attack clickable only when the province is neither a counter-attack nor
 * without an army. The isFirstAttack flag read in updateView selects attacker or defender figures
 * and is passed with both clicks to the AttackController created as this view's presenter.
 */
package org.pelrirel.android.seasons.view.battles;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import org.pelrirel.api.model.entity.ProvinceInfo;
import org.pelrirel.api.model.entity.ResourceSet;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.AttackController;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

public class PVMMatchUp extends BaseView {
	private BuildingInfo buildingInfo;
	private TextView nameText;
	private TextView reasonText;
	private Button espionageButton;
	private LinearLayout bountyHolder;
	private TextView strengthCount;
	/**
	 * Copied from the model in updateView; it chooses between attacker and defender strength and
	 * resources, and is forwarded to the controller on attack and espionage.
	 */
	private boolean isFirstAttack;
	/**
	 * Handed to openEspionage; it stays 0 until updateView runs while the dispatcher's current
	 * view class is not this class.
	 */
	private int randomDelay;
	private NonRectengularButton attackButton;

	@Override
	public BasePresenter createPresenter() {
		return createBattlePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pvm_match_up_view;
	}

	@Override
	protected boolean hasFooter() {
		return true;
	}

	@Override
	protected void initViews(View initView) {
		// Clearing the flag here means saveState requests a map update only if something sets it
		// again after this screen is built.
		DispatcherActivity.setSkipTransition(false);
		// topLayout comes from BaseView; its parent must be a RelativeLayout for the cast below,
		// and its top margin and height are replaced to fit the attack footer.
		int top = getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
		lp.setMargins(0, top, 0, 0);
		lp.height = getResources().getDimensionPixelSize(R.dimen.dp60);
		topLayout.setLayoutParams(lp);
		attackButton = (NonRectengularButton) initView.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		// Attack stays unclickable until updateView finds the province attackable.
		attackButton.setClickable(false);
		nameText = (TextView) initView.findViewById(R.id.name);
		Typeface typeface = ImperiaSeasonsApp.getTypeface(getContext());
		nameText.setTypeface(typeface);
		reasonText = (TextView) initView.findViewById(R.id.reason);
		strengthCount = (TextView) initView.findViewById(R.id.strength_count);
		bountyHolder = (LinearLayout) initView.findViewById(R.id.bounty_holder);
		buildingInfo = (BuildingInfo) initView.findViewById(R.id.image_info_pve);
		espionageButton = (Button) initView.findViewById(R.id.btn_espionage);
		espionageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read on every click; Bundle.getInt returns 0 when the key is missing.
		int type = getArguments().getInt("attack_type");
		Bundle vBundle = new Bundle();
		switch (v.getId()) {
		case R.id.footer_button_attack:
			attackPending = true;
			((AttackController) controller).attackProvince(((ProvinceInfo) model).getProvinceType(), type, ((ProvinceInfo) model).getObjectType(),
			        isFirstAttack);
			break;
		case R.id.btn_espionage:
			// The attack branch casts model without this check because its button only becomes
			// clickable inside updateView.
			if (model == null) {
				break;
			}
			String provinceName = ((ProvinceInfo) model).getName();
			// The bundle carries the same province type, object type, attack type and first-attack
			// flag that the attack branch sends.
			vBundle.putInt("province_id", ((ProvinceInfo) model).getProvinceType());
			vBundle.putInt("province_object_type", ((ProvinceInfo) model).getObjectType());
			vBundle.putInt("attack_type", type);
			vBundle.putBoolean("isFirstAttack", isFirstAttack);
			((AttackController) controller).openEspionage((ProvinceInfo) getModel(), provinceName, randomDelay, vBundle);
			break;
		}
	}

	@Override
	public boolean shouldShowTitle() {
		return true;
	}

	@Override
	protected void updateView() {
		// For an image name "keep" the path becomes "pve_buildings/keep".
		buildingInfo.load(this, String.format("pve_buildings/%s", ((ProvinceInfo) model).getImageName()), null, null);
		isFirstAttack = ((ProvinceInfo) model).isFirstAttack();
		// Counter-attack is tested before no-army, so a province that is both shows the
		// counter-attack text. In both blocked cases attack stays unclickable from initViews, and
		// both buttons are disabled.
		if (((ProvinceInfo) model).isCounterAttack()) {
			reasonText.setText(getString(R.string.pve_match_up_counter_attack));
			reasonText.setVisibility(View.VISIBLE);
			attackButton.setEnabled(false);
			espionageButton.setEnabled(false);
		} else if (((ProvinceInfo) model).hasNoArmy()) {
			reasonText.setText(getString(R.string.pve_no_army_in_province));
			reasonText.setVisibility(View.VISIBLE);
			attackButton.setEnabled(false);
			espionageButton.setEnabled(false);
		} else {
			// This is the only place attack becomes clickable; the name text is set only here and
			// otherwise keeps its layout value.
			attackButton.setClickable(true);
			updateNameText();
		}
		if (((ProvinceInfo) model).isFirstAttack()) {
			strengthCount.setText(String.valueOf(((ProvinceInfo) model).getAttackerStrength()));
		} else {
			strengthCount.setText(String.valueOf(((ProvinceInfo) model).getDefenderStrength()));
		}
		// updateResources reads isFirstAttack, so it must stay after the assignment above.
		updateResources();

		LegionUtils.applyProvince((ProvinceInfo) getModel());

		if (!DispatcherActivity.getCurrentViewClass().equals(PVMMatchUp.class.getName())) {
			// nextInt(19) yields 0 to 18, so the delay is 10 to 28. Updates made while this screen
			// is already current keep the earlier value.
			randomDelay = 10 + new Random().nextInt(20 - 1);
		}
	}

	private void updateNameText() {
		// Produces two lines, e.g. object type 4 gives the province type text, a newline, then the
		// camp text.
		final String nameNattleType = String.format("%s\n%s", getString(ProvinceTypeFormatter.getTypeStringId(((ProvinceInfo) model).getProvinceType())),
		        getProvinceTypeName(((ProvinceInfo) model).getObjectType()));
		nameText.setText(nameNattleType);
	}

	/**
	 * Object types 3, 4 and 5 share the camp label; any type not listed returns an empty string,
	 * leaving the second line blank.
	 */
	private String getProvinceTypeName(int objectType) {
		String provinceTypeString = "";
		switch (objectType) {
		case 2:
			// initial battle
			provinceTypeString = getString(R.string.initial);
			break;
		case 3:
		case 4:// camp
		case 5:
			provinceTypeString = getString(R.string.camp);
			break;
		case 6: // fortress
			provinceTypeString = getString(R.string.fortress);
			break;
		case 10: // counter attack camp
			provinceTypeString = getString(R.string.counter_attack_camp_name);
			break;
		}

		return provinceTypeString;
	}

	private void updateResources() {
		// Clearing first keeps repeated updateView calls from stacking duplicate rows.
		bountyHolder.removeAllViews();
		ResourceSet resources;
		if (isFirstAttack) {
			resources = ((ProvinceInfo) model).getAttackerResources();
		} else {
			resources = ((ProvinceInfo) model).getDefenderResources();
		}
		long wood = 0;
		wood = wood + resources.getWood();
		addResourceRow(R.string.wood, R.drawable.wood, wood);

		long stone = 0;
		stone = stone + resources.getStone();
		addResourceRow(R.string.stone, R.drawable.stone, stone);

		long iron = 0;
		iron = iron + resources.getIron();
		addResourceRow(R.string.iron, R.drawable.iron, iron);

		long gold = 0;
		gold = gold + resources.getGold();
		addResourceRow(R.string.gold, R.drawable.gold, gold);

		// Widened to long when passed to addResourceRow, like the other amounts.
		int militaryPoints = resources.getMilitaryPoints();
		addResourceRow(R.string.military_points, R.drawable.rank, militaryPoints);
	}

	private void addResourceRow(int titleId, int iconId, long value) {
		// Zero or negative amounts add no row, so an all-zero bounty leaves the holder empty.
		if (value > 0) {
			LinearLayout resourceWrapper = new LinearLayout(getContext());
			resourceWrapper.setOrientation(LinearLayout.HORIZONTAL);
			resourceWrapper.setLayoutParams(new LinearLayout.LayoutParams(
			        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// A weight sum of 2 with each child weighted 1 and width 0 splits the row evenly
			// between label and value.
			resourceWrapper.setWeightSum(2.0f);
			int dp5 = getResources().getDimensionPixelSize(R.dimen.dp5);
			resourceWrapper.setPadding(0, 0, 0, dp5);
			resourceWrapper.setGravity(Gravity.CENTER_VERTICAL);
			TextView resourceLabel = new TextView(getContext());
			resourceLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			resourceLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			resourceLabel.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
			int dp2 = getResources().getDimensionPixelSize(R.dimen.dp2);
			resourceLabel.setCompoundDrawablePadding(dp2);
			resourceLabel.setText(titleId);
			resourceWrapper.addView(resourceLabel);
			TextView resourceValue = new TextView(getContext());
			resourceValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			resourceValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			resourceValue.setText(NumberFormatter.format(value));
			resourceWrapper.addView(resourceValue);
			bountyHolder.addView(resourceWrapper);
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.match_up);
	}

	public AttackController createBattlePresenter() {
		return new AttackController();
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public boolean shouldReturnToMap() {
		// The null check comes first because equals is called on the returned class name; a
		// PVEMapView match returns true, otherwise BaseView decides.
		if (DispatcherActivity.getCurrentViewClass() != null && DispatcherActivity.getCurrentViewClass().equals(PVEMapView.class.getName())) {
			return true;
		} else {
			return super.shouldReturnToMap();
		}
	}

	@Override
	public void saveState() {
		Bundle state = new Bundle();
		// True only if something set the flag after initViews reset it.
		if (DispatcherActivity.getSkipTransition()) {
			state.putBoolean("request_update_map", true);
		}
		setResult(state);
	}
}
