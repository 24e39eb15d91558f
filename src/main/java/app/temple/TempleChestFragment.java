/*
 * Drives the temple chest screen from a TempleChestsEntity model: four priced tabs, three chest
 * slots, a lucky-charm item row, a discount banner and a reset countdown. updateContent reads the
 * selected option, won option and next-step flag to decide whether the chests are active, then
 * binds each chest's image, price and revealed reward and restarts both countdown timers. Clicks
 * are ignored until chestsActive is true. Tab clicks request pack ids 1 to 4 through the
 * controller, and an open-chest click records selectedChestIndex and sends openChest through the
 * async service. initViews must run first, since it looks up every view and creates chestParams
 * and both timers.
 */
package app.temple;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import app.fragments.BaseFragment;
import app.shop.ItemDialog;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import temple.TabsResultCallback;
import temple.TempleActions;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The fragment responsible for user actions in the temple chests screen.
 */
public class TempleChestFragment extends BaseFragment<TempleChestsEntity, TempleActions> implements View.OnClickListener, CountdownTimer.CountdownListener {

    /*Normal, Special, Extra, Extra+ chest tabs*/
    public View normalTab;
    public View specialTab;
    public View extraTab;
    public View extraPlusTab;

    /**
     * Shows either the free-chest info or the all-opened message; setInfoVisible swaps it with the
     * bonus views (type image, amount, change button, strike text, up-to text).
     */
    public TextView infoNormal;
    public ImageView bonusTypeImage;
    public IOButton changeButton;
    /**
     * Gets its strike only while pack 4 is the selected option.
     */
    public StrikeThroughRedTextView orEmptyStrikeText;
    public TextView bonusAmountText;

    /**
     * The three chest slots; setupChestView tags them 0, 1 and 2, and bindChest compares that tag
     * with selectedChestIndex to find the opened one.
     */
    public View firstChest;
    public View secondChest;
    public View thirdChest;
    public IOButton nextChestButton;

    public ViewGroup luckyCharmGroup;
    public URLImageView itemImage;
    public TextView itemCount;
    public CheckBox luckyCharmCheck;
    public IOButton buyButton;
    public TextView itemName;
    public TextView upToText;
    public LinearLayout chooseButtonsGroup;
    public View titleChoose;
    public TextView timerNextChest;

    /**
     * The current active discount banner in the screen.
     */
    public DiamondDiscountBanner diamondDiscountBanner;

    public CountdownTimer discountTimer;
    public TextView discountTimerText;

    /**
     * True if all 3 chests are active and you can open them.
     */
    public boolean chestsActive;
    /**
     * Counts down the model's next reset time into timerNextChest; restarted on every
     * updateContent.
     */
    public CountdownTimer nextChestTimer;

    /**
     * The currently selected chest (opened or waiting to be opened).
     */
    public int selectedChestIndex = -1;
    /**
     * Read and cleared by onRefresh: when true, the next refresh reloads data from the controller
     * instead of only resetting the view.
     */
    public boolean pendingReload;

    /**
     * Static and replaced with an empty bundle in initViews; updateContent keeps its "paramId" and
     * "option" keys in step with the selected option.
     */
    public static Bundle chestParams;

    /**
     * Expects the tab to contain a TextView with id price; the amount is shown in NumberUtils'
     * abbreviated form.
     */
    public static void setPriceText(int amountChestPrice, View tab) {
        ((TextView) tab.findViewById(R.id.price)).setText(NumberUtils.formatAbbreviated(amountChestPrice));
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_temple_chest_tab;
    }

