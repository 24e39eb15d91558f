/*
 * Receives the billing inventory result for the diamond shop and turns it into package cards. On
 * success it first copies store prices onto the model's package items: the display and real price
 * are looked up by item id, and a struck-through display price by scratched id. It then inflates
 * one card per item, styles it from the item's flags and wires its click listeners. Finally it
 * hands the cards to the view's grids through BuyDiamondsView.fillGroup. A failed query shows an
 * error dialog whose dismissal calls showEmpty, and both consume outcomes just clear the loading
 * state.
 */
package premium2;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity.PackagesItem;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;

public final class BuyDiamondsBillingListener extends BillingProvider.InventoryListener {
    public final BuyDiamondsView fragment;

    public BuyDiamondsBillingListener(BuyDiamondsView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryInventoryDone(Map<String, ProductInfo> details) {
        // The promotion is shown before any card is built, independent of the price data.
        BuyDiamondsView.showPromotion(fragment);
        PremiumBuyDiamondsEntity model = (PremiumBuyDiamondsEntity) BuyDiamondsView.modelOf(fragment);
        PackagesItem[] items = model.getPackages();
        // This first pass only updates the model. Null entries are skipped, and an item with no
        // matching product keeps whatever prices it already had.
        for (PackagesItem item : items) {
            if (item != null) {
                ProductInfo info = details.get(item.getId());
                if (info != null) {
                    item.setDisplayPrice(info.getPrice());
                    item.setRealPrice(BaseBillingProvider.getRealPrice(info));
                }
                // The scratched id is looked up in the same product map, so a second store product
                // supplies the comparison price shown struck through.
                info = details.get(item.getScratchedId());
                if (info != null) {
                    item.setScratchedDisplayPrice(info.getPrice());
                }
            }
        }

        List<View> upperPackagesItems = new ArrayList<View>();
        List<View> centralPackagesItems = new ArrayList<View>();
        List<View> bottomPackagesItems = new ArrayList<View>();

        // This second pass builds one card per model item, using the prices just filled in.
        for (int i = 0; i < items.length; i++) {
            final PackagesItem item = items[i];
            View packageItem = fragment.inflater.inflate(R.layout.premium_buy_diamonds_item, null);
            BuyDiamondsView.PackageHolder viewHolder = (BuyDiamondsView.PackageHolder) packageItem.getTag();
            // The holder caches every child lookup for the card and is stored as the view's tag.
            if (viewHolder == null) {
                viewHolder = new BuyDiamondsView.PackageHolder();

                viewHolder.strikePrice = (StrikeThroughRedTextView) packageItem
                        .findViewById(R.id.diamonds_regular);

                viewHolder.title = (OutlineTextView) packageItem.findViewById(R.id.premium_buy_diamonds_package_content);
                viewHolder.detail = (OutlineTextView) packageItem.findViewById(R.id.premium_buy_diamonds_plus_bonus);

                viewHolder.icon = (ImageView) packageItem.findViewById(R.id.premium_buy_diamonds_package_icon);
                viewHolder.icon.setClickable(true);

                viewHolder.subtitle = (OutlineTextView) packageItem.findViewById(R.id.additional_bonuses_upper);
                viewHolder.amount = (OutlineTextView) packageItem.findViewById(R.id.additional_bonuses_bottom);

                viewHolder.bonusText = (TextView) packageItem.findViewById(R.id.premium_buy_diamonds_package_price);

                viewHolder.strikeAmount = (StrikeThroughRedTextView) packageItem
                        .findViewById(R.id.premium_buy_diamonds_package_scratched_price);

                viewHolder.buyButton = (Button) packageItem.findViewById(R.id.premium_buy_diamonds_buy_button);

                viewHolder.rowLayout = (RelativeLayout) packageItem.findViewById(R.id.premium_buy_diamonds_card_container);
                viewHolder.label = (TextView) packageItem.findViewById(R.id.premium_buy_diamonds_bonus_text);
                viewHolder.badgeImage = (ImageView) packageItem.findViewById(R.id.premium_buy_dimonds_icon_three_dimonds);
                viewHolder.note = (TextView) packageItem.findViewById(R.id.dummy_text);
                TextView progressiveBonus = (TextView) packageItem
                        .findViewById(R.id.premium_progressive_bonus);
                packageItem.setTag(viewHolder);
            }

            int category = item.getCategoryId();
            final int categoryColor = GameIconResolver.getRankColor(category);

            // The default bonus percent wins. Only when it is zero or negative does the regular
            // bonus percent apply, so a default of 0 with a bonus of 20 ends up as 20.
            int bonusPercent = item.getDefaultBonusPercent();
            viewHolder.label.setBackgroundColor(categoryColor);
            if (bonusPercent <= 0) {
                bonusPercent = item.getBonusPercent();
            }

            if (bonusPercent > 0) {
                String bonus = fragment.getLabel(R.string.premium_buy_diamonds_bonus);
                // With bonusPercent 20 and the label "Bonus", this gives "+20% Bonus".
                String bonusYellow = "+" + bonusPercent + "%" + " " + bonus;
                viewHolder.label.setText(bonusYellow);
            } else {
                viewHolder.label.setVisibility(View.INVISIBLE);
            }

            /**
             * ATTENTION!!! strikePrice is not the regular price , it should be
             * named as strikedDiamonds,
             */
            int strikedDiamonds = item.getDiamondsRegular();

            // A zero regular diamond count removes the struck field entirely with GONE. Otherwise
            // the count is formatted with NumberUtils.groupingFormat and drawn with a stroke width
            // of 6.
            if (strikedDiamonds == 0) {
                viewHolder.strikePrice.setVisibility(View.GONE);
            } else {
                String strikedPriceStr = NumberUtils.groupingFormat.format(strikedDiamonds);
                viewHolder.strikePrice.setText(strikedPriceStr);
                viewHolder.strikePrice.setStrokeWidth(6);
                viewHolder.strikePrice.setVisibility(View.VISIBLE);
            }


            int diamonds = item.getDiamonds();
            String packageNameStr = NumberUtils.groupingFormat.format(diamonds);
            viewHolder.title.setText(packageNameStr);


            // Limited offers hide the subtitle, amount and bonus label. The detail view stays
            // invisible but still gets dp6 of bottom padding.
            if (item.isLimitedOffer()) {
                viewHolder.subtitle.setVisibility(View.GONE);
                viewHolder.amount.setVisibility(View.GONE);
                viewHolder.detail.setVisibility(View.INVISIBLE);
                final int dp6 = fragment.getResources().getDimensionPixelOffset(R.dimen.dp6);
                viewHolder.detail.setPadding(0, 0, 0, dp6);
                viewHolder.label.setVisibility(View.GONE);

            } else {
                // Packages without bonus resources drop the badge, subtitle, detail, label and
                // chest icon. The amount view then shows the three-diamonds background and doubles
                // as a BuyClickListener target.
                if (!item.isWithBonusResources()) {
                    viewHolder.badgeImage.setVisibility(View.INVISIBLE);
                    viewHolder.subtitle.setVisibility(View.INVISIBLE);
                    viewHolder.amount.setBackgroundResource(R.drawable.img_premium_three_diamonds);
                    viewHolder.detail.setVisibility(View.INVISIBLE);
                    viewHolder.label.setVisibility(View.INVISIBLE);
                    viewHolder.icon.setVisibility(View.INVISIBLE);
                    viewHolder.title.setCompoundDrawablePadding(10);
                    viewHolder.amount.setOnClickListener(new BuyClickListener(fragment, item));
                } else {
                    viewHolder.detail.setVisibility(View.INVISIBLE);
                }
            }

            // This runs after the branches above, so a best offer makes the subtitle visible again
            // even when a limited or no-bonus package had hidden it.
            if (item.isBestOffer()) {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
                viewHolder.rowLayout.setBackgroundResource(R.drawable.img_premium_special_card);
            }
            int amoutMod = item.getChestAmountMod();
            String openingTime = item.getChestHourMod();

            // Chest count and opening time are written only for a category above zero. An amount
            // mod of 3 becomes "x3", and a null opening time leaves the amount text untouched.
            if (category > 0) {
                if (amoutMod > 0) {
                    String xCounts = "x" + amoutMod;
                    viewHolder.subtitle.setText(xCounts);
                }
                if (openingTime != null) {
                    viewHolder.amount.setText(openingTime);
                }

            }
            int icon = GameIconResolver.getChestCloseRarityIcon(category);
            viewHolder.icon.setImageResource(icon);
            // The chest icon opens package details through PackageClickListener, separate from the
            // buy button.
            viewHolder.icon.setOnClickListener(new PackageClickListener(fragment, item));

            String noteText = null;
            int noteBg = 0;
            // These checks run in order and later ones overwrite noteText and noteBg, so limited
            // offer beats most popular, which beats best offer. The best-offer button background
            // is applied whichever note wins.
            if (item.isBestOffer()) {
                noteText = fragment.getLabel(R.string.premium_buy_diamonds_best_offer);
                viewHolder.buyButton.setBackgroundResource(R.drawable.button_best_offer_selector);
                noteBg = R.drawable.img_premium_band_orange;
            }
            if (item.isMostPopular()) {
                noteText = fragment.getLabel(R.string.premium_buy_diamonds_most_popular);
                noteBg = R.drawable.img_premium_band_blue;
            }
            if (item.isLimitedOffer()) {
                noteText = fragment.getLabel(R.string.premium_buy_diamonds_limited_offer);
                noteBg = R.drawable.img_premium_band_green;
            }

            int textColor = Color.WHITE;

            // A noteBg of 0 means none of the three flags was set, so the band is hidden with
            // INVISIBLE and keeps its space.
            if (noteBg != 0) {
                viewHolder.note.setBackgroundResource(noteBg);
                viewHolder.note.setText(noteText);
                viewHolder.note.setTextColor(textColor);
                viewHolder.note.setVisibility(View.VISIBLE);
            } else {
                viewHolder.note.setVisibility(View.INVISIBLE);
            }
            String price = item.getDisplayPrice();

            viewHolder.bonusText.setText(price);
            String scratchedPrice = item.getScratchedDisplayPrice();

            // A missing or empty scratched price collapses the struck price field with GONE.
            if (scratchedPrice == null || scratchedPrice.isEmpty()) {
                viewHolder.strikeAmount.setVisibility(View.GONE);
            } else {
                viewHolder.strikeAmount.setVisibility(View.VISIBLE);
                viewHolder.strikeAmount.setText(scratchedPrice);
            }

            viewHolder.buyButton.setOnClickListener(new DiamondPackageClickListener(fragment, item));

            // Every card goes into the central list, and the upper and bottom lists are passed to
            // fillGroup as built.
            centralPackagesItems.add(packageItem);
        }
        BuyDiamondsView.fillGroup(fragment.upperGrid, upperPackagesItems);
        BuyDiamondsView.fillGroup(fragment.centralGrid, centralPackagesItems);
        BuyDiamondsView.fillGroup(fragment.bottomGrid, bottomPackagesItems);
    }

    @Override
    public final void onQueryInventoryFailed(String failureMessage) {
        // The store's failure text is shown as is. Dismissing the dialog calls showEmpty on the
        // view.
        MessageDialog dialog = DialogFactory.createErrorWithMessage(failureMessage);
        dialog.addDismissListener(new BuyDiamondsErrorDismissListener(fragment));
        dialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public final void onConsumeFailed(String failureMessage) {
        // Success or failure of a consume only turns the view's loading state off.
        fragment.setLoading(false);
    }

    @Override
    public final void onConsumeDone() {
        fragment.setLoading(false);
    }
}
