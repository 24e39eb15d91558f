/*
 * Shared screen for the wood, iron and stone merchant tabs, where the player sells an amount of
 * one resource straight to the merchant. updateContent copies the model's resource limit and rate
 * into the slider and labels, and onValueChanged previews the return for the chosen amount.
 * onClick sends an instant sale either against the merchant's diamond price or by using an
 * imperial item, and opens a dialog when diamonds or items are lacking. The package's listener
 * classes reach the model and controller through the static accessors, and reloadPending links
 * FastBuyConfirmListener to onResume.
 */
package market2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.util.CompoundDrawablePosition;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import premium2.NotEnoughDiamondsDialog;
import app.fragments.BaseFragment;
import app.market.MerchantController;
import app.mvc.controller.Controller;
import app.shop.ItemDialog;

public abstract class MerchantBaseFragment extends
BaseFragment<MerchantEntity, MerchantController> implements
CustomSlider.OnSliderValueChangedListener, View.OnClickListener {

    /**
     * maxAmount and diamondRate come from the model's resource in updateContent. They keep their
     * previous values when the resource is null, so on a first load without one both stay 0.
     */
    public int maxAmount;
    public double diamondRate;
    public TextView amountText;
    public TextView receiveText;
    public TextView earningsText;
    public TextView commissionText;
    public TextView footerText;
    public TextView itemCountText;
    public CustomSlider amountSlider;
    public Button instantSellButton;
    public LinearLayout itemsHolder;
    public IOButton useItemButton;
    public URLImageView itemImage;

    /**
     * Set by FastBuyConfirmListener; onResume and updateContent clear it.
     */
    public boolean reloadPending;

    public MerchantBaseFragment() {
        baseFooterLayout = R.layout.simple_footer;
    }

    // Static accessors used by the dialog listeners of this package.
    public static Controller getControllerForShop(MerchantBaseFragment fragment) {
        return fragment.controller;
    }

    /**
     * All four model accessors return the same fragment model, which the listeners cast to
     * MerchantEntity. The three controller accessors likewise return the one fragment controller.
     */
    public static Serializable getModelForDiamondCheck(MerchantBaseFragment fragment) {
        return fragment.model;
    }

    public static Serializable getModelForItemTypes(MerchantBaseFragment fragment) {
        return fragment.model;
    }

    public static Serializable getModelForFastBuy(MerchantBaseFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerForFastBuy(MerchantBaseFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getModelForMissingDiamonds(MerchantBaseFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerForDiamondsDialog(MerchantBaseFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.market_merchant;
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public final void initViews(View view) {
        amountText = (TextView) view.findViewById(R.id.tv_amount);
        commissionText = (TextView) view.findViewById(R.id.tv_commission);
        receiveText = (TextView) view.findViewById(R.id.tv_receive);
        earningsText = (TextView) view.findViewById(R.id.tv_earnings);
        instantSellButton = (Button) view.findViewById(R.id.btn_instant222);

        amountSlider = (CustomSlider) view.findViewById(R.id.sb_slider);
        amountSlider.setOnSliderValueChangedListener(this);
        amountSlider.setInputInfoText(getString(R.string.market_sell_amounts));
        footerText = (TextView) view.findViewById(R.id.tv_footer);

        int resId = getItemIconRes();
        amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        int padding = (int) getResources().getDimension(R.dimen.dp5);
        amountText.setCompoundDrawablePadding(padding);

        viewRoot.setFocusable(true);
        viewRoot.setFocusableInTouchMode(true);
        viewRoot.requestFocus();

        itemCountText = (TextView) view.findViewById(R.id.item_count);
        useItemButton = (IOButton) view.findViewById(R.id.use_item);
        useItemButton.setOnClickListener(this);
        itemImage= (URLImageView) view.findViewById(R.id.item_img);
        itemsHolder = (LinearLayout) view.findViewById(R.id.items_holder);
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        if (v.getId() == R.id.use_item) {
            // A missing or empty item array skips the item logic and goes to the else branch,
            // which hides the content and re-enables the layout.
            if (model.getImperialItem() != null && model.getImperialItem().length != 0) {
                int value = amountSlider.getValue();
                ImperialItem item = model.getImperialItem()[0];
                // Only the first imperial item counts: with a count above zero it pays for the
                // sale, and at zero the player is offered a purchase instead.
                int count = item.getItemCount2();
                if (count > 0) {
                    if (value > 0) {
                        ResourceInstant instant = new ResourceInstant();
                        instant.setAmount(value);
                        instant.setType(getMerchantTabIndex());
                        // The sale is sent with the slider amount and the subclass's tab index as
                        // the resource type; an amount of 0 is refused locally with an error.
                        controller.getMerchantService(null).instantSellByItem(true, instant);
                    } else {
                        showError(R.string.imperial_merchant_min_resources);
                    }
                } else {
                    // The dialog allows buying. Its button callback runs the fast-buy flow in
                    // FastBuyConfirmListener, and its dismissal re-enables this fragment's layout
                    // through SellDismissListener.
                    ItemDialog dialog = ItemDialog.newInstance(item, -1);
                    dialog.canBuy = true;
                    dialog.callback = new FastBuyConfirmListener(this, item);
                    dialog.addDismissListener(new SellDismissListener(this));
                    dialog.show(getFragmentManager(), "item_dialog_tag");
                }
            } else {
                hideContent();
                enableLayout();
            }
        } else if (v.getId() == R.id.btn_instant222) {
            int sliderValue = amountSlider.getValue();
            int userDiamonds = model.getAvailableDiamonds();
            int merchantDiamonds = model.getMerchantDiamondsPrice();
            // The user needs at least as many diamonds as the merchant price; fewer goes to the
            // not-enough dialog.
            if (userDiamonds >= merchantDiamonds) {
                if (sliderValue > 0) {
                    ResourceInstant instant = new ResourceInstant();
                    instant.setAmount(sliderValue);
                    instant.setType(getMerchantTabIndex());
                    controller.getMerchantService(null).instantSell(instant);
                } else {
                    showError(R.string.imperial_merchant_min_resources);
                }
            } else {
                // The dialog gets the merchant price and the user's balance. DiamondDialogListener
                // handles its buttons, and MerchantDismissListener hides the content on any
                // dismissal.
                Bundle data = NotEnoughDiamondsDialog.newInstance(model.getMerchantDiamondsPrice(),
                        userDiamonds);
                MessageDialog dialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class,
                        data, new DiamondDialogListener(this));
                dialog.addDismissListener(new MerchantDismissListener(this));
                dialog.show(getFragmentManager(), "not_enough_diamonds");
            }
        }
    }

    @Override
    public final void updateContent() {
        MerchantEntity.Resource res = model.getResource();
        // With a null resource, the slider and labels below reuse the values from the previous
        // update.
        if (res != null) {
            maxAmount = res.getMaxAmount();
            diamondRate = res.getPrice();
        }
        String prettyMaxAmountString = NumberUtils.groupingFormat.format(Integer.valueOf(maxAmount));
        amountText.setText(prettyMaxAmountString);
        receiveText.setText(String.valueOf(0));
        earningsText.setText(LocaleManager.format("%.2f", diamondRate));
        boolean isUnderAttack = model.isUnderAttack();
        // In right-to-left locales the diamond icon goes on the left of the commission text,
        // otherwise on the right.
        CompoundDrawablePosition pos = LocaleManager.rtl ? CompoundDrawablePosition.LEFT
                : CompoundDrawablePosition.RIGHT;
        if (pos == CompoundDrawablePosition.LEFT) {
            commissionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_diamonds, 0, 0, 0);
        } else {
            commissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
        }
        commissionText.setText(String.valueOf(model.getMerchantDiamondsPrice()));
        instantSellButton.setOnClickListener(this);
        // Under attack, the sell button is disabled and the footer shows the attack message;
        // otherwise the footer is hidden. The use-item button below follows the same flag.
        instantSellButton.setEnabled(!isUnderAttack);
        if (isUnderAttack) {
            showFooter();
            String msg = getLabel(R.string.market_under_attack_message);
            footerText.setText(msg);
        } else {
            hideFooter();
        }
        // The slider is reset to 0 on each update, which matches the receive text set to "0"
        // above.
        amountSlider.setMaxValue(maxAmount);
        amountSlider.setValue(0);

        // Fresh content has arrived, so a pending reload is no longer needed.
        reloadPending = false;

        if (model.getImperialItem() != null && model.getImperialItem().length > 0) {
            itemsHolder.setVisibility(View.VISIBLE);
            // The count label is always 1, whatever the item's own count.
            itemCountText.setText(String.valueOf(1));
            int size = getResources().getDimensionPixelSize(R.dimen.dp40);
            itemImage.loadImage(size, size, model.getImperialItem()[0].getImage());
            useItemButton.setEnabled(!isUnderAttack);
        } else {
            itemsHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onValueChanged(int value) {
        // The preview truncates toward zero: a slider value of 7 at a rate of 0.35 gives 2.45,
        // which shows as 2.
        double amount = (value * diamondRate);
        int amountInt = (int) amount;
        receiveText.setText(NumberUtils.groupingFormat.format(amountInt));
    }

    /**
     * Drawable placed to the right of the amount text in initViews.
     */
    public abstract int getItemIconRes();

    /**
     * Sent as the ResourceInstant type and as the loadMerchantTab index: 1 for wood, 2 for iron, 3
     * for stone in the subclasses.
     */
    public abstract int getMerchantTabIndex();

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes do not ask again until
        // FastBuyConfirmListener sets it.
        if (reloadPending) {
            reloadPending = false;
            controller.getMerchantService(null).loadMerchantTab(getMerchantTabIndex());
        }
    }
}