    @Override
    public final void initViews(View view) {
        // A fresh bundle drops any keys from an earlier view, so the first updateContent sets them
        // again.
        chestParams = new Bundle();
        normalTab = view.findViewById(R.id.normal);
        normalTab.setOnClickListener(this);

        setButtonTitle(R.string.temple_normal, normalTab);
        specialTab = view.findViewById(R.id.special);
        setButtonTitle(R.string.temple_special, specialTab);
        extraTab = view.findViewById(R.id.extra);
        setButtonTitle(R.string.temple_extra, extraTab);
        extraPlusTab = view.findViewById(R.id.extra_plus);
        setButtonTitle(R.string.temple_extra_plus, extraPlusTab);

        infoNormal = (TextView) view.findViewById(R.id.info_normal);

        bonusTypeImage = (ImageView) view.findViewById(R.id.image_bonus_type);

        changeButton = (IOButton) view.findViewById(R.id.change);
        changeButton.setOnClickListener(this);

        orEmptyStrikeText = (StrikeThroughRedTextView) view.findViewById(R.id.or_empty_strike);

        bonusAmountText = (TextView) view.findViewById(R.id.bonus_amount);

        firstChest = view.findViewById(R.id.first_chest);

        secondChest = view.findViewById(R.id.second_chest);

        thirdChest = view.findViewById(R.id.third_chest);

        nextChestButton = (IOButton) view.findViewById(R.id.next_chest_button);
        nextChestButton.setOnClickListener(this);

        upToText = (TextView) view.findViewById(R.id.up_to);

        luckyCharmGroup = (ViewGroup) view.findViewById(R.id.lucky_charm_group);
        itemImage = (URLImageView) view.findViewById(R.id.item_image);
        itemCount = (TextView) view.findViewById(R.id.item_count);
        luckyCharmCheck = (CheckBox) view.findViewById(R.id.check_lucky_charm);

        buyButton = (IOButton) view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        itemName = (TextView) view.findViewById(R.id.item_name);

        chooseButtonsGroup = (LinearLayout) view.findViewById(R.id.choose_buttons_group);
        titleChoose = view.findViewById(R.id.title_choose);
        timerNextChest = (TextView) view.findViewById(R.id.timer_next_chest);

        diamondDiscountBanner = (DiamondDiscountBanner) view.findViewById(R.id.diamond_discount_banner_temple);
        // Both timers report to this fragment; they are created here so updateContent and
        // onDestroyView can always call stop on them.
        discountTimer = new CountdownTimer(this);
        discountTimerText = (TextView) diamondDiscountBanner.findViewById(R.id.timer_diamond_discount_banner);

        // Depth 4 turns off child and padding clipping on up to five ancestor groups, so chest
        // drawing is not cut at parent bounds.
        disableClipUpTo(4, view);
        nextChestTimer = new CountdownTimer(this);
    }

