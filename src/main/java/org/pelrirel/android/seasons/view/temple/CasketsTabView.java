/*
 * Drives the temple caskets tab, where the player picks one of four casket tiers (tabs 1 to 4),
 * pays diamonds to open one of three chests and then sees the reward in that chest. initViews
 * binds every widget once, onClick changes the tab, the chosen chest and the selected reward, and
 * updateView redraws from the TempleCasketsEntity model. The field selectedChest chooses the mode:
 * -1 draws the pick-a-chest screen, while 0 to 2 draw the opened chest from the last opened
 * reward. The current tab and the selected reward are not kept here but read from and written to
 * the enclosing TempleViewTabHost, so every tab view sharing that host sees the same values.
 */
package org.pelrirel.android.seasons.view.temple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.shared.entity.temple.CasketReward;
import org.pelrirel.shared.entity.temple.CasketType;
import org.pelrirel.shared.entity.temple.OpenedReward;
import org.pelrirel.shared.entity.temple.TempleCasketsEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.impl.GiftPresenter;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.view.TabView;

public class CasketsTabView extends TabView {

	private NonRectengularButton extraButton;
	private NonRectengularButton extraPlusButton;
	private NonRectengularButton normalButton;
	private NonRectengularButton specialButton;
	private TextView normalTextView;
	private TextView specialTextView;
	private TextView extraTextView;
	private TextView extraPlusTextView;
	private TextView normalPriceTextView;
	private TextView specialPriceTextView;
	private TextView extraPriceTextView;
	private TextView extraPlusPriceTextView;
	FrameLayout rewardFrame;
	private ImageView chest1ImageView;
	private ImageView chest2ImageView;
	private ImageView chest3ImageView;
	private Button openChest1Button;
	private Button openChest2Button;
	private Button openChest3Button;
	private TextView chest1ExtraText;
	private TextView chest2ExtraText;
	private TextView chest3ExtraText;
	private Button nextCasketsButton;
	/**
	 * Read from the fragment arguments in initViews and passed to every openCasket request.
	 */
	private String buildingKey;
	private LinearLayout group;
	private LinearLayout btnsGroup;
	private TextView allCasketsTextView;

	/**
	 * Empty-chest image for the current casket rank, set in onClick just before openCasket and
	 * shown by setupChestButtons when the opened reward's type is -1.
	 */
	private int chestResId;
	/**
	 * -1 while no chest is opened; 0, 1 or 2 is the index of the chest just bought, and that index
	 * selects which widgets setupChestButtons fills.
	 */
	int selectedChest;
	int savedTab;
	private TextView extraInfoTextView;

	@Override
	public BasePresenter getController() {
		// Each call builds a new GiftPresenter rather than returning a kept one.
		return createController();
	}

	public GiftPresenter createController() {
		return new GiftPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_caskets_tab;
	}

