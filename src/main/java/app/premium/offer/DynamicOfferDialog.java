/*
 * Shows a promotion from DynamicPromotionData as a full-screen dialog. onCreate sets the frameless
 * style, and onCreateView inflates the dynamic-offer layout and hands it to onContentCreated.
 * onContentCreated wires the buy button, loads the promotion picture and starts the store price
 * lookup. Tapping buy runs the shared purchase flow in PremiumOfferDialog, which first calls
 * sendPurchaseIntention here. That method logs an analytics event and reports the intention id
 * with the real price recorded by the price lookup.
 */
package app.premium.offer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DynamicPromotionData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import app.analytics.AppsFlyerTracker;

public class DynamicOfferDialog extends PremiumOfferDialog<DynamicPromotionData, PremiumController> {

    public TextView priceText;
    public URLImageView image;


    @Override
    public final void onContentCreated(View contentView) {
        ((Button) contentView.findViewById(R.id.dialog_dynamic_offer_buy)).setOnClickListener(this);

        priceText = (TextView) contentView.findViewById(R.id.dialog_dynamic_offer_price);

        image = (URLImageView) contentView.findViewById(R.id.dialog_dynamic_offer_iv);
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_dynamic_offer_image_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_dynamic_offer_image_height);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String imageUrl = data.getImageScreen();
        getActivity();
        // The offer picture is resized to the dialog's image dimensions.
        image.loadImage(width, height, imageUrl);

        String productSku = data.getProductSku();
        String intentionId = data.getIntentionId();
        // The intention id doubles as the developer payload that later goes with the purchase
        // request.
        queryProductPrice(priceText, productSku, intentionId);
    }

    @Override
    public final void sendPurchaseIntention() {
        String intentionId = data.getIntentionId();
        PremiumMainAsyncService.RealPrice realPrice = data.getRealPrice();

        AppsFlyerTracker.trackEvent("PurchaseIntentionId", null);
        AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class, null).sendIntentionId(intentionId, false, realPrice);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate assigns billingHelper, which onContentCreated needs when it queries the
        // price.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.dialog_dynamic_offer, container);

        // This runs after inflation because onContentCreated looks up its views inside
        // contentView.
        onContentCreated(contentView);
        return contentView;
    }
}