    @Override
    public final void onClick(View view) {
        // No tab, chest or button reacts while the chests are inactive, which includes the
        // all-opened state set by setChestsActive(false).
        if (!chestsActive) {
            return;
        }
        // Input is blocked before any request so a second tap cannot fire while the controller is
        // loading; onRefresh and updateContent are where the screen is restored.
        disableRootView();
        disableLayout();
        if (view.getId() == R.id.normal) {
            // Tab position doubles as pack id: normal 1, special 2, extra 3, extra plus 4,
            // matching chestTypes index plus one.
            selectTab(1);
            controller.chooseGift2(1);
        } else if (view.getId() == R.id.special) {
            selectTab(2);
            controller.chooseGift2(2);
        } else if (view.getId() == R.id.extra) {
            selectTab(3);
            controller.chooseGift2(3);
        } else if (view.getId() == R.id.extra_plus) {
            selectTab(4);
            controller.chooseGift2(4);
        } else if (view.getId() == R.id.change) {
            // Re-requests the currently selected pack, defaulting to pack 1 when the model has no
            // selected option.
            int id = 1;
            TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
            if (selectedOption != null) {
                id = selectedOption.getPackId();
            }
            controller.chooseGift2(id);
        } else if (view.getId() == R.id.next_chest_button) {
            // stop old animation
            AnimationLayerImageView animView = (AnimationLayerImageView) firstChest.findViewById(R.id.chest_anim);
            animView.clearAnimation();
            animView.postInvalidate();

            animView = (AnimationLayerImageView) secondChest.findViewById(R.id.chest_anim);
            animView.clearAnimation();
            animView.postInvalidate();

            animView = (AnimationLayerImageView) thirdChest.findViewById(R.id.chest_anim);
            animView.clearAnimation();
            animView.postInvalidate();

            // get next step
            nextChestButton.setVisibility(View.GONE);
            // With no selected option the whole chest state is reloaded; otherwise the gifts for
            // the same pack and type are fetched.
            TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
            if (selectedOption == null) {
                controller.loadChest2();
            } else {
                controller.loadGifts2(selectedOption.getPackId(), selectedOption.getType());
            }
        } else if (view.getId() == R.id.open_chest_button) {
            // The tag is the Integer 0, 1 or 2 set by setupChestView; bindChest later uses this
            // value to draw that chest as opened.
            selectedChestIndex = (int) view.getTag();
            if (model != null) {
                int diamonds = model.getAvailableDiamonds();
                TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
                int packId = 1;
                if (selectedOption != null) {
                    packId = selectedOption.getPackId();
                }
                // Pack id maps to array index by subtracting one, e.g. extra (3) reads
                // chestTypes[2].
                int chestPrice = model.getChestTypes()[packId - 1].getPrice();
                // When diamonds fall short only the dialog is shown and no request is sent, so
                // controls stay enabled.
                if (diamonds < chestPrice) {
                    showNotEnoughDiamondsDialog(chestPrice, diamonds);
                } else {
                    // Controls stay disabled until the reply arrives; updateContent re-enables
                    // them only when no won option is present.
                    setControlsEnabled(false);
                    boolean isBonusChest = model.getBonusChest();
                    // A charm is used only if the checkbox is visible and checked and the chest is
                    // not a bonus chest; a checked box on a bonus chest sends false.
                    boolean useCharm = luckyCharmCheck.getVisibility() == View.VISIBLE && luckyCharmCheck.isChecked() && !model.getBonusChest();
                    // Hidden after useCharm is read so it cannot be toggled again while the open
                    // request is in flight.
                    if (luckyCharmCheck.getVisibility() == View.VISIBLE) {
                        luckyCharmCheck.setVisibility(View.INVISIBLE);
                    }
                    //Set the item count in temple to decrease when charm is used
                    if(model.getIoItems() != null && model.getIoItems().length > 0 && useCharm){
                        // Lowers the shown count locally from the text set in updateContent, never
                        // below zero: "3" becomes "2", "0" stays "0".
                        int count = Integer.parseInt(itemCount.getText().toString());
                        if (count > 0){
                            count--;
                        }
                        itemCount.setText(String.valueOf(count));
                    }
                    // The reply goes through a TabsResultCallback wrapping the controller's
                    // listener.
                    TempleAsyncSevice service = AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new TabsResultCallback(controller.listener));
                    service.openChest(packId, isBonusChest, useCharm);
                }
            }
        } else if (view.getId() == R.id.buy_button) {
            // Offers one unit of the first entry of getIoItems, the same item shown in the charm
            // row.
            ImperialItem item = model.getIoItems()[0];
            ItemDialog dialog = ItemDialog.newInstance(item, 1);
            dialog.canBuy = true;
            // Buy and dismiss handlers both get this fragment, so purchase results can update this
            // screen.
            dialog.callback = new ChestBuyListener(this, item);
            dialog.addDismissListener(new ChestDismissListener(this));
            dialog.show(getFragmentManager(), "item_dialog_tag");
        } else {
            // Any other clicked view undoes the disabling done at the top and hides content.
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onDestroyView() {
        // Timers are stopped before the view is torn down so no tick writes to detached text
        // views.
        if (nextChestTimer != null) {
            nextChestTimer.stop();
        }
        if (discountTimer != null) {
            discountTimer.stop();
        }
        super.onDestroyView();
    }

    @Override
    public final void updateContent() {
        // chestParams mirrors the selected option; both keys are removed when there is none.
        TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
        if (selectedOption == null) {
            chestParams.remove("paramId");
            chestParams.remove("option");
        } else {
            chestParams.putInt("paramId", selectedOption.getPackId());
            chestParams.putString("option", selectedOption.getType());
        }
        // Chests go inactive only when there is neither a next step nor a won result still to
        // show.
        if (!model.getHaveNextStep() && model.getWonOption() == null) {
            setChestsActive(false);
        } else {
            setChestsActive(true);
            selectedOption = model.getSelectedOption();
            // Defaults to the normal tab (1) when nothing is selected.
            selectTab(selectedOption != null ? selectedOption.getPackId() : 1);
            boolean isWon = model.getWonOption() != null;
            // After a win the charm box is unchecked so the next round starts without a charm.
            if (isWon) {
                luckyCharmCheck.setChecked(false);
            } else {
                TempleChestsEntity.SelectedOption currentTabOption = model.getSelectedOption();
                if (currentTabOption == null) {
                    infoNormal.setText(model.getFreeChestInfo());
                    setInfoVisible(true);
                } else {
                    String option = currentTabOption.getType();
                    // A two-character type is drawn as a unit bitmap; any other type uses the
                    // reward icon resolver.
                    if (option.length() == 2) {
                        Bitmap smallBitmap = BitmapHelper.getUnitBitmap(option, true);
                        bonusTypeImage.setImageBitmap(smallBitmap);
                    } else {
                        int bonusResource = GameIconResolver.getRewardResourceIcon(option);
                        bonusTypeImage.setImageResource(bonusResource);
                    }

                    // The maximum amount is padded with a space on each side, e.g. 500 becomes "
                    // 500 " in locale format.
                    String bonusAmount = " %s ";
                    bonusAmount = LocaleManager.format(bonusAmount, currentTabOption.getMaxAmount());
                    bonusAmountText.setText(bonusAmount);
                    setInfoVisible(false);
                    boolean isEmptyTabSelected = currentTabOption.getPackId() == 4;
                    orEmptyStrikeText.setAddStrike(isEmptyTabSelected);

                }

                TempleChestsEntity.ChestTypesItem[] chestTypes = model.getChestTypes();
                setChestPrices(chestTypes);

                // The charm row appears only when items exist and the chest is not a bonus chest.
                if (model.getIoItems() != null && model.getIoItems().length > 0 && !model.getBonusChest()) {
                    luckyCharmGroup.setVisibility(View.VISIBLE);
                    ImperialItem item = model.getIoItems()[0];
                    itemImage.setScaleTypeForReal(ImageView.ScaleType.CENTER_INSIDE);
                    itemImage.loadImage(-1, -1, item.getImage());
                    int amount = item.getItemCount2();
                    itemCount.setText(String.valueOf(amount));
                    itemName.setText(item.getName());
                    // With stock the checkbox shows; with none the box is hidden, unchecked and
                    // the buy button shown instead.
                    if (amount > 0) {
                        luckyCharmCheck.setVisibility(View.VISIBLE);
                        buyButton.setVisibility(View.GONE);
                    } else {
                        luckyCharmCheck.setVisibility(View.GONE);
                        luckyCharmCheck.setChecked(false);
                        buyButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    luckyCharmGroup.setVisibility(View.GONE);
                }
            }
            // While a won result is displayed every control stays disabled until the next chest is
            // loaded.
            setControlsEnabled(!isWon);
            selectedOption = model.getSelectedOption();
            int packId = 1;
            if (selectedOption != null) {
                packId = selectedOption.getPackId();
            }
            // All three chests get the selected pack's price; bindChest shows the free label when
            // it is 0.
            int chestPrice = model.getChestTypes()[packId - 1].getPrice();
            bindChest(firstChest, chestPrice, true);
            bindChest(secondChest, chestPrice, true);
            bindChest(thirdChest, chestPrice, true);
            // The next-chest button appears only when a result is showing and another step
            // follows.
            if (model.getWonOption() != null && model.getHaveNextStep()) {
                nextChestButton.setVisibility(View.VISIBLE);
            } else {
                nextChestButton.setVisibility(View.GONE);
            }

            // In the tutorial the tab buttons and charm row are hidden whatever the model says.
            if (isInTutorial) {
                chooseButtonsGroup.setVisibility(View.GONE);
                luckyCharmGroup.setVisibility(View.GONE);
            }
        }

        BuildScreenEntity.DiamondDiscount templePromo = model.getTemplePromotion();
        if (templePromo != null) {
            String bannerTitle = templePromo.getTitle();
            // Seconds become milliseconds; the first shown text is one second less, e.g. 90 s
            // gives a 90000 ms task and text formatted from 89000 ms.
            long timeLeftMillis = 1000L * templePromo.getTimeLeft();
            diamondDiscountBanner.setContent(null, bannerTitle);
            long timeLeftInactive = timeLeftMillis - 1000L;
            String text = AppUtils.formatDuration(timeLeftInactive, true, true);
            discountTimerText.setText(text);
            // Stopping first keeps repeated updateContent calls from leaving an older countdown
            // running.
            discountTimer.stop();
            discountTimer.setViewId(discountTimerText.getId());
            CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(timeLeftMillis, discountTimerText.getId(), discountTimerText);
            discountTimer.start(task);
            diamondDiscountBanner.setVisibility(View.VISIBLE);
        } else {
            diamondDiscountBanner.setVisibility(View.GONE);
        }

        long timeLeft = model.getNextResetTimeLeft();
        long timerLeftMillis = timeLeft * 1000L;
        String timerText = AppUtils.formatDuration(timerLeftMillis - 1000L, true, true);
        timerNextChest.setText(timerText);
        nextChestTimer.stop();
        // Unlike the discount timer, this one uses id 0 for both the timer and the task.
        nextChestTimer.setViewId(0);
        CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(timerLeftMillis, 0, timerNextChest);
        nextChestTimer.start(task);
    }

    @Override
    public final void onRefresh(Bundle args) {
        // Consumes the flag once and reloads the same pack and type when an option is selected,
        // else the full chest state.
        if (pendingReload) {
            pendingReload = false;
            // refresh model
            if (model != null && model.getSelectedOption() != null) {
                controller.loadGifts2(
                        model.getSelectedOption().getPackId(),
                        model.getSelectedOption().getType());
            } else {
                controller.loadChest2();
            }
        } else {
            // Without a pending reload the screen is re-enabled and the tab matching the model is
            // re-selected.
            hideContent();
            enableLayout();
            TempleChestsEntity.SelectedOption selectedOption = model.getSelectedOption();
            selectTab(selectedOption != null ? selectedOption.getPackId() : 1);
        }
    }

    @Override
    public final void onErrorCode(int i) {
        // Any error code blocks input and reloads the whole chest state, whatever the code.
        disableRootView();
        disableLayout();
        controller.loadChest2();
    }


    /**
     * Walks up from the view, clearing clipping on each ViewGroup parent; depth counts the extra
     * levels, so depth 0 still clears the direct parent. It stops early at a non-ViewGroup parent.
     */
    public static void disableClipUpTo(int depth, View view) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.setClipChildren(false);
            parentGroup.setClipToPadding(false);
            if (depth > 0) {
                disableClipUpTo(depth - 1, parentGroup);
            }
        }
    }

