/*
 * Shows a timed special offer as a full-screen dialog listing bundled resources, units, premium
 * days and diamond amounts, with a countdown and the store price. onCreate builds the countdown
 * timer and sets the frameless style. onCreateView binds the views and then calls
 * onContentCreated, which fills them from data, starts the countdown and begins the price lookup.
 * The buy button goes through PremiumOfferDialog.onClick, which calls sendPurchaseIntention here
 * to report the intention through the controller. The countdown's error callback and the close
 * button both dismiss the dialog, and onDestroyView stops the timer.
 */
package app.premium.offer;

import app.ui.helpers.AppHelper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.bitmap.BitmapLoader;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;

public class SpecialOfferDialog extends PremiumOfferDialog<PremiumSpecialOfferEntity, PremiumController> {

    public TextView description;
    public TextView price;

    public TextView normalDiamondAmount;
    public TextView discountDiamondAmount;

    public TextView timeLeft;

    /**
     * Each flag pairs the label and icon found inside one resource-flag container in the layout.
     */
    public ResourceFlagViews woodFlag;
    public ResourceFlagViews ironFlag;
    public ResourceFlagViews stoneFlag;
    public ResourceFlagViews goldFlag;

    public ResourceFlagViews archersFlag;
    public ResourceFlagViews spiesFlag;
    public ResourceFlagViews wagonFlag;

    public ResourceFlagViews premiumFlag;
    /**
     * The timer is created in onCreate, so it exists before onContentCreated uses it.
     */
    public CountdownTimer countdownTimer;