	@Override
	protected void initViews(View contentView) {
		this.contentView
				.setBackgroundResource(R.drawable.templ_bgr);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
		params.rightMargin = params.leftMargin = getResources()
				.getDimensionPixelSize(R.dimen.dp6);
		// getArguments() must be non-null and should carry "building_key", or later openCasket
		// calls get a null key.
		buildingKey = getArguments().getString("building_key");
		// Start in pick-a-chest mode so the first updateView takes the casket-list branch.
		selectedChest = -1;
		// Buttons
		normalButton = (NonRectengularButton) contentView
				.findViewById(R.id.normal_btn);
		normalButton.setOnClickListener(this);
		// Starts disabled because tab 1 is treated as selected until updateView recomputes the
		// enabled states from the real tab.
		normalButton.setEnabled(false);
		specialButton = (NonRectengularButton) contentView
				.findViewById(R.id.special_btn);
		specialButton.setOnClickListener(this);
		extraButton = (NonRectengularButton) contentView
				.findViewById(R.id.extra_btn);
		extraButton.setOnClickListener(this);
		extraPlusButton = (NonRectengularButton) contentView
				.findViewById(R.id.extra_plus_btn);
		extraPlusButton.setOnClickListener(this);

		// Text views
		normalTextView = (TextView) contentView.findViewById(R.id.normal_tv);
		specialTextView = (TextView) contentView.findViewById(R.id.special_tv);
		extraTextView = (TextView) contentView.findViewById(R.id.extra_tv);
		extraPlusTextView = (TextView) contentView
				.findViewById(R.id.extra_plus_tv);
		normalPriceTextView = (TextView) contentView
				.findViewById(R.id.normal_price_tv);
		specialPriceTextView = (TextView) contentView
				.findViewById(R.id.special_price_tv);
		extraPriceTextView = (TextView) contentView
				.findViewById(R.id.extra_price_tv);
		extraPlusPriceTextView = (TextView) contentView
				.findViewById(R.id.extra_plus_price_tv);
		rewardFrame = (FrameLayout) contentView
				.findViewById(R.id.info_reward);
		chest1ImageView = (ImageView) contentView.findViewById(R.id.chest_1);
		chest2ImageView = (ImageView) contentView.findViewById(R.id.chest_2);
		chest3ImageView = (ImageView) contentView.findViewById(R.id.chest_3);
		openChest1Button = (Button) contentView.findViewById(R.id.open_chest_1);
		openChest1Button.setOnClickListener(this);
		openChest2Button = (Button) contentView.findViewById(R.id.open_chest_2);
		openChest2Button.setOnClickListener(this);
		openChest3Button = (Button) contentView.findViewById(R.id.open_chest_3);
		openChest3Button.setOnClickListener(this);
		nextCasketsButton = (Button) contentView
				.findViewById(R.id.next_caskets);
		nextCasketsButton.setOnClickListener(this);
		chest1ExtraText = (TextView) contentView
				.findViewById(R.id.chest_1_extra_text);
		chest2ExtraText = (TextView) contentView
				.findViewById(R.id.chest_2_extra_text);
		chest3ExtraText = (TextView) contentView
				.findViewById(R.id.chest_3_extra_text);
		group = (LinearLayout) contentView.findViewById(R.id.group);
		btnsGroup = (LinearLayout) contentView.findViewById(R.id.btns_group);
		allCasketsTextView = (TextView) contentView
				.findViewById(R.id.all_caskets);
		extraInfoTextView = (TextView) contentView
				.findViewById(R.id.tv_extra_info);

	}