    /**
     * Also registers this fragment as the tab's click listener, so every titled tab reaches
     * onClick.
     */
    public final void setButtonTitle(@StringRes int stringResId, View tab) {
        TextView buttonTitle = (TextView) tab.findViewById(R.id.button_title);
        buttonTitle.setText(stringResId);
        tab.setOnClickListener(this);
    }

    /**
     * The index is stored on both the slot and its open button; onClick reads it from the button,
     * bindChest from the slot.
     */
    public final void setupChestView(View chestView, int index, boolean isEnabled) {
        chestView.setTag(index);
        IOButton openButton = (IOButton) chestView.findViewById(R.id.open_chest_button);
        openButton.setTag(index);
        openButton.setOnClickListener(this);
        openButton.setEnabled(isEnabled);
    }

    public final void setChestImages(ImageView chestImage, ImageView chestImageBgr, ImageView percentOverlayPromotion, boolean isOpen, int packId, boolean isActive) {
        // Scale is reset to 1 on each bind so earlier scaling does not carry over.
        chestImage.setScaleX(1.0F);
        chestImage.setScaleY(1.0F);

        // Inactive chests always show a grayscale closed chest, ignoring pack and open state.
        if (!isActive) {
            Drawable closedChest = ContextCompat.getDrawable(chestImage.getContext(), R.drawable.img_chest_1);
            BitmapHelper.applyGrayscale(closedChest);
            chestImage.setImageDrawable(closedChest);
        } else {
            // Bonus art is used for a bonus chest not yet opened, or for a shown result that came
            // from the bonus step.
            if ((model.getBonusChest() && model.getWonOption() == null) || (model.getWonOption() != null && model.getFromBonusStep())) {
                if (isOpen) {
                    percentOverlayPromotion.setVisibility(View.GONE);
                    chestImage.setImageResource(R.drawable.img_chest_7_open);
                } else {
                    // The percent overlay shows only on a closed bonus chest and is hidden once it
                    // opens.
                    percentOverlayPromotion.setVisibility(View.VISIBLE);
                    chestImage.setImageResource(R.drawable.img_chest_7);
                }
                chestImageBgr.setBackgroundResource(R.drawable.img_reward_bgr_extra);
            } else {

                // For regular chests the pack id picks the open or closed icon.
                int chestImageResourceId = isOpen ? GameIconResolver.getOpenChestIcon(packId) : GameIconResolver.getChestIcon(packId);
                chestImage.setImageResource(chestImageResourceId);
                chestImageBgr.setBackgroundResource(R.drawable.img_reward_bgr_normal);
            }
        }
    }