    @Override
    public final void onContentCreated(View contentView) {
        PremiumSpecialOfferEntity data = this.data;
        // Without data nothing is filled and no price query starts, so the loading indicator is
        // not turned on here.
        if (data == null) {
            return;
        }
        String description = data.getInfoPrefix();
        this.description.setText(description);

        PremiumSpecialOfferEntity.Resources resources = data.getResources();
        // When resources are missing, the flags keep whatever text and icons the layout gives
        // them.
        if (resources != null) {
            int woodAmount = resources.getWood();
            woodFlag.text.setText(NumberUtils.groupingFormat.format(woodAmount));

            int ironAmount = resources.getIron();
            ironFlag.text.setText(NumberUtils.groupingFormat.format(ironAmount));

            int stoneAmount = resources.getStone();
            stoneFlag.text.setText(NumberUtils.groupingFormat.format(stoneAmount));

            int goldAmount = resources.getGold();
            goldFlag.text.setText(NumberUtils.groupingFormat.format(goldAmount));

            int archersAmount = resources.getArchers();
            archersFlag.text.setText(NumberUtils.groupingFormat.format(archersAmount));

            int spiesAmount = resources.getSpies();
            spiesFlag.text.setText(NumberUtils.groupingFormat.format(spiesAmount));

            int cartsAmount = resources.getCarts();
            wagonFlag.text.setText(NumberUtils.groupingFormat.format(cartsAmount));

            int premiumAmount = resources.getPremiumDays();
            String days = getResources().getString(R.string.common_days);
            // For example, 7 premium days become "7", a space, and the common_days string.
            premiumFlag.text.setText(premiumAmount + " " + days);

            goldFlag.icon.setImageResource(R.drawable.resource_flag_gold);
            ironFlag.icon.setImageResource(R.drawable.resource_flag_iron);
            stoneFlag.icon.setImageResource(R.drawable.resource_flag_stone);
            woodFlag.icon.setImageResource(R.drawable.resource_flag_wood);
            premiumFlag.icon.setImageResource(R.drawable.img_premium);

            // The three unit icons are loaded as bitmaps from the lower-cased unit description and
            // a path pattern, while the resource and premium icons come from drawables.
            Bitmap bmp =  BitmapLoader.loadBitmap(Unit.LIGHT_ARCHER.describe().toLowerCase(), "units/%simg_i%s.png", false);
            archersFlag.icon.setImageBitmap(bmp);

            bmp = BitmapLoader.loadBitmap(Unit.LIGHT_SPY.describe().toLowerCase(), "units/%simg_i%s.png", false);
            spiesFlag.icon.setImageBitmap(bmp);

            bmp = BitmapLoader.loadBitmap(Unit.LIGHT_CART.describe().toLowerCase(), "units/%simg_i%s.png", false);
            wagonFlag.icon.setImageBitmap(bmp);
        }

        int normalDiamondAmount = data.getDiamondsRegular();
        this.normalDiamondAmount.setText(NumberUtils.groupingFormat.format(normalDiamondAmount));

        int diamondsExtra = data.getDiamonds();

        // The discounted amount is formatted through AppHelper with the same grouping format as
        // the regular amount.
        AppHelper.setFormattedText(diamondsExtra, NumberUtils.groupingFormat, discountDiamondAmount);

        long timeLeftSeconds = data.getTimeLeft();

        // The offer reports seconds and the timer works in milliseconds, so 90 seconds become
        // 90000.
        long intervalMillis = timeLeftSeconds * 1000;
        String formattedDuration = AppUtils.formatDuration(intervalMillis, true, true);
        this.timeLeft.setText(formattedDuration);

        // Cancelling tag 1 before adding the new tag-1 task keeps a second call from running two
        // countdowns on the same label.
        this.countdownTimer.cancelTask(1);
        this.countdownTimer.addTask(new CountdownTimer.CountdownTask(intervalMillis, 1, this.timeLeft));

        String productSku = data.getId();
        String intentionId = data.getIntentionId();

        // The offer id serves as the store SKU and the intention id as the purchase payload.
        queryProductPrice(this.price, productSku, intentionId);

        boolean isCafeBazaar = ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR);
        if (isCafeBazaar) {
            setLoadingVisible(false);
        }
    }

    @Override
    public final void sendPurchaseIntention() {
        // This reports the intention text, not the intention id, through the controller. It sends
        // the real price that PriceInventoryListener stored, if the lookup has finished.
        PremiumController controller = this.controller;
        String intention = data.getIntention();
        PremiumMainAsyncService.RealPrice realPrice = data.getRealPrice();

        controller.sendPurchaseIntentionId(intention, true, realPrice);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountdownTimer.CountdownListener listener = new CountdownTimer.CountdownListener() {
            // Whatever tag reports an error, the offer is closed and its loading indicator hidden.
            @Override
            public final void onErrorCode(int tag) {
                SpecialOfferDialog dialog = SpecialOfferDialog.this;
                dialog.setLoadingVisible(false);
                dialog.dismiss();
            }
        };
        this.countdownTimer = new CountdownTimer(listener);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.dialog_special_offer, container);

        // Views are bound before onContentCreated runs, since it writes to them without null
        // checks.
        description = (TextView) contentView.findViewById(R.id.special_offer_description);
        price = (TextView) contentView.findViewById(R.id.special_offer_price);

        normalDiamondAmount = (TextView) contentView.findViewById(R.id.special_offer_diamond_normal_amount);
        discountDiamondAmount = (TextView) contentView.findViewById(R.id.special_offer_diamond_discount_amount);

        timeLeft = (TextView) contentView.findViewById(R.id.special_offer_time_left);

        // Each id must exist in the layout; createResourceFlag looks up the shared child ids
        // inside that container.
        woodFlag = createResourceFlag(R.id.special_offer_pop_up_wood, contentView);
        ironFlag = createResourceFlag(R.id.special_offer_pop_up_iron, contentView);
        stoneFlag = createResourceFlag(R.id.special_offer_pop_up_stone, contentView);
        goldFlag = createResourceFlag(R.id.special_offer_pop_up_gold, contentView);
        archersFlag = createResourceFlag(R.id.special_offer_pop_up_archers, contentView);
        spiesFlag = createResourceFlag(R.id.special_offer_pop_up_spies, contentView);
        wagonFlag = createResourceFlag(R.id.special_offer_pop_up_wagon, contentView);
        premiumFlag = createResourceFlag(R.id.special_offer_pop_up_premium, contentView);

        ((Button) contentView.findViewById(R.id.special_offer_buy_button)).setOnClickListener(this);

        // The close button is optional; a layout without close_ib simply has no close action.
        ImageButton closeImageButton = (ImageButton) contentView.findViewById(R.id.close_ib);
        if (closeImageButton != null) {
            closeImageButton.setOnClickListener(new CloseClickListener(this));
        }

        onContentCreated(contentView);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Stopping all countdown tasks before the view goes away keeps them from updating the
        // timeLeft label afterwards.
        CountdownTimer countdownTimer = this.countdownTimer;
        if(countdownTimer != null) {
            countdownTimer.cancelAll();
        }
        super.onDestroyView();
    }

    /**
     * Lookups are scoped to the container because every flag uses the same child ids; searching
     * from the root would not tell the flags apart.
     */
    public static ResourceFlagViews createResourceFlag(int id, View root) {
        View resourceFlag = root.findViewById(id);

        ResourceFlagViews flag = new ResourceFlagViews();
        flag.text = (TextView) resourceFlag.findViewById(R.id.resource_flag_tv);
        flag.icon = (ImageView) resourceFlag.findViewById(R.id.resource_flag_iv);

        return flag;
    }

    /**
     * Plain holder for one flag's label and icon, filled by createResourceFlag.
     */
    public static final class ResourceFlagViews {
        public TextView text;
        public ImageView icon;
    }
}