	@Override
	protected void updateView() {
		// A chest has been opened: lock every tier button and all three open buttons so nothing
		// else can be bought until the player presses next_caskets.
		if (selectedChest != -1) {
			int colorDark = getResources().getColor(
					R.color.TextColorDark);
			normalButton.setEnabled(false);
			normalTextView.setTextColor(getResources().getColor(
					R.color.TextColorDark));
			normalPriceTextView.setTextColor(colorDark);
			setPriceText(normalPriceTextView, 1, colorDark);
			specialButton.setEnabled(false);
			specialTextView.setTextColor(colorDark);
			specialPriceTextView.setTextColor(colorDark);
			setPriceText(specialPriceTextView, 2, colorDark);
			extraButton.setEnabled(false);
			extraTextView.setTextColor(colorDark);
			setPriceText(extraPriceTextView, 3, colorDark);
			extraPlusButton.setEnabled(false);
			extraPlusTextView.setTextColor(colorDark);
			setPriceText(extraPlusPriceTextView, 4, colorDark);

			// Text size goes back to 14 here because setupChestButtons enlarges the chosen button
			// to 15 or 18 depending on the reward type.
			openChest1Button.setEnabled(false);
			openChest1Button.setTextSize(14.0f);
			openChest2Button.setEnabled(false);
			openChest2Button.setTextSize(14.0f);
			openChest3Button.setEnabled(false);
			openChest3Button.setTextSize(14.0f);
			// All three buttons are hidden first; setupChestButtons makes the chosen one visible
			// again only when the reward amount is non-zero.
			openChest1Button.setVisibility(View.INVISIBLE);
			openChest2Button.setVisibility(View.INVISIBLE);
			openChest3Button.setVisibility(View.INVISIBLE);
			// Needs getOpenedCaskets() to hold at least one reward, since setupChestButtons reads
			// the last entry of that list.
			setupChestButtons(selectedChest);

			if (((TempleCasketsEntity) model).getCaskets() != null) {
				nextCasketsButton.setVisibility(View.VISIBLE);
				// check that the selected reward is still available
				validateSelectedReward();
			}

		} else if (((TempleCasketsEntity) model).getCaskets() != null) {
			group.setVisibility(View.VISIBLE);
			btnsGroup.setVisibility(View.VISIBLE);
			allCasketsTextView.setVisibility(View.GONE);
			// Tab numbers 1 to 4 map to normal, special, extra and extra plus, matching
			// getTabCaskets; the selected tab's button is disabled and drawn in
			// TempleSelectedColor to mark it.
			int selectedTab = getSelectedTab();
			int textColor = getResources().getColor(
					R.color.TextColorDark);
			int pressedColor = getResources().getColor(
					R.color.TempleSelectedColor);
			if (1 != selectedTab) {
				normalButton.setEnabled(true);
				normalTextView.setTextColor(textColor);
				setPriceText(normalPriceTextView, 1, textColor);
			} else {
				normalButton.setEnabled(false);
				normalTextView.setTextColor(getResources().getColor(
						R.color.TempleSelectedColor));
				setPriceText(normalPriceTextView, 1, pressedColor);
			}

			if (2 != selectedTab) {
				specialButton.setEnabled(true);
				specialTextView.setTextColor(textColor);
				setPriceText(specialPriceTextView, 2, textColor);
			} else {
				specialButton.setEnabled(false);
				specialTextView.setTextColor(pressedColor);
				setPriceText(specialPriceTextView, 2, pressedColor);
			}
			if (3 != selectedTab) {
				extraButton.setEnabled(true);
				extraTextView.setTextColor(textColor);
				setPriceText(extraPriceTextView, 3, textColor);
			} else {
				extraButton.setEnabled(false);
				extraTextView.setTextColor(pressedColor);
				setPriceText(extraPriceTextView, 3, pressedColor);
			}
			if (4 != selectedTab) {
				extraPlusButton.setEnabled(true);
				extraPlusTextView.setTextColor(textColor);
				setPriceText(extraPlusPriceTextView, 4, textColor);
			} else {
				extraPlusButton.setEnabled(false);
				extraPlusTextView.setTextColor(pressedColor);
				setPriceText(extraPlusPriceTextView, 4, pressedColor);
			}
			// Each open button gets back the green background, zero shadow and 35dp height, which
			// undoes the empty background, shadow and WRAP_CONTENT height that setupChestButtons
			// sets on an opened chest.
			openChest1Button.setEnabled(true);
			openChest1Button
					.setBackgroundResource(R.drawable.selector_green_btn_empty);
			openChest1Button.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
			openChest1Button.getLayoutParams().height = getResources()
					.getDimensionPixelSize(R.dimen.dp35);
			openChest1Button.requestLayout();
			setButtonPrice(openChest1Button, selectedTab);
			openChest2Button.setEnabled(true);
			openChest2Button
					.setBackgroundResource(R.drawable.selector_green_btn_empty);
			openChest2Button.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
			openChest2Button.getLayoutParams().height = getResources()
					.getDimensionPixelSize(R.dimen.dp35);
			openChest2Button.requestLayout();
			setButtonPrice(openChest2Button, selectedTab);
			openChest3Button.setEnabled(true);
			openChest3Button
					.setBackgroundResource(R.drawable.selector_green_btn_empty);
			openChest3Button.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
			openChest3Button.getLayoutParams().height = getResources()
					.getDimensionPixelSize(R.dimen.dp35);
			openChest3Button.requestLayout();
			setButtonPrice(openChest3Button, selectedTab);
			openChest1Button.setVisibility(View.VISIBLE);
			openChest2Button.setVisibility(View.VISIBLE);
			openChest3Button.setVisibility(View.VISIBLE);
			openChest1Button.setTextSize(14.0f);
			openChest2Button.setTextSize(14.0f);
			openChest3Button.setTextSize(14.0f);
			int chest1Id;

			// use the casket's own chest image only when the rank allows it,
			// otherwise fall back to chest 7
			if (isChestUnlocked(((TempleCasketsEntity) model).getCaskets()
					.getRank(), ((TempleCasketsEntity) model).getCaskets()
					.getChestRank())) {
				chest1Id = GiftUtils.getClosedChestImage(((TempleCasketsEntity) model).getCaskets()
						.getChestRank());
			} else {
				chest1Id = GiftUtils.getClosedChestImage(7);
			}
			chest1ImageView.setImageResource(chest1Id);
			// Padding is cleared because setupChestButtons pads an opened chest by 10dp to fit the
			// reward icon inside it.
			chest1ImageView.setPadding(0, 0, 0, 0);
			chest2ImageView.setImageResource(chest1Id);
			chest2ImageView.setPadding(0, 0, 0, 0);
			chest3ImageView.setImageResource(chest1Id);
			chest3ImageView.setPadding(0, 0, 0, 0);
			nextCasketsButton.setVisibility(View.GONE);
			chest1ExtraText.setVisibility(View.GONE);
			chest2ExtraText.setVisibility(View.GONE);
			chest3ExtraText.setVisibility(View.GONE);
			// Clears the long reward text that setupChestButtons left from the previous chest.
			extraInfoTextView.setText("");
			updateRewardPreview(selectedTab);
		} else {
			// Reached only when getCaskets() is null, which replaces the tier buttons and chests
			// with the all-caskets message.
			showEmptyState();
		}
	}

