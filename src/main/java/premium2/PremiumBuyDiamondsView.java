/*
 * Shows the purchasable diamond packages as a RecyclerView list, with a promotion header above it
 * and a billing provider behind it. onCreate creates the SKU list and obtains the billing
 * provider, and initViews binds the header widgets and the list adapter. updateContent turns the
 * model's packages into SKU ids, then either sets billing up or queries the inventory with them,
 * passing its own callbacks. The static handlePackageClick and purchasePackage take the view as a
 * parameter: the first decides whether a package opens a bonus dialog, a notice or nothing, and
 * the second reports the purchase intention and starts the billing purchase. purchaseInProgress is
 * the shared guard that drops a second package click while one is being handled.
 */
package premium2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import billing.BillingProvider;
import bonus.SpecialBonusDialog;
import ui.countdown.CountdownTimer;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

/**
 * Screen bound to a PremiumBuyDiamondsEntity model and a PremiumController; it is also the
 * CountdownListener given to the promotion timer that updatePromotionHeader creates.
 */
public class PremiumBuyDiamondsView extends AbstractView<PremiumBuyDiamondsEntity, PremiumController>
        implements CountdownTimer.CountdownListener {
    @Override
    public final int getLayoutResId() {
        return R.layout.buy_diamonds_view;
    }

    /**
     * Billing provider obtained in onCreate. It receives activity results first, is set up on
     * first use in updateContent, and is disposed in onDestroy unless disposeOnDestroy is false.
     */
    public BillingProvider billingHelper;
    /**
     * Raw list of SKU ids rebuilt on each updateContent call: every package id, each followed by
     * that package's scratched id when it has one.
     */
    public ArrayList skuList;
    /**
     * Set by handlePackageClick so that a second click is ignored; there, only the branch that
     * opens no dialog clears it again.
     */
    public boolean purchaseInProgress;

    public TextView buyDiamondsInfoText;
    public TextView colonyBonusText;
    /**
     * Created in initViews; its items array is read on every row bind.
     */
    public PackagesAdapter packagesAdapter;

    /**
     * Included promotion layout. The promoHeader fields below are looked up inside it, and
     * updatePromotionHeader shows or hides it depending on the model's promotion data.
     */
    public View promoHeader;
    public ImageView promoHeaderBackground;
    public ImageView promoHeaderCircle;
    public ImageView promoHeaderSideDiamonds;
    public OutlineTextView promoHeaderDiamondsPercent;
    public ImageView promoHeaderChestIcon;
    public TextView promoHeaderChestPercent;
    public TextView promoHeaderChestMultiplier;
    public TextView promoHeaderTitle;
    public TextView promoPriceOffHeaderTitle;
    public TextView promoHeaderTimer;
    public ImageView promoHeaderInfoButton;

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_buy_diamonds_title);
    }

    @Override
    public final boolean shouldShowFrameBackground() {
        // The frame background is drawn on phones only; tablets get false.
        return !ScreenUtils.isTablet(getContext());
    }

    public final boolean hasFooter() {
        return false;
    }

    /**
     * Opened as a screen of its own (not inside the main game activity), the title's diamond
     * button becomes a back button.
     */
    private boolean isDispatcherHosted() {
        return !(getActivity() instanceof org.pelrirel.android.v6.activity.MainGameActivity);
    }

    @Override
    public final void initViews(View view) {
        // titleDiamondButton may be absent, so the back-button setup is skipped when it is null.
        if (titleDiamondButton != null) {
            if (isDispatcherHosted()) {
                titleDiamondButton.setOnClickListener(new ActionClickListener(this));
                ((android.widget.ImageView) titleDiamondButton).setImageResource(R.drawable.button_navigation_back_selector);
                // In right-to-left locales a scaleX of -1 mirrors the back arrow horizontally.
                if (LocaleManager.rtl) {
                    titleDiamondButton.setScaleX(-1);
                }
                titleDiamondButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the title layout.
                titleDiamondButton.setVisibility(View.INVISIBLE);
            }
        }

        buyDiamondsInfoText = view.findViewById(R.id.buy_diamonds_info_text);
        colonyBonusText = view.findViewById(R.id.promotion_header_colony_bonus);
        RecyclerView recyclerView = view.findViewById(R.id.diamond_packs);
        // The vertical LinearLayoutManager lists one package per row. The adapter inflates rows
        // with the inflater taken from the view's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        packagesAdapter = new PackagesAdapter((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        recyclerView.setAdapter(packagesAdapter);

        promoHeader = view.findViewById(R.id.promotion_header_include);
        // On tablets the promotion header gets a dp30 top margin. Its params are cast to
        // LinearLayout.LayoutParams, so its parent has to be a LinearLayout.
        if (ScreenUtils.isTablet(getActivity())) {
            LinearLayout.LayoutParams freeDiamondsParams = (LinearLayout.LayoutParams) promoHeader.getLayoutParams();
            freeDiamondsParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp30), 0, 0);
            promoHeader.setLayoutParams(freeDiamondsParams);
        }
        promoHeaderTitle = promoHeader.findViewById(R.id.promotion_header_title);
        promoPriceOffHeaderTitle = promoHeader.findViewById(R.id.promotion_price_off_header_title);
        promoHeaderBackground = promoHeader.findViewById(R.id.promotion_header_background);
        promoHeaderCircle = promoHeader.findViewById(R.id.promotion_header_circle);
        promoHeaderSideDiamonds = promoHeader.findViewById(R.id.promotion_header_side_diamonds);
        promoHeaderDiamondsPercent = promoHeader.findViewById(R.id.promotion_header_diamonds_percent);
        promoHeaderChestIcon = promoHeader.findViewById(R.id.promotion_header_chest_icon);
        promoHeaderChestMultiplier = promoHeader.findViewById(R.id.promotion_header_chest_multipl_bgr);
        promoHeaderChestPercent = promoHeader.findViewById(R.id.promotion_header_chest_percent);
        promoHeaderTimer = promoHeader.findViewById(R.id.promotion_header_timer);
        promoHeaderInfoButton = promoHeader.findViewById(R.id.promotion_header_info_btn);
    }

    /**
     * When false, onDestroy leaves billingHelper undisposed; it defaults to true.
     */
    public boolean disposeOnDestroy = true;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing provider sees the result first. The base class receives it only when the
        // provider is null or reports the result as not handled.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before updateContent, which clears this list without a null check.
        skuList = new ArrayList();
        billingHelper = com.google.android.gms.internal.measurement.b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingHelper != null && disposeOnDestroy) {
            billingHelper.dispose(null);
        }
    }

    @Override
    public final void updateContent() {
        // A missing model, a null package array or an empty one shows an error dialog instead of
        // the list. Its dismissal runs ReloadOnDismissListener, and the method returns without
        // touching billing.
        if (model == null || model.getPackages() == null || model.getPackages().length == 0) {
            MessageDialog messageDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
            messageDialog.addDismissListener(new ReloadOnDismissListener(this));
            messageDialog.show(getDialogFragmentManager(), "error_dialog");
            return;
        }

        PremiumBuyDiamondsEntity.PackagesItem[] items = model.getPackages();
        // Cleared first so that SKUs from an earlier update do not carry over. For example, three
        // packages where one has a scratched id give four entries, in package order, with the
        // scratched id right after its package.
        skuList.clear();

        for (PremiumBuyDiamondsEntity.PackagesItem item : items) {
            skuList.add(item.getId());
            if (item.getScratchedId() != null) {
                skuList.add(item.getScratchedId());
            }
        }

        if (!skuList.isEmpty()) {
            // Loading is switched on before the billing work begins, which finishes in the
            // callbacks rather than here.
            setLoading(true);

            InventoryQueryCallback inventoryQueryCallback = new InventoryQueryCallback(this);

            // Before setup, the inventory callback is passed inside BillingSetupCallback. Once
            // setup is done, the inventory is queried at once with the current SKU list.
            if (!billingHelper.isSetUp()) {
                billingHelper.setUp(getActivity(), new BillingSetupCallback(this, inventoryQueryCallback));
            } else {
                billingHelper.queryInventory(skuList, true, inventoryQueryCallback);
            }
        }
    }

    /**
     * Reads the view's model and the widgets bound in initViews, so it must run after both exist.
     * The header takes one of four arrangements, chosen by which promotion fields are present.
     */
    public static void updatePromotionHeader(@NonNull final PremiumBuyDiamondsView view) {
        // The colony bonus line is shown with its text when present and removed with GONE
        // otherwise.
        if (view.model.getColonyBonus() != null) {
            view.colonyBonusText.setVisibility(View.VISIBLE);
            view.colonyBonusText.setText(view.model.getColonyBonus());
        } else {
            view.colonyBonusText.setVisibility(View.GONE);
        }

        PremiumHomeEntity.PromotionBonusData promotionData = view.model.getPromotionBonusData();
        if (promotionData != null) {
            view.promoHeader.setVisibility(View.VISIBLE);

            // Title, timer and info button are only ever made visible in this method, never
            // hidden. Without their data they keep the visibility they already had.
            if (promotionData.getTitle() != null) {
                view.promoHeaderTitle.setText(promotionData.getTitle());
            }

            int backgroundWidth = view.getResources().getDimensionPixelSize(R.dimen.promo_header_background_width);
            int backgroundHeight = view.getResources().getDimensionPixelSize(R.dimen.dp110);
            // Picasso fetches the background, decodes it as ALPHA_8, which keeps only the alpha
            // channel, and resizes it to promo_header_background_width by dp110 pixels before
            // setting it on the image view.
            Picasso.get()
                    .load(promotionData.getBackgroundImageUrl())
                    .config(Bitmap.Config.ALPHA_8)
                    .resize(backgroundWidth, backgroundHeight)
                    .into(view.promoHeaderBackground);

            // Time left is in seconds and is converted to milliseconds for the countdown, so 90
            // becomes 90000. A value of zero or less starts no timer.
            if (promotionData.getTimeLeft() > 0) {
                long timeToFinish = promotionData.getTimeLeft() * 1000L;
                CountdownTimer countdownTimer = new CountdownTimer(view);
                countdownTimer.setMode(0);
                CountdownTimer.CountdownTask ctt = new CountdownTimer.CountdownTask(timeToFinish, 0, view.promoHeaderTimer);
                countdownTimer.start(ctt);
                view.promoHeaderTimer.setVisibility(View.VISIBLE);
            }

            if (promotionData.getDescription() != null) {
                view.promoHeaderInfoButton.setOnClickListener(new PromotionInfoClickListener(view, promotionData));
                view.promoHeaderInfoButton.setVisibility(View.VISIBLE);
            }

            // The first matching case wins. A getDalnoTo50Off text replaces the chest and the
            // circle with a price-off title, whatever the percent fields hold.
            if (promotionData.getDalnoTo50Off() != null) {
                view.promoHeaderChestIcon.setVisibility(View.GONE);
                view.promoHeaderCircle.setVisibility(View.GONE);
                view.promoPriceOffHeaderTitle.setVisibility(View.VISIBLE);
                view.promoPriceOffHeaderTitle.setText(promotionData.getDalnoTo50Off());
            } else if (promotionData.getDiamondsPercent() != null && (promotionData.getChestPercent() != null || promotionData.getChestAmount() != null)) {
                view.promoHeaderCircle.setVisibility(View.GONE);

                view.promoHeaderSideDiamonds.setVisibility(View.VISIBLE);
                // addRule edits the view's existing layout params in place; setLayoutParams
                // applies the changed rule.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.promoHeaderDiamondsPercent.getLayoutParams();
                params.addRule(RelativeLayout.RIGHT_OF, R.id.promotion_header_side_diamonds);
                view.promoHeaderDiamondsPercent.setLayoutParams(params);
                view.promoHeaderDiamondsPercent.setText(promotionData.getDiamondsPercent());
                view.promoHeaderDiamondsPercent.setVisibility(View.VISIBLE);

                view.updateChestBonus(promotionData);

                // When the chest percent is absent it uses INVISIBLE, so its slot keeps its size.
                if (promotionData.getChestPercent() != null) {
                    view.promoHeaderChestPercent.setText(promotionData.getChestPercent());
                    view.promoHeaderChestPercent.setVisibility(View.VISIBLE);
                } else {
                    view.promoHeaderChestPercent.setVisibility(View.INVISIBLE);
                }
            } else if (promotionData.getDiamondsPercent() == null && (promotionData.getChestPercent() != null || promotionData.getChestAmount() != null)) {
                view.promoHeaderDiamondsPercent.setVisibility(View.GONE);
                view.promoHeaderSideDiamonds.setVisibility(View.GONE);

                view.promoHeaderCircle.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.promoHeaderChestIcon.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                view.promoHeaderChestIcon.setLayoutParams(params);
                view.promoHeaderChestIcon.setVisibility(View.VISIBLE);

                view.updateChestBonus(promotionData);

                if (promotionData.getChestPercent() != null) {
                    view.promoHeaderChestPercent.setText(promotionData.getChestPercent());
                    view.promoHeaderChestPercent.setVisibility(View.VISIBLE);
                } else {
                    view.promoHeaderChestPercent.setVisibility(View.INVISIBLE);
                }
            } else {
                view.promoHeaderChestIcon.setVisibility(View.GONE);

                view.promoHeaderCircle.setVisibility(View.VISIBLE);
                view.promoHeaderDiamondsPercent.setText(promotionData.getDiamondsPercent());
                RelativeLayout.LayoutParams diamondsPercentLayoutParams = (RelativeLayout.LayoutParams) view.promoHeaderDiamondsPercent.getLayoutParams();
                diamondsPercentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                view.promoHeaderDiamondsPercent.setLayoutParams(diamondsPercentLayoutParams);
                int pl = view.getResources().getDimensionPixelSize(R.dimen.dp22);
                view.promoHeaderDiamondsPercent.setPadding(0, pl, 0, 0);
                view.promoHeaderDiamondsPercent.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams diamondsParams = (RelativeLayout.LayoutParams) view.promoHeaderSideDiamonds.getLayoutParams();
                diamondsParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                view.promoHeaderSideDiamonds.setLayoutParams(diamondsParams);
                int pb = view.getResources().getDimensionPixelSize(R.dimen.dp35);
                view.promoHeaderSideDiamonds.setPadding(0, 0, 0, pb);
                view.promoHeaderSideDiamonds.setVisibility(View.VISIBLE);
            }
        } else {
            // Without promotion data the header is hidden and the colony bonus text gets dp25
            // margins on its left, top and right sides.
            view.promoHeader.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.colonyBonusText.getLayoutParams();
            int margin = view.colonyBonusText.getContext().getResources().getDimensionPixelSize(R.dimen.dp25);
            params.setMargins(margin, margin, margin, 0);
            view.colonyBonusText.setLayoutParams(params);

            // When there is no colony bonus line either, the info text gets a dp22 top margin of
            // its own.
            if (view.model.getColonyBonus() == null) {
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) view.buyDiamondsInfoText.getLayoutParams();
                Resources res = view.buyDiamondsInfoText.getContext().getResources();
                margin = res.getDimensionPixelSize(R.dimen.dp22);
                textParams.setMargins(0, margin, 0, 0);
                view.buyDiamondsInfoText.setLayoutParams(textParams);
            }
        }
    }

    /**
     * Shows the chest icon and sets the multiplier label from getChestAmount, hiding the label
     * with INVISIBLE when that is absent. Both callers set the chest percent themselves
     * afterwards.
     */
    public final void updateChestBonus(PremiumHomeEntity.PromotionBonusData promotionData) {
        promoHeaderChestIcon.setVisibility(View.VISIBLE);

        if (promotionData.getChestAmount() != null) {
            promoHeaderChestMultiplier.setText(promotionData.getChestAmount());
            promoHeaderChestMultiplier.setVisibility(View.VISIBLE);
        } else {
            promoHeaderChestMultiplier.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onErrorCode(int errorCode) {
        controller.loadBuyDiamonds();
    }

    /**
     * Decides what a click on a package does, choosing one of three exclusive paths from the
     * package's flags.
     */
    public static void handlePackageClick(@NonNull final PremiumBuyDiamondsView view,
                                          @NonNull final PremiumBuyDiamondsEntity.PackagesItem item) {
        // A click that arrives while another is being handled is dropped. Below, the flag is
        // cleared only in the branch that opens no dialog; both dialog branches return with it
        // still set.
        if (view.purchaseInProgress) {
            return;
        }
        view.purchaseInProgress = true;

        // Packages with bonus resources open SpecialBonusDialog. Limited offers also add archers,
        // spies, carts, premium days and time left to the dialog arguments.
        if (item.isWithBonusResources()) {
            int categoryId = item.getCategoryId();
            String suggestion = item.getInfoPrefix();
            String subText = item.getInfoSuffix();
            boolean bestOffer = item.isBestOffer();
            int chestAmount = item.getChestAmountMod();
            String chestPercent = item.getChestHourMod();
            PremiumBuyDiamondsEntity.PackagesItem.Resources resources = item.getResources();
            long food = resources.getWood();
            long wood = resources.getIron();
            long ore = resources.getStone();
            long gold = resources.getGold();

            Bundle dalnoToBundle;

            if (!item.isLimitedOffer()) {
                dalnoToBundle = SpecialBonusDialog.createArgs(categoryId, suggestion,
                        subText, food, wood, ore, gold, bestOffer, chestAmount, chestPercent);
            } else {
                int archers = resources.getArchers();
                int trainedSpies = resources.getSpies();
                int carts = resources.getCarts();
                int premiumDays = resources.getPremiumDays();
                int timeLeft = item.getTimeLeft();
                dalnoToBundle = SpecialBonusDialog.createArgsWithExtras(categoryId, suggestion,
                        subText, food, wood, ore, gold, archers, trainedSpies, carts, premiumDays,
                        timeLeft, chestAmount, chestPercent);
            }

            // The dialog is shown on the view's fragment manager, and
            // CloseAndResetOnDismissListener runs when it closes.
            MessageDialog bonusDialog = DialogFactory.instantiate(SpecialBonusDialog.class, dalnoToBundle, null);
            bonusDialog.addDismissListener(new CloseAndResetOnDismissListener(view));
            bonusDialog.show(view.getFragmentManager(), "dalnoToDialog");
        } else if (item.getNoBonusMessage() != null) {
            String noBonusMessage = item.getNoBonusMessage();
            String diamonds = noBonusMessage;
            String price = "";
            PremiumBuyDiamondsEntity.PackagesItem[] packagesItems = view.model.getPackages();
            int bigPricePercentage = Integer.MAX_VALUE;
            // Scans for the lowest numeric price among packages that have no no-bonus message.
            // With prices 499 and 199, the 199 package wins and its display price is used. On a
            // tie the first package is kept, because the test is strictly less-than.
            for (PremiumBuyDiamondsEntity.PackagesItem packagesItem : packagesItems) {
                if (packagesItem.getNoBonusMessage() == null && Integer.valueOf(packagesItem.getPrice()) < bigPricePercentage) {
                    bigPricePercentage = Integer.valueOf(packagesItem.getPrice());
                    price = packagesItem.getDisplayPrice();
                }
            }
            // The no-bonus message acts as the format string, and the display price found above
            // fills its placeholder.
            String priceFormat = String.format(diamonds, price);
            MessageDialog messageDialog = DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE,
                    priceFormat, null);
            messageDialog.addDismissListener(new CloseAndClearOnDismissListener(view));
            messageDialog.show(view.getFragmentManager(), "PremiumBuyDiamondsCompactView");
        } else {
            // A plain package hides the content, re-enables the layout and clears the guard so
            // that later clicks work.
            view.hideContent();
            view.enableLayout();
            view.purchaseInProgress = false;
        }
    }

    /**
     * Reports the purchase intention to the controller before starting the billing purchase for
     * the package id. The outcome goes to a PurchaseResultListener bound to this view.
     */
    public static void purchasePackage(@NonNull final PremiumBuyDiamondsView view,
                                       @NonNull final PremiumBuyDiamondsEntity.PackagesItem item) {
        String itemId = item.getId();
        String intention = item.getIntention();
        String intentionId = item.getIntentionId();
        boolean isLimitedOffer = item.isLimitedOffer();

        PremiumController.sendPurchaseIntentionId(intention, isLimitedOffer, item.getRealPrice());

        PurchaseResultListener listener = new PurchaseResultListener(view);
        view.billingHelper.purchase(itemId, intentionId, view.getActivity(), 25857, true, listener);
    }

    public static Serializable getEntity(PremiumBuyDiamondsView view) {
        return view.model;
    }

    /**
     * Adapter over the model's package array. items is null until assigned, and getItemCount then
     * reports 0.
     */
    public final class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final LayoutInflater inflater;
        public PremiumBuyDiamondsEntity.PackagesItem[] items;

        public PackagesAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use the compact pack layout and are inflated without being attached to the
            // parent, since RecyclerView attaches them itself.
            View view = inflater.inflate(R.layout.list_item_diamond_pack_compact, parent, false);
            return new PackViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final PremiumBuyDiamondsEntity.PackagesItem item;
            if (items == null || position < 0 || position >= items.length) {
                item = null;
            } else {
                item = items[position];
            }
            PackViewHolder viewHolder = (PackViewHolder) holder;

            int amount = item.getDiamonds();
            // Amounts of seven or more characters get the smaller text size: 1000000 has 7 and
            // uses 24, while 999999 has 6 and uses 26. The amount is then shown with grouping
            // separators.
            if (String.valueOf(amount).length() > 6) {
                viewHolder.amountText.setTextSize(24);
            } else {
                viewHolder.amountText.setTextSize(26);
            }
            viewHolder.amountText.setText(NumberUtils.groupingFormat.format(amount));

            int chestBackground;
            // Category ids 1 to 5 choose a chest drawable; any other id passes 0 to
            // setImageResource.
            switch (item.getCategoryId()) {
                case 1:
                    chestBackground = R.drawable.close_common;
                    break;
                case 2:
                    chestBackground = R.drawable.close_rare;
                    break;
                case 3:
                    chestBackground = R.drawable.close_uncommon;
                    break;
                case 4:
                    chestBackground = R.drawable.close_epic;
                    break;
                case 5:
                    chestBackground = R.drawable.close_legendary;
                    break;
                default:
                    chestBackground = 0;
            }
            viewHolder.chestIcon.setImageResource(chestBackground);

            int multiplier = item.getChestAmountMod();
            // The multiplier shows only above 1, so 3 reads x3. A value of 1 or less hides it with
            // INVISIBLE, so the row keeps its size.
            if (multiplier > 1) {
                viewHolder.multiplierText.setVisibility(View.VISIBLE);
                viewHolder.multiplierText.setText("x" + multiplier);
            } else {
                viewHolder.multiplierText.setVisibility(View.INVISIBLE);
            }

            if (item.getChestHourMod() != null) {
                viewHolder.chestPercentText.setVisibility(View.VISIBLE);
                viewHolder.chestPercentText.setText(item.getChestHourMod());
            } else {
                viewHolder.chestPercentText.setVisibility(View.INVISIBLE);
            }

            // New listeners are created on every bind, so a recycled row always refers to the item
            // it now shows.
            viewHolder.buyButton.setOnClickListener(new PackageSelectClickListener(PremiumBuyDiamondsView.this, item));

            String scratchedPrice = item.getScratchedDisplayPrice();
            // Badges and card styling apply only to packages without a scratched price, and best
            // offer takes precedence over most popular.
            if (scratchedPrice == null) {
                if (item.isBestOffer()) {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.compact_card_blue_bgr);
                    viewHolder.buyButton.setBackgroundResource(R.drawable.button_best_offer_selector);
                    viewHolder.badgeText.setVisibility(View.VISIBLE);
                    viewHolder.badgeText.setBackgroundResource(R.drawable.img_premium_band_orange);
                    viewHolder.badgeText.setText(getLabel(R.string.premium_buy_diamonds_best_offer));
                } else if (item.isMostPopular()) {
                    viewHolder.badgeText.setVisibility(View.VISIBLE);
                    viewHolder.badgeText.setBackgroundResource(R.drawable.img_premium_band_blue);
                    viewHolder.badgeText.setText(getLabel(R.string.premium_buy_diamonds_most_popular));
                } else {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.compact_card_bgr);
                    viewHolder.buyButton.setBackgroundResource(R.drawable.button_diamonds_selector);
                    viewHolder.badgeText.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.badgeText.setVisibility(View.INVISIBLE);
            }

            viewHolder.itemLayout.setOnClickListener(new PackagePurchaseClickListener(PremiumBuyDiamondsView.this, item));

            if (item.getDisplayPrice() != null) {
                viewHolder.priceText.setText(item.getDisplayPrice());
            }
            // A non-empty scratched price is shown and hides the badge again. An empty string
            // counts as no scratched price, and that view is removed with GONE.
            if (scratchedPrice != null && !scratchedPrice.isEmpty()) {
                viewHolder.scratchedPriceText.setVisibility(View.VISIBLE);
                viewHolder.scratchedPriceText.setText(scratchedPrice);
                viewHolder.badgeText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.scratchedPriceText.setVisibility(View.GONE);
            }

            // The regular diamond amount appears only when positive, grouped like the main amount.
            if (item.getDiamondsRegular() > 0) {
                viewHolder.strokedText.setText(NumberUtils.groupingFormat.format(item.getDiamondsRegular()));
                viewHolder.strokedText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.strokedText.setVisibility(View.INVISIBLE);
            }

            // The bonus label's background follows the category's rank colour. A positive percent
            // such as 15 reads +15% followed by the bonus label.
            int bgColor = GameIconResolver.getRankColor(item.getCategoryId());
            viewHolder.progressiveBonusText.setBackgroundColor(bgColor);
            int bonusPercent = item.getBonusPercent();
            if (bonusPercent > 0) {
                viewHolder.progressiveBonusText.setVisibility(View.VISIBLE);
                viewHolder.progressiveBonusText.setText("+" + bonusPercent
                        + "% " + getLabel(R.string.premium_buy_diamonds_bonus));
            } else {
                viewHolder.progressiveBonusText.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final int getItemCount() {
            if (items != null) {
                return items.length;
            }
            return 0;
        }
    }

    /**
     * Holds the row widgets, looked up once when the row is inflated, so binding reuses them
     * instead of searching the view tree each time.
     */
    public static final class PackViewHolder extends RecyclerView.ViewHolder {
        public final OutlineTextView amountText;
        public final ImageView chestIcon;
        public final OutlineTextView multiplierText;
        public final OutlineTextView chestPercentText;
        public final IOButton buyButton;
        public final RelativeLayout itemLayout;
        public final TextView badgeText;
        public final TextView priceText;
        public final StrikeThroughRedTextView scratchedPriceText;
        public final TextView strokedText;
        public final TextView progressiveBonusText;

        public PackViewHolder(@NonNull View view) {
            super(view);

            amountText = view.findViewById(R.id.item_diamonds_amount);
            chestIcon = view.findViewById(R.id.item_diamonds_chest);
            multiplierText = view.findViewById(R.id.item_diamonds_multiplier);
            chestPercentText = view.findViewById(R.id.item_diamonds_chest_percent);
            buyButton = view.findViewById(R.id.item_diamonds_buy_btn);
            itemLayout = view.findViewById(R.id.item_diamonds_layout);
            badgeText = view.findViewById(R.id.item_diamonds_badge);
            priceText = view.findViewById(R.id.item_diamonds_price);
            scratchedPriceText = view.findViewById(R.id.item_scratched_price);
            strokedText = view.findViewById(R.id.item_diamonds_stroked);
            progressiveBonusText = view.findViewById(R.id.item_diamonds_progressive_bonus);
        }
    }

}
