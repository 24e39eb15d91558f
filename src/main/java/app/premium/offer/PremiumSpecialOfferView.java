/*
 * Shows a time-limited premium offer and drives its in-app purchase. onCreate builds the countdown
 * timer and billingHelper, and initViews binds the widgets, sending taps on the info image and buy
 * button through one click listener. updateContent fills the widgets from the model, restarts the
 * countdown, and then either sets billing up or queries the sku's store price directly. The
 * listener classes in this package call back into the public fields and methods here. A tap
 * disables the layout until a dialog dismissal, a purchase callback or a content reset re-enables
 * or replaces it.
 */
package app.premium.offer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.task.AppUtils;
import billing.BillingProvider;
import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import ui.countdown.CountdownTimer;

public class PremiumSpecialOfferView extends AbstractView<PremiumSpecialOfferEntity, PremiumController> {
    public TextView descriptionText;
    public TextView priceText;
    public TextView timeLeftText;
    public TextView diamondNormalText;
    public TextView diamondDiscountText;
    public TextView woodText;
    public TextView ironText;
    public TextView stoneText;
    public TextView goldText;
    public TextView archersText;
    public TextView spiesText;
    public TextView wagonText;
    public TextView premiumText;
    public ImageView infoImage;
    public Button buyButton;
    public CountdownTimer countdownTimer;
    public BillingProvider billingHelper;
    /**
     * Null until InventoryQueryListener stores the store's formatted price for the sku.
     */
    public String priceString;
    /**
     * PurchaseListener2 sets this to false after a completed purchase, so onDestroy leaves
     * billingHelper alone and the consume callbacks dispose it instead.
     */
    public boolean disposeOnDestroy = true;
    /**
     * Disables the layout before dispatching. The info and buy paths leave it disabled for their
     * dialog or purchase callbacks to re-enable, and any other view id re-enables it at once.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playSoundFx();
            disableLayout();
            int id = v.getId();
            if (id == infoImage.getId()) {
                showInfoDialog();
            } else if (id == buyButton.getId()) {
                buy();
            } else {
                enableLayout();
            }
        }
    };

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_premium_special_offer;
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.premium_special_offer_view_title);
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    /**
     * Must run before updateContent, which writes to every widget bound here. Both clickable
     * widgets share clickListener, which tells them apart by view id.
     */
    @Override
    public void initViews(View view) {
        descriptionText = (TextView) view.findViewById(R.id.special_offer_description);
        priceText = (TextView) view.findViewById(R.id.special_offer_price);
        diamondNormalText = (TextView) view.findViewById(R.id.special_offer_diamond_normal_amount);
        diamondDiscountText = (TextView) view.findViewById(R.id.special_offer_diamond_discount_amount);
        timeLeftText = (TextView) view.findViewById(R.id.special_offer_time_left);
        woodText = (TextView) view.findViewById(R.id.special_offer_pop_up_wood);
        ironText = (TextView) view.findViewById(R.id.special_offer_pop_up_iron);
        stoneText = (TextView) view.findViewById(R.id.special_offer_pop_up_stone);
        goldText = (TextView) view.findViewById(R.id.special_offer_pop_up_gold);
        archersText = (TextView) view.findViewById(R.id.special_offer_pop_up_archers);
        spiesText = (TextView) view.findViewById(R.id.special_offer_pop_up_spies);
        wagonText = (TextView) view.findViewById(R.id.special_offer_pop_up_wagon);
        premiumText = (TextView) view.findViewById(R.id.special_offer_pop_up_premium);
        infoImage = (ImageView) view.findViewById(R.id.special_offer_info);
        infoImage.setOnClickListener(clickListener);
        buyButton = (Button) view.findViewById(R.id.special_offer_buy_button);
        buyButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper sees the result first, including the purchase flow started in buy(), and
        // only results it reports as not handled reach the superclass.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Footer layout that updateContent shows when there is no model.
        baseFooterLayout = R.layout.component_footer_premium_special_offer;
        CountdownTimer.CountdownListener countdownListener = new CountdownTimer.CountdownListener() {
            @Override
            public void onErrorCode(int controlId) {
                showEmpty();
            }
        };
        countdownTimer = new CountdownTimer(countdownListener);

        // Created once per onCreate. updateContent, buy and onActivityResult all use billingHelper
        // without a null check, so they rely on this having run.
        billingHelper = b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped after a completed purchase, because PurchaseListener2's consume callbacks
        // dispose the helper in that case.
        if (billingHelper != null && disposeOnDestroy) {
            billingHelper.dispose(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view hierarchy is torn down, since its task holds
        // timeLeftText.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void updateContent() {
        if (model != null) {
            hideFooter();
            viewContainer.setVisibility(View.VISIBLE);

            String infoPrefix = model.getInfoPrefix();
            descriptionText.setText(infoPrefix);

            PremiumSpecialOfferEntity.Resources resources = model.getResources();
            // Without resources, the eight resource texts keep whatever they showed before.
            if (resources != null) {
                int wood = resources.getWood();
                woodText.setText(NumberUtils.groupingFormat.format(wood));
                int iron = resources.getIron();
                ironText.setText(NumberUtils.groupingFormat.format(iron));
                int stone = resources.getStone();
                stoneText.setText(NumberUtils.groupingFormat.format(stone));
                int gold = resources.getGold();
                goldText.setText(NumberUtils.groupingFormat.format(gold));
                int archers = resources.getArchers();
                archersText.setText(NumberUtils.groupingFormat.format(archers));
                int spies = resources.getSpies();
                spiesText.setText(NumberUtils.groupingFormat.format(spies));
                int carts = resources.getCarts();
                wagonText.setText(NumberUtils.groupingFormat.format(carts));
                int premiumDays = resources.getPremiumDays();
                String days = getResources().getString(R.string.common_days);
                // Shows the bare count followed by a space and the localized common_days string,
                // so 7 becomes "7 " plus that word.
                premiumText.setText(String.valueOf(premiumDays) + " " + days);
            }

            // The first price shown comes from the model. InventoryQueryListener overwrites
            // priceText with the store's price if the query finds the sku.
            String price = model.getPrice();
            priceText.setText(price);
            // The regular amount goes to diamondNormalText and the offer amount to
            // diamondDiscountText, both as plain digits without grouping.
            int diamonds = model.getDiamondsRegular();
            diamondNormalText.setText(String.valueOf(diamonds));
            int diamondsDiscount = model.getDiamonds();
            diamondDiscountText.setText(String.valueOf(diamondsDiscount));

            // Seconds become milliseconds as a long, so 3600 becomes 3,600,000. The same value
            // feeds both the static text and the countdown task.
            long millis = model.getTimeLeft() * 1000L;
            String duration = AppUtils.formatDuration(millis, true, true);
            timeLeftText.setText(duration);

            // Removing task id 1 first means a repeated updateContent replaces the earlier
            // countdown for timeLeftText rather than adding another.
            countdownTimer.removeTask(1);
            CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask(millis, 1, timeLeftText);
            countdownTimer.addTask(countdownTask);

            // InventoryQueryListener's consume callbacks are where setLoading(false) is called.
            setLoading(true);
            String sku = model.getId();
            List<String> list = Arrays.asList(sku);
            InventoryQueryListener queryListener = new InventoryQueryListener(this, sku);
            // If billing is not set up yet, setup runs first and BillingSetupListener2 issues the
            // same query on success. Either way, InventoryQueryListener receives the result for
            // this sku.
            boolean billingReady = billingHelper.isSetUp();
            if (!billingReady) {
                BillingSetupListener2 setupListener = new BillingSetupListener2(this, list, queryListener);
                billingHelper.setUp(getActivity(), setupListener);
            } else {
                billingHelper.queryInventory(list, true, queryListener);
            }
        } else {
            // With no model, the footer is shown and the container is hidden with INVISIBLE, which
            // keeps its space in the layout.
            showFooter();
            viewContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from clickListener while the layout is disabled, and CloseDialogListener re-enables
     * it on dismiss. Any fragment already tagged DIALOG_INFO is removed in the same transaction
     * that shows the new dialog, so repeated taps do not stack info dialogs.
     */
    private void showInfoDialog() {
        String infoSuffix = model.getInfoSuffix();
        MessageDialog infoDialog = DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, infoSuffix, null);
        MessageDialog.DismissListener dismissListener = new CloseDialogListener(this);
        infoDialog.addDismissListener(dismissListener);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = "DIALOG_INFO";
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }
        infoDialog.show(transaction, tag);
    }

    @Override
    public void clearContent() {
        super.clearContent();
        enableLayout();
    }

    /**
     * Returns the model typed as Serializable, so InventoryQueryListener casts it back to
     * PremiumSpecialOfferEntity before setting the real price.
     */
    public static Serializable getOfferModel(PremiumSpecialOfferView view) {
        return view.model;
    }

    private void buy() {
        PremiumSpecialOfferEntity model = this.model;
        if (model != null) {
            String intention = model.getIntention();
            PremiumController controller = this.controller;
            // realPrice is whatever InventoryQueryListener last stored on the model, and it is
            // reported with the intention before the store purchase flow starts.
            PremiumMainAsyncService.RealPrice realPrice = model.getRealPrice();
            PremiumController.sendPurchaseIntentionId(intention, true, realPrice);

            // The model id serves as the store sku, the same one queried in updateContent.
            // PurchaseListener2 receives every outcome of the purchase.
            String sku = model.getId();
            String intentionId = model.getIntentionId();
            // 25857 is the request code handled in onActivityResult
            billingHelper.purchase(sku, intentionId, getActivity(),
                    25857, true, new PurchaseListener2(this));
        }
    }
}