	/**
	 * Reads the selected reward id from the tab host before the null check, then looks for a
	 * reward with that id in the current tab's list.
	 */
	private void validateSelectedReward() {
		int rewardId = getSelectedRewardId();
		if (((TempleCasketsEntity) model).getCaskets() != null) {
			CasketType tab = getTabCaskets(getSelectedTab());
			if (tab != null && tab.getRewards() != null) {
				CasketReward tr = null;
				for (CasketReward temp : tab.getRewards()) {
					if (rewardId == temp.getId()) {
						tr = temp;
						break;
					}
				}
				// No match resets to tab 1 with no reward. With nothing selected the id is -1, so
				// this reset also happens unless some reward in the tab carries id -1.
				if (tr == null) {
					// Remembers the tab before it is switched to 1.
					savedTab = getSelectedTab();
					setSelectedTab(1);
					setSelectedReward(null);
				}
			}
		}
	}

	/**
	 * True when rank is below 7 and chestRank is above 1, or rank is below 5 and chestRank is
	 * exactly 1. For example, rank 4 with chestRank 1 is true, rank 5 with chestRank 1 is false,
	 * and any chestRank of 0 or less is false.
	 */
	private boolean isChestUnlocked(int rank, int chestRank) {
		return (rank < 7 && chestRank > 1 || rank < 5 && chestRank == 1);
	}

	private void showEmptyState() {
		group.setVisibility(View.GONE);
		btnsGroup.setVisibility(View.GONE);
		allCasketsTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the opened chest's image, its overlay text and its button from the newest opened
	 * reward, then writes the long description and reports the reward to BuildingTracker.
	 */
	private void setupChestButtons(int selectedChest) {
		Button openChestButton;
		TextView textView;
		ImageView chest;
		String extraText = "";
		String fullText = "";
		switch (selectedChest) {
		case 0:
			openChestButton = openChest1Button;
			chest = chest1ImageView;
			textView = chest1ExtraText;
			break;
		case 1:
			openChestButton = openChest2Button;
			chest = chest2ImageView;
			textView = chest2ExtraText;
			break;
		case 2:
			openChestButton = openChest3Button;
			chest = chest3ImageView;
			textView = chest3ExtraText;
			break;
		// Any index outside 0 to 2 falls back to the first chest's widgets.
		default:
			openChestButton = openChest1Button;
			chest = chest1ImageView;
			textView = chest1ExtraText;
		}

		List<OpenedReward> rewards = ((TempleCasketsEntity) model).getOpenedCaskets()
				.getRewards();
		// The newest reward is the last entry, so an empty list throws here.
		OpenedReward reward = rewards.get(rewards.size() - 1);
		int id = reward.getType();
		// A type of -1 means nothing was won: the chest shows the empty-chest image that onClick
		// chose before the purchase, and the amount is still shown and tracked below.
		if (id != -1) {
			chest.setImageResource(GiftUtils.getRewardImage(id));
			int padding = getResources().getDimensionPixelSize(R.dimen.dp10);
			chest.setPadding(padding, padding, padding, padding);
			// Types 27 and 26 also print the amount over the chest image. The two types use
			// different bottom margins, and 26 adds a negative right margin of 5dp that shifts the
			// text right.
			if (reward.getType() == 27) {
				textView.setText(((OpenedReward) reward).getAmount().toString());
				textView.setVisibility(View.VISIBLE);
				android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) textView
						.getLayoutParams();
				params.bottomMargin = getResources().getDimensionPixelSize(
						R.dimen.dp5);
				params.rightMargin = 0;
			} else if (reward.getType() == 26) {
				textView.setText(((OpenedReward) reward).getAmount().toString());
				textView.setVisibility(View.VISIBLE);
				android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) textView
						.getLayoutParams();
				params.bottomMargin = getResources().getDimensionPixelSize(
						R.dimen.dp14);
				params.rightMargin = getResources()
						.getDimensionPixelSize(R.dimen.dp5) * -1;
			}
		} else {
			chest.setImageResource(chestResId);
		}

