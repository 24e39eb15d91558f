/*
 * Lists the skills a great person can pick on level-up, each shown as a row with a radio button,
 * and a footer to confirm the pick, pay diamonds for a new offer, or use or buy imperial items.
 * initViews tags the footer buttons 1, 2 and 3, and onClick switches on those tags: 1 and 2 start
 * async services whose callbacks report to the controller's listener, while 3 opens the item
 * dialog. Results are delivered to onHoldingResult, which replaces or patches the model and
 * redraws through updateContent. updateContent also reads personId, selectedTab and isEmperor from
 * params, and the requests send them.
 */
package app.greatpeople.profile;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import inventory.UseItemsDialog;
import app.mvc.controller.Controller;
import premium2.NotEnoughDiamondsDialog;
import app.greatpeoplecallbacks.LevelUpArgsCallback;
import app.greatpeoplecallbacks.LevelUpControllerCallback;
import app.greatpeoplecallbacks.LevelUpRewardArgsCallback;
import ui.listeners.MulticastClickListener;
import app.dialog3.MapHoldingsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.greatpeople.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.LevelUpAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class LevelUpFragment extends BaseListViewFragment<LevelUpEntity, LevelUpController, Object> implements
		View.OnClickListener, UseItemsDialog.Listener, MapHoldingsController.HoldingResultListener {

	public TextView remainingLevelsText;
	public Button chooseButton;
	public TextView offerPriceText;
	public Button offerButton;
	public LinearLayout footerLayout;
	public LinearLayout generateSkillsLayout;
	public URLImageView generateImage;
	public IOButton generateButton;
	/**
	 * Radio of the currently chosen skill row; skillClickListener keeps at most one checked and
	 * updateContent clears it.
	 */
	public RadioButton selectedRadio;
	public int personId;
	public int selectedTab;
	public boolean isEmperor;
	/**
	 * Original layout params of the choose button, saved while the offer controls are hidden and
	 * restored once a diamond offer is shown again.
	 */
	public LinearLayout.LayoutParams chooseButtonParams;

	public static Controller getController(LevelUpFragment fragment) {
		return fragment.controller;
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.header_level_up;
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.list_item_level_up;
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.component_footer_level_up;
	}

	@Override
	public final Object[] loadItems() {
		// The model's skills array supplies the rows, so the model must be loaded before items are
		// requested.
		return model.getSkills();
	}

	/**
	 * Keeps a single selection across rows by hand: it unchecks the previously chosen radio and
	 * remembers the clicked one, and clicking the current radio again does nothing.
	 */
	public final MulticastClickListener skillClickListener = new MulticastClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(View v) {
			if (selectedRadio == v) {
				return;
			}
			if (selectedRadio != null) {
				if (selectedRadio.isChecked()) {
					selectedRadio.setChecked(false);
				}
			}
			selectedRadio = (RadioButton) v;
		}
	});

	@Override
	public final void bindItem(View view, int position, Object item) {
		LevelUpEntity.SkillsItem skillsItem = (LevelUpEntity.SkillsItem) item;
		RadioButton button = view.findViewById(R.id.level_up_radio_button);
		// The tag holds the skill id that case 1 of onClick reads back as the chosen skill.
		button.setTag(skillsItem.getId());
		button.setOnClickListener(skillClickListener);
		button.setTag(R.id.LISTENER_KEY, skillClickListener);
		BitmapHelper.setSkillBackground(skillsItem.getId(), null, view.findViewById(R.id.profile_talent_img_v), getActivity());
		TextView textView = view.findViewById(R.id.talent_level_txt_v);
		textView.setVisibility(View.VISIBLE);
		textView.setText(LocaleManager.format("%d", skillsItem.getLevel()));
		// Tab 2 uses the red flag badge with white text and tab 1 the plain badge; any other value
		// leaves the row's existing styling.
		if (selectedTab == 2) {
			textView.setBackgroundResource(R.drawable.img_level_great_people_red_flag);
			textView.setTextColor(getResources().getColor(R.color.TextColorWhite));
		} else if (selectedTab == 1) {
			textView.setBackgroundResource(R.drawable.img_level_great_people);
			textView.setTextColor(getResources().getColor(R.color.TextColorLightTheme));
		}
		TextView skillName = view.findViewById(R.id.general_governor_skill_name_level_up);
		skillName.setText(skillsItem.getName());
		TextView skillDescription = view.findViewById(R.id.general_governor_skill_description);
		skillDescription.setText(skillsItem.getDescription());
	}

	@Override
	public final void onItemClicked(View view, int position, Object item) {
		LevelUpEntity.SkillsItem skillsItem = (LevelUpEntity.SkillsItem) item;
		RadioButton button = view.findViewById(R.id.level_up_radio_button);
		// Tapping anywhere in the row behaves like tapping its radio, so the selection logic in
		// skillClickListener runs too.
		button.performClick();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		// The views are rebuilt here, so any earlier radio reference is dropped.
		selectedRadio = null;
		remainingLevelsText = view.findViewById(R.id.level_up_remainging_levels_value);
		chooseButton = view.findViewById(R.id.level_up_choose_button);
		// Tags 1, 2 and 3 are the action codes onClick switches on.
		chooseButton.setTag(1);
		chooseButton.setOnClickListener(this);
		offerPriceText = view.findViewById(R.id.level_up_offer_new_price);
		offerButton = view.findViewById(R.id.level_up_offer_new_button);
		offerButton.setTag(2);
		offerButton.setOnClickListener(this);
		footerLayout = view.findViewById(R.id.level_up_footer_linear_layout);
		generateSkillsLayout = view.findViewById(R.id.generate_new_skills_layout);
		generateImage = view.findViewById(R.id.generate_new_skills_img);
		generateButton = view.findViewById(R.id.generate_new_skills_btn);
		generateButton.setTag(3);
		generateButton.setOnClickListener(this);
		// Makes this fragment the receiver of the controller's onHoldingResult callbacks.
		controller.resultListener = this;
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		// Each content update clears the selection, so a skill must be picked again after every
		// result.
		if (selectedRadio != null) {
			selectedRadio.setChecked(false);
			selectedRadio = null;
		}
		if (params != null) {
			personId = params.getInt("personId");
			selectedTab = params.getInt("arg_selected_tab");
			isEmperor = params.getBoolean("isEmperor");
		}
		int pendingSkillCount = (model.getPendingSkillCount());
		// With zero pending skills the screen calls refresh and then still fills in the views
		// below.
		if (pendingSkillCount == 0) {
			refresh();
		}
		String skillCount = LocaleManager.format ("%d", pendingSkillCount);
		remainingLevelsText.setText(skillCount);
		int offerCost = ((LevelUpEntity) model).getGenerateSkillsDiamondCost();
		// The offer appears only for a positive cost outside the tutorial; e.g. cost 50 shows the
		// price built from "50", while cost 0 hides the offer and centres a wrap-content choose
		// button.
		if (offerCost > 0 && !isInTutorial) {
			offerPriceText.setVisibility(View.VISIBLE);
			offerButton.setVisibility(View.VISIBLE);
			generateSkillsLayout.setVisibility(View.VISIBLE);
			if (chooseButtonParams != null) {
				chooseButton.setLayoutParams(chooseButtonParams);
				chooseButtonParams = null;
			}
			String formattedOfferCost = LocaleManager.format ("%d", offerCost);
			offerPriceText.setText(NumberUtils.formatParsedNumber(formattedOfferCost));
		} else {
			offerPriceText.setVisibility(View.GONE);
			offerButton.setVisibility(View.GONE);
			generateSkillsLayout.setVisibility(View.GONE);
			footerLayout.setGravity(Gravity.CENTER);
			// Params are saved only once, so repeated hidden states keep the first params for
			// restoring later.
			if (chooseButtonParams == null) {
				chooseButtonParams = (LinearLayout.LayoutParams) chooseButton.getLayoutParams();
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
			chooseButton.setLayoutParams(params);
		}
		// The item image and button appear only when the model holds at least one imperial item;
		// the first item's image is loaded square at the dp40 dimension.
		boolean hasGenerateSkillsItems = model.getImperialItems() != null &&
				model.getImperialItems().length > 0;
		int visibility = hasGenerateSkillsItems ? View.VISIBLE : View.GONE;
		generateImage.setVisibility(visibility);
		generateButton.setVisibility(visibility);
		// isAdded guards getResources, which needs the fragment to be attached.
		if (isAdded() && hasGenerateSkillsItems) {
			ImperialItem imperialItem = model.getImperialItems()[0];
			int imageSize = getResources().getDimensionPixelSize(R.dimen.dp40);
			String imageUrl = imperialItem.getImage();
			getContext();
			generateImage.loadImage(imageSize, imageSize, imageUrl);
		}
	}

	@Override
	public final void onClick(View view) {
		playSoundFx();
		// Every view wired to this listener carries an Integer tag, so the unboxing cast holds for
		// these buttons.
		int viewId = (int) view.getTag();
		switch (viewId) {
			case 1:
				// The choose tap does nothing until a radio is selected.
				if (selectedRadio != null) {
					int skillId = (int) selectedRadio.getTag();
					LevelUpController levelUpController = controller;
					Bundle bundle = new Bundle();
					bundle.putInt("personId", personId);
					bundle.putInt("arg_selected_tab", selectedTab);
					// The callback receives a bundle with the person and tab together with the
					// controller's listener.
					AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
							new LevelUpArgsCallback(bundle, levelUpController.listener))
							.chooseSkill(personId, skillId, selectedTab);
				}
				break;
			case 2:
				int diamondsAvailable = ((LevelUpEntity) model).getAvailableDiamonds();
				int offerCost = ((LevelUpEntity) model).getGenerateSkillsDiamondCost();
				// E.g. 30 available against a cost of 50 opens the not-enough-diamonds dialog,
				// while 50 or more sends offerNew for the person and tab.
				if (diamondsAvailable < offerCost) {
					MessageDialog notEnoughDiamondsDialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class,
							NotEnoughDiamondsDialog.newInstance(offerCost, diamondsAvailable),
							new LevelUpDialogResultAdapter(this));
					// Closing the dialog hides this fragment's content through the dismiss
					// adapter; its button 111 is routed to loadBuyDiamonds.
					notEnoughDiamondsDialog.addDismissListener(new LevelUpDialogDismissAdapter(this));
					notEnoughDiamondsDialog.show(getFragmentManager(), "not_enough_diamonds");
				} else {
					LevelUpController levelUpController = controller;
					Bundle bundle = new Bundle();
					bundle.putInt("personId", personId);
					bundle.putInt("arg_selected_tab", selectedTab);
					bundle.putBoolean("isEmperor", isEmperor);
					AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
							new LevelUpRewardArgsCallback(bundle, levelUpController.listener))
							.offerNew(personId, selectedTab);
				}
				break;
			case 3:
				UseItemsDialog dialog = UseItemsDialog.newInstance(model
						.getImperialItems(), this, R.string.label_btn_use);
				dialog.hasEquipAction = true;
				// The dialog is shown under the tag that onItemBuy and onHoldingResult use to find
				// it.
				dialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
				break;
		}
	}

	@Override
	public final void onItemUse(ImperialItem item, boolean onlyUseItem) {
		LevelUpController levelUpController = controller;
		// The person and tab go with the used item as OldParams.
		LevelUpController.OldParams oldParams = new LevelUpController.OldParams(personId,
				selectedTab);
		AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
				new LevelUpControllerCallback(levelUpController, levelUpController.listener))
				.useItem(item, oldParams);
	}

	@Override
	public final void onItemBuy(ImperialItem item) {
		int neededDiamonds = item.getDiamondsCost();
		int availableDiamonds = ((LevelUpEntity) model).getAvailableDiamonds();
		// A purchase goes ahead when the diamonds cover the item cost, e.g. 20 against 20; the
		// request passes the item type, the literal 1, the item quantity and the types of all
		// offered items.
		if (availableDiamonds >= neededDiamonds) {
			ArrayList<Integer> skillIds = new ArrayList<>();
			ImperialItem[] items = model.getImperialItems();
			for (ImperialItem perItem : items) {
				skillIds.add(perItem.getType());
			}
			LevelUpController levelUpController = controller;
			int type = item.getType();
			int quantity = item.getItemQuantity();
			AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
					new LevelUpControllerCallback(levelUpController, levelUpController.listener))
					.fastBuy(type, 1, quantity, skillIds);
		} else {
			// When the diamonds fall short, the item dialog is closed before the shortfall dialog
			// opens.
			Fragment fragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
			if (fragment != null) {
				((UseItemsDialog) fragment).dismissAllowingStateLoss();
			}
			// The shortfall dialog receives the item cost and the available diamonds, widened to
			// long.
			long available = ((LevelUpEntity) model).getAvailableDiamonds();
			showNotEnoughDiamondsDialog(item.getDiamondsCost(), available);
		}
	}

	@Override
	public final void onConfirm() {
		controller.confirm();
	}

	@Override
	public final void onHoldingResult(Bundle args, Object result) {
		// A full LevelUpEntity replaces the model, while an items result only patches item data,
		// states, items and diamonds into the current model.
		if (result instanceof LevelUpEntity) {
			model = (LevelUpEntity) result;
		} else if (result instanceof ImperialItemsBaseEntity) {
			ImperialItemsBaseEntity itemsBaseEntity = (ImperialItemsBaseEntity) result;
			model.setItemsData(itemsBaseEntity.getItemsData());
			model.setItemsState(itemsBaseEntity.getItemsState());
			model.setImperialItems(itemsBaseEntity.getImperialItems());
			((LevelUpEntity) model).setAvailableDiamonds(itemsBaseEntity.getAvailableDiamonds());
			UseItemsDialog useDialog = (UseItemsDialog) getChildFragmentManager()
					.findFragmentByTag("UseImperialItemsDialog");
			if (useDialog != null) {
				// An open item dialog gets the new items unless the model says it should close.
				if (!(model.shouldCloseItemsDialog())) {
					useDialog.setItems(model.getImperialItems());
				} else {
					useDialog.dismissAllowingStateLoss();
				}
			}
		}
		// Both kinds of result end by hiding progress and redrawing, which also clears the
		// selection.
		hideProgress();
		updateContent();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.general_governor_level_up);
	}

}