    /**
     * Attempts to set the currently active chest content according to the selected option and the result.
     * Also sets the opened chest if it was open and after the result is shown.
     */
    public final void bindChest(View parent, int chestPrice, boolean isActive) {
        TextView priceText = (TextView) parent.findViewById(R.id.chest_price);
        ImageView chestImage = (ImageView) parent.findViewById(R.id.chest_image);
        Button openChestButton = (Button) parent.findViewById(R.id.open_chest_button);
        ImageView chestGift = (ImageView) parent.findViewById(R.id.chest_gift);
        ImageView chestImageBgr = (ImageView) parent.findViewById(R.id.chest_bgr);
        AnimationLayerImageView animation = (AnimationLayerImageView) parent.findViewById(R.id.chest_anim);
        ImageView chestPercentOverlayPromotion = (ImageView) parent.findViewById(R.id.bonus_percent_img);
        final StrikeThroughRedTextView strikeAmount = (StrikeThroughRedTextView) parent.findViewById(R.id.strike_amount);

        // Hidden first, then shown with the fifty-percent image only while a temple promotion
        // exists.
        chestPercentOverlayPromotion.setVisibility(View.GONE);

        if (model.getTemplePromotion() != null) {
            chestPercentOverlayPromotion.setImageResource(R.drawable.bonus_fifty_percent_temple);
            chestPercentOverlayPromotion.setVisibility(View.VISIBLE);
        } else {
            chestPercentOverlayPromotion.setVisibility(View.GONE);
        }

        // The animation layer is hidden for inactive chests and cleared on every bind so no
        // earlier reward animation continues.
        if (isActive) {
            animation.setVisibility(View.VISIBLE);
        } else {
            animation.setVisibility(View.GONE);
        }
        animation.clearAnimation();
        // No result yet: show price and open button; a price of 0 shows the free label with no
        // diamond icon and the default button style.
        if (model.getWonOption() == null) {
            strikeAmount.setVisibility(View.GONE);
            if (chestPrice == 0) {
                priceText.setText(R.string.temple_free);
                priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                openChestButton.setBackgroundResource(R.drawable.button_default_selector_small);
            } else {
                priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
                priceText.setText(NumberUtils.formatAbbreviated(chestPrice));
                openChestButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
            }
            // Before opening the current step chooses the chest art; after a result the previous
            // step does, so the art matches the chest just opened.
            setChestImages(chestImage, chestImageBgr, chestPercentOverlayPromotion, false, model.getCurrentStep(), isActive);
            openChestButton.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            chestGift.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            Integer chestIndex = (Integer) parent.getTag();
            // Only the slot whose tag equals selectedChestIndex shows the reward; the other two
            // show no gift.
            boolean isOpen = selectedChestIndex == chestIndex;
            setChestImages(chestImage, chestImageBgr, chestPercentOverlayPromotion, isOpen, model.getPreviousStep(), isActive);
            openChestButton.setVisibility(View.GONE);
            priceText.setVisibility(View.INVISIBLE);
            if (isOpen) {
                chestPercentOverlayPromotion.setVisibility(View.GONE);
                TempleChestsEntity.WonOption wonOption = model.getWonOption();
                if (wonOption != null) {
                    String type = wonOption.getType();
                    if (type != null) {
                        // "empty" shows nothing, a two-character type a unit bitmap, anything else
                        // a reward resource icon.
                        if (type.equals("empty")) {
                            chestGift.setImageResource(android.R.color.transparent);
                        } else if (type.length() == 2) {
                            chestGift.setImageBitmap(BitmapHelper.getUnitBitmap(type, true));
                        } else {
                            int giftRes = GameIconResolver.getRewardResourceIcon(type);
                            chestGift.setImageResource(giftRes);
                        }
                        // The base amount appears diagonally struck through, and the final amount
                        // goes into the price text.
                        strikeAmount.setIsDiagonal(true);
                        strikeAmount.setText(model.getWonOption().getAmountBase());
                        strikeAmount.setVisibility(View.VISIBLE);

                        String amount = wonOption.getAmount();

                        // For empty, happiness and cut_research_time no amounts are shown at all.
                        if (type.equals("empty") || type.equals("happiness")
                                || type.equals("cut_research_time")) {
                            strikeAmount.setVisibility(View.GONE);
                            amount = "";
                        }

                        priceText.setText(amount);
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        priceText.setVisibility(View.VISIBLE);
                    }
                    // The gift grows from zero to full size around its centre over 1000 ms;
                    // fillAfter keeps the final size.
                    Animation zoomAnim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    zoomAnim.setDuration(1000);
                    zoomAnim.setFillAfter(true);
                    chestGift.startAnimation(zoomAnim);
                    // The reward animation is inset by 15% of the layer width on every side, e.g.
                    // width 200 and height 180 give offsets 30, size 140 by 120.
                    if (type != null && !type.equals("empty") && AnimationSettings.canAnimate()) {
                        float animPadding = 0.15F;
                        int itemSize = (int) (animation.getWidth() * animPadding);
                        AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.chest_reward);
                        options.positionX = itemSize;
                        options.positionY = itemSize;
                        options.width = animation.getWidth() - (2 * itemSize);
                        options.height = animation.getHeight() - (2 * itemSize);
                        options.pingPong = false;
                        animation.playAnimation(options, null, -1);
                    }
                } else {
                    strikeAmount.setVisibility(View.GONE);
                }
            } else {
                chestGift.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Only an index of 1 to 4 selects a tab; any other value deselects all four.
     */
    public final void selectTab(int index) {
        normalTab.setSelected(1 == index);
        specialTab.setSelected(2 == index);
        extraTab.setSelected(3 == index);
        extraPlusTab.setSelected(4 == index);
    }

    public final void setControlsEnabled(boolean enabled) {
        normalTab.setEnabled(enabled);
        specialTab.setEnabled(enabled);
        extraTab.setEnabled(enabled);
        extraPlusTab.setEnabled(enabled);
        changeButton.setEnabled(enabled);
        // The charm box loses clickability rather than enabled state, so it keeps its look while
        // locked.
        luckyCharmCheck.setClickable(enabled);
        buyButton.setEnabled(enabled);
    }

    public final void setChestsActive(boolean isActive) {
        chestsActive = isActive;
        if (isActive) {
            // Active chests left-align the info text, or right-align it for right-to-left locales.
            int gravity = LocaleManager.rtl ? Gravity.RIGHT : Gravity.LEFT;
            infoNormal.setGravity(gravity);
            setupChestView(firstChest, 0, true);
            setupChestView(secondChest, 1, true);
            setupChestView(thirdChest, 2, true);
            titleChoose.setVisibility(View.VISIBLE);
        } else {
            // Inactive state shows the all-opened message centred, grays out all three chests and
            // locks every control, while still showing tab prices.
            luckyCharmGroup.setVisibility(View.GONE);
            infoNormal.setVisibility(View.VISIBLE);
            infoNormal.setText(R.string.temple_all_chests_are_opened);
            infoNormal.setGravity(Gravity.CENTER);
            setupChestView(firstChest, 0, false);
            setupChestView(secondChest, 1, false);
            setupChestView(thirdChest, 2, false);
            bindChest(firstChest, 0, false);
            bindChest(secondChest, 0, false);
            bindChest(thirdChest, 0, false);
            setControlsEnabled(false);
            setChestPrices(model.getChestTypes());
            titleChoose.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the price shown on each chest tab.
     */
    public final void setChestPrices(TempleChestsEntity.ChestTypesItem[] chestTypes) {
        // Needs at least four entries, index 0 to 3 matching the tabs; a null array leaves the
        // prices unchanged.
        if (chestTypes != null) {
            setPriceText(chestTypes[0].getPrice(), normalTab);
            setPriceText(chestTypes[1].getPrice(), specialTab);
            setPriceText(chestTypes[2].getPrice(), extraTab);
            setPriceText(chestTypes[3].getPrice(), extraPlusTab);
        }
    }

    /**
     * True shows only the info text; false hides it and shows the five bonus views instead.
     */
    public final void setInfoVisible(boolean isNormal) {
        int normal = isNormal ? View.VISIBLE : View.GONE;
        int bonus = isNormal ? View.GONE : View.VISIBLE;
        infoNormal.setVisibility(normal);
        bonusTypeImage.setVisibility(bonus);
        bonusAmountText.setVisibility(bonus);
        changeButton.setVisibility(bonus);
        orEmptyStrikeText.setVisibility(bonus);
        upToText.setVisibility(bonus);
    }
}