		// Drops the green background so the reward text stands alone over the chest.
		openChestButton.setBackgroundResource(0);
		// A zero amount skips all of this, which leaves extraText and fullText empty and keeps the
		// button invisible after updateView hid it.
		if (((OpenedReward) reward).getAmount() != 0) {

			if (reward.getType() == 27) {
				extraText = getString(R.string.rank_reward_short,
						((OpenedReward) reward).getTitle());
				fullText = getString(R.string.rank_reward_long,
						((OpenedReward) reward).getAmount(), ((OpenedReward) reward).getTitle());
				openChestButton.setTextSize(15.0f);
			} else if (reward.getType() == 26) {
				extraText = getString(R.string.rank_reward_short,
						((OpenedReward) reward).getTitle());
				fullText = getString(R.string.military_tradition_reward_long,
						((OpenedReward) reward).getAmount(), ((OpenedReward) reward).getTitle());
				openChestButton.setTextSize(15.0f);
			} else if (reward.getType() == 10) {
				extraText = getString(R.string.happiness_reward_short,
						((OpenedReward) reward).getAmount());
				openChestButton.setTextSize(15.0f);
			} else if (reward.getType() == 200) {
				extraText = getString(R.string.reward_months,
						((OpenedReward) reward).getAmount());
				fullText = getString(R.string.reward_months_construction_long,
						((OpenedReward) reward).getAmount());
				openChestButton.setTextSize(15.0f);
			} else if (reward.getType() == 201) {
				extraText = getString(R.string.reward_months,
						((OpenedReward) reward).getAmount());
				fullText = getString(R.string.reward_months_research_long,
						((OpenedReward) reward).getAmount());
				openChestButton.setTextSize(15.0f);
			} else if (reward.getType() == 30 || reward.getType() == 31) {
				extraText = String.format(
						"%d %s",
						((OpenedReward) reward).getAmount(),
						getString(R.string.months_lowercase));
				openChestButton.setTextSize(15.0f);
			} else {
				// Any other type shows only the bare amount, in the larger 18 size.
				extraText = String.valueOf(((OpenedReward) reward).getAmount());
				openChestButton.setTextSize(18.0f);
			}
			// Colours the whole short text in TempleGiftColor1; the button's text colour is set to
			// the same value below.
			SpannableString spannableString = new SpannableString(extraText);

			spannableString.setSpan(
					new ForegroundColorSpan(
							getResources().getColor(
									R.color.TempleGiftColor1)), 0,
					spannableString.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			openChestButton.setText(spannableString);
			openChestButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			openChestButton.setTextColor(getResources().getColor(
					R.color.TempleGiftColor1));
			openChestButton.setVisibility(View.VISIBLE);
		}
		// Runs for every reward, so with a zero amount the button text becomes an empty string.
		openChestButton.setText(extraText);
		openChestButton.setShadowLayer(1.0f, -3.0f, -3.0f, getResources()
				.getColor(R.color.TextColorDark));
		// WRAP_CONTENT lets the 15 or 18 size reward text fit; updateView puts the height back to
		// 35dp when the chests are reset.
		openChestButton.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		openChestButton.requestLayout();
		extraInfoTextView.setText(fullText);
		// The activity must be a DispatcherActivity or this cast throws.
		BuildingTracker.trackReward(((DispatcherActivity) getActivity()),
				id,
				((OpenedReward) reward).getAmount());
	}

	@Override
	public void onClick(View clickedView) {
		super.onClick(clickedView);
		int id = clickedView.getId();
		CasketType tab;
		switch (id) {
		case R.id.normal_btn:
			selectedChest = -1;
			updateButtonStates(id);
			// Tab 1 is redrawn at once from the current model without a reload, and its reward is
			// cleared because updateRewardPreview shows nothing for tab 1.
			setSelectedTab(1);
			setSelectedReward(null);
			updateRewardPreview(1);
			updateView();
			break;
		case R.id.special_btn:
			selectedChest = -1;
			updateButtonStates(id);
			setSelectedTab(2);
			((GiftPresenter) presenter).reloadCaskets((TempleCasketsEntity) model);
			break;
		case R.id.extra_btn:
			selectedChest = -1;
			updateButtonStates(id);
			setSelectedTab(3);
			((GiftPresenter) presenter).reloadCaskets((TempleCasketsEntity) model);
			break;
		case R.id.extra_plus_btn:
			selectedChest = -1;
			updateButtonStates(id);
			setSelectedTab(4);
			((GiftPresenter) presenter).reloadCaskets((TempleCasketsEntity) model);
			break;
		/*
		 * Open chests
		 */
		case R.id.open_chest_1:
			// Each of the three chests in a tab costs the same price, the tab's getPrice().
			tab = getTabCaskets(getSelectedTab());
			int oneStarPrice = tab.getPrice();
			// The purchase goes ahead only when price <= diamonds. For example, a price of 50 with
			// 40 diamonds opens the no-diamonds dialog, while a price of 0 goes ahead whenever
			// diamonds is 0 or more.
			if (oneStarPrice <= ((TempleCasketsEntity) model).getDiamonds()) {
				// Set before openCasket so that the next updateView draws this chest as opened.
				selectedChest = 0;
				if (isChestUnlocked(((TempleCasketsEntity) model).getCaskets()
						.getRank(), ((TempleCasketsEntity) model).getCaskets()
						.getChestRank())) {
					// Uses the same rank check as the closed image in updateView, so the empty
					// chest matches the closed chest that was shown.
					chestResId = GiftUtils.getEmptyChestImage(((TempleCasketsEntity) model).getCaskets()
							.getChestRank());
				} else {
					chestResId = GiftUtils.getEmptyChestImage(7);
				}
				int selectedCaskets = getSelectedTab();
				// Tracks the purchase with the price and the gold and diamond totals from before
				// the casket is opened.
				BuildingTracker
						.trackPurchase(((DispatcherActivity) getActivity()).getTrackingData(),
								oneStarPrice,
								((TempleCasketsEntity) model).getGold(),
								((TempleCasketsEntity) model).getDiamonds(),
								BuildingTracker.getCasketName(selectedCaskets),
								"temple");
				((GiftPresenter) presenter).openCasket(selectedCaskets,
						getSelectedRewardId(), buildingKey);
			} else {
				// The presenter is cast to BuildingPresenter here, so GiftPresenter must also be
				// one.
				DialogFactory
						.createNoDiamondsDialog(getActivity(), (BuildingPresenter) presenter,
								oneStarPrice)
						.show(getFragmentManager(), DialogFactory.DIALOG_TAG);
			}

			break;
		case R.id.open_chest_2:
			tab = getTabCaskets(getSelectedTab());
			int twoStarsPrice = tab.getPrice();
			if (twoStarsPrice <= ((TempleCasketsEntity) model).getDiamonds()) {
				selectedChest = 1;
				if (isChestUnlocked(((TempleCasketsEntity) model).getCaskets()
						.getRank(), ((TempleCasketsEntity) model).getCaskets()
						.getChestRank())) {
					chestResId = GiftUtils.getEmptyChestImage(((TempleCasketsEntity) model).getCaskets()
							.getChestRank());
				} else {
					chestResId = GiftUtils.getEmptyChestImage(7);
				}
				int selectedCaskets = getSelectedTab();
				BuildingTracker.trackPurchase(((DispatcherActivity) getActivity())
						.getTrackingData(), twoStarsPrice,
						((TempleCasketsEntity) model).getGold(),
						((TempleCasketsEntity) model).getDiamonds(),
						BuildingTracker.getCasketName(selectedCaskets),
						"temple");
				((GiftPresenter) presenter).openCasket(selectedCaskets,
						getSelectedRewardId(), buildingKey);
			} else {
				DialogFactory
						.createNoDiamondsDialog(getActivity(), (BuildingPresenter) presenter,
								twoStarsPrice)
						.show(getFragmentManager(),
								DialogFactory.DIALOG_TAG);
			}
			break;
		case R.id.open_chest_3:
			tab = getTabCaskets(getSelectedTab());
			int threeStarsPrice = tab.getPrice();
			if (threeStarsPrice <= ((TempleCasketsEntity) model).getDiamonds()) {
				selectedChest = 2;
				if (isChestUnlocked(((TempleCasketsEntity) model).getCaskets()
						.getRank(), ((TempleCasketsEntity) model).getCaskets()
						.getChestRank())) {
					chestResId = GiftUtils.getEmptyChestImage(((TempleCasketsEntity) model).getCaskets()
							.getChestRank());
				} else {
					chestResId = GiftUtils.getEmptyChestImage(7);
				}
				int selectedCaskets = getSelectedTab();
				BuildingTracker.trackPurchase(((DispatcherActivity) getActivity())
						.getTrackingData(), threeStarsPrice,
						((TempleCasketsEntity) model).getGold(),
						((TempleCasketsEntity) model).getDiamonds(),
						BuildingTracker.getCasketName(selectedCaskets),
						"temple");
				((GiftPresenter) presenter).openCasket(selectedCaskets,
						getSelectedRewardId(), buildingKey);
			} else {
				DialogFactory
						.createNoDiamondsDialog(getActivity(), (BuildingPresenter) presenter,
								threeStarsPrice)
						.show(getFragmentManager(),
								DialogFactory.DIALOG_TAG);
			}
			break;
		case R.id.next_caskets:

			// Returns to pick-a-chest mode, keeping the selected reward only if the current tab
			// still offers it.
			selectedChest = -1;
			int selectedRewardId = getSelectedRewardId();

			CasketReward tr = null;
			if (((TempleCasketsEntity) model).getCaskets() != null
					&& (tab = getTabCaskets(getSelectedTab())) != null
					&& tab.getRewards() != null) {
				for (CasketReward rewardTemp : tab.getRewards()) {
					if (selectedRewardId == rewardTemp.getId()) {
						tr = rewardTemp;
						break;
					}
				}
				if (tr == null) {
					// The reward is gone from this tab: next_caskets matches no tier button, so
					// all four tier buttons are enabled, and then the view resets to tab 1 with no
					// reward.
					updateButtonStates(id);
					setSelectedTab(1);
					setSelectedReward(null);
					updateRewardPreview(1);
					updateView();
					refreshButtons();
					break;
				}
			}
			// tr is null here when getCaskets() or the tab data is null, so the selected reward is
			// cleared without switching tabs.
			setSelectedReward(tr);
			updateRewardPreview(getSelectedTab());
			updateView();
			refreshButtons();
			break;
		}
	}

	/**
	 * Writes "<price> " with a half-size diamond icon over the trailing space, so a price of 120
	 * gives the four-character "120 " with the icon spanning index 3 to 4. When there is no casket
	 * list it hides the view instead.
	 */
	private void setPriceText(TextView tv, int index, int color) {
		if (((TempleCasketsEntity) model).getCaskets() != null) {
			// index must be 1 to 4; any other value makes getTabCaskets return null and getPrice
			// throws.
			CasketType caskets = getTabCaskets(index);
			int gold = ((CasketType) caskets).getPrice();
			// Clears any transformation method so the spans are drawn as given.
			tv.setTransformationMethod(null);
			SpannableString ss1 = new SpannableString(String.format("%d ", gold));
			Drawable d = getResources().getDrawable(R.drawable.diamond);
			d.setBounds(0, 0, d.getIntrinsicWidth() / 2,
					d.getIntrinsicHeight() / 2);
			ss1.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE),
					ss1.length() - 1, ss1.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ss1.setSpan(new ForegroundColorSpan(color), 0, ss1.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tv.setText(ss1);
		} else {
			// Only hides the view; the code here never makes these price views visible again.
			tv.setVisibility(View.GONE);
		}

	}

	/**
	 * Needs a non-null casket list, which the updateView branch calling this one ensures; it has
	 * no null check of its own.
	 */
	private void setButtonPrice(Button btn, int index) {
		CasketType caskets = getTabCaskets(index);
		int gold = ((CasketType) caskets).getPrice();
		btn.setTransformationMethod(null);
		// A price above zero shows the amount with the diamond icon, as setPriceText does. Zero or
		// less shows the upper-case open label and removes any compound drawables.
		if (gold > 0) {
			SpannableString ss1 = new SpannableString(String.format("%d ", gold));
			Drawable d = getResources().getDrawable(R.drawable.diamond);
			d.setBounds(0, 0, d.getIntrinsicWidth() / 2,
					d.getIntrinsicHeight() / 2);
			ss1.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE),
					ss1.length() - 1, ss1.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ss1.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.TextColorDark)), 0, ss1.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			btn.setText(ss1);
		} else {
			String open = getString(R.string.open);
			SpannableString ss1 = new SpannableString(open.toUpperCase());
			ss1.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.TextColorDark)), 0, ss1.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			btn.setText(ss1);
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			btn.setTextColor(getResources().getColor(R.color.TextColorDark));
		}

	}

	/**
	 * Maps tab 4, 3, 2 and 1 to extra plus, extra, special and normal. Any other index returns
	 * null, and a null getCaskets() throws.
	 */
	private CasketType getTabCaskets(int index) {
		CasketType tab = null;
		switch (index) {
		case 4:
			tab = ((TempleCasketsEntity) model).getCaskets().getExtraPlus();
			break;
		case 3:
			tab = ((TempleCasketsEntity) model).getCaskets().getExtra();
			break;
		case 2:
			tab = ((TempleCasketsEntity) model).getCaskets().getSpecial();
			break;
		case 1:
			tab = ((TempleCasketsEntity) model).getCaskets().getNormal();
			break;
		}
		return tab;
	}

	/**
	 * Always empties the reward frame first, so a stale preview never stays behind; the frame
	 * stays empty on tab 1 or when no reward is selected.
	 */
	private void updateRewardPreview(int selectedTab) {
		CasketReward tr = getSelectedReward();
		rewardFrame.removeAllViews();
		if (selectedTab == 1 || tr == null) {
			return;
		}
		LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the inflated root's layout params are not applied until
		// addView gives it the frame's defaults.
		View v = vi.inflate(R.layout.view_item_selected_reward, null, false);
		v.setOnClickListener(new RewardClickListener(this));
		ImageView rewardImage = (ImageView) v.findViewById(R.id.image);
		StrikeTextView stv = (StrikeTextView) v.findViewById(R.id.or_empty);
		TextView upto = ((TextView) v.findViewById(R.id.upto));
		upto.setText(GiftUtils.getRewardText(tr, getActivity()));
		// A reward that can be empty shows the "or empty" text without a strike; one that cannot
		// be empty has it struck through.
		if (tr.canBeEmpty()) {
			stv.setAddStrike(false);
		} else {
			stv.setAddStrike(true);
		}
		rewardImage.setImageResource(GiftUtils.getRewardImage(tr
				.getId()));
		rewardFrame.addView(v);
	}

	/**
	 * Enables every tier button except the one whose id matches buttonId; an id that matches none,
	 * such as next_caskets, enables all four. It then calls refreshButtons.
	 */
	public void updateButtonStates(int buttonId) {
		normalButton.setEnabled(buttonId != R.id.normal_btn);
		specialButton.setEnabled(buttonId != R.id.special_btn);
		extraButton.setEnabled(buttonId != R.id.extra_btn);
		extraPlusButton.setEnabled(buttonId != R.id.extra_plus_btn);
		refreshButtons();

	}

	/**
	 * The current tab lives in the TempleViewTabHost, so getTabHost() must be that type or the
	 * cast throws.
	 */
	final int getSelectedTab() {
		return ((TempleViewTabHost) getTabHost()).getCurrentTab();
	}

	private void setSelectedTab(int tabId) {
		((TempleViewTabHost) getTabHost()).showTab(tabId);
	}

	/**
	 * Returns -1 when the host holds no selected reward, and callers compare that value against
	 * the reward ids.
	 */
	private int getSelectedRewardId() {
		CasketReward gr = ((TempleViewTabHost) getTabHost())
				.getTempleInfo();
		int tr = -1;
		if (gr != null) {
			tr = gr.getId();
		}
		return tr;
	}

	private CasketReward getSelectedReward() {
		return ((TempleViewTabHost) getTabHost())
				.getTempleInfo();
	}

	private void setSelectedReward(CasketReward rewardId) {
		((TempleViewTabHost) getTabHost())
				.setTempleInfo(rewardId);
	}

	/**
	 * Reports false for isRefreshable.
	 */
	@Override
	public boolean isRefreshable() {
		return false;
	}

}
