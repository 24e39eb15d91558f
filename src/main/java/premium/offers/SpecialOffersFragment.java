/*
 * Lists special offers as a list screen: loadItems reads the offers from the SpecialOffersEntity
 * model, and bindItem fills each row with diamond amounts, a countdown, a colour theme picked by
 * colour type, a rewards grid and prices. updateContent collects every offer's product ids, then
 * sets up the billing provider or queries its inventory; a missing or empty offer list shows an
 * error dialog instead. Row, grid and buy taps go to listener classes holding a weak reference to
 * the fragment. openOfferDetails and purchaseOffer are the entry points for the detail screen and
 * for buying. initViews must run before updateContent, since it creates skus and billingHelper.
 */
package premium.offers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.analytics.AppsFlyerTracker;
import billing.BillingProvider;
import controller.ControllerHolder;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity.OffersItem;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity.OffersItemShortRewards;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService;
import org.pelrirel.android.v6.mvc.view.AdapterListScreen;
import org.pelrirel.android.v6.util.NumberUtils;
import app.task.AppUtils;

public class SpecialOffersFragment extends AdapterListScreen {
    /**
     * Product ids to query, rebuilt by updateContent with two entries per offer (its id and its
     * full-price id), so two offers give four entries.
     */
    public ArrayList skus;
    /**
     * Created in initViews from the configured store's payment provider id; used for setup,
     * inventory queries, purchases and activity results, and disposed in onDestroy unless
     * autoDispose is false.
     */
    public BillingProvider billingHelper;
    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * A row is selectable only while time remains, so a timeLeft of 0 or below disables it.
     */
    @Override
    public final boolean isSelectable(Object item) {
        return ((OffersItem) item).getTimeLeft() > 0;
    }

    /**
     * The row id is the offer's remaining time, which bindItem treats as seconds.
     */
    @Override
    public final long getItemId(Object item) {
        return ((OffersItem) item).getTimeLeft();
    }

    /**
     * The long value is narrowed to int and stored as the remaining time; values outside int range
     * wrap around.
     */
    @Override
    public final void onItemSelected(long timeLeft, Object item) {
        ((OffersItem) item).setTimeLeft((int) timeLeft);
    }

    /**
     * The empty state is shown only while the window has focus; otherwise nothing happens.
     */
    @Override
    public final void onFinished(Object item) {
        if (isWindowFocused()) {
            showEmpty();
        }
    }

    /**
     * Rows come straight from the entity's offers array; updateContent treats a null or empty
     * array as an error.
     */
    @Override
    public final Object[] loadItems() {
        return ((SpecialOffersEntity)model).getOffers();
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.list_item_special_offer;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        final OffersItem model = (OffersItem) item;
        OutlineTextView diamonds = (OutlineTextView) view.findViewById(R.id.diamonds);
        OutlineTextView diamondsBonus = (OutlineTextView) view.findViewById(R.id.diamonds_bonus);
        RelativeLayout bannerIncluded = (RelativeLayout) view.findViewById(R.id.banner_bgr);
        TextView time = (TextView) view.findViewById(R.id.timer_text_view);
        TextView valueDiamonds = (TextView) view.findViewById(R.id.total_value_diamonds);
        ColonTextView total_value_diamonds_string = (ColonTextView) view.findViewById(R.id.total_value_diamonds_string);
        // Colour type 3 gives the value label the brown colour, which matches the yellow banner
        // chosen below; every other type uses the default text colour.
        if(model.getColorType() == 3){
            total_value_diamonds_string.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ViewBackgroundBrown));
        }else{
            total_value_diamonds_string.setTextColor(ContextCompat.getColor(view.getContext(), R.color.TextColorInDefaultBackground));
        }
        IOButton buy = (IOButton) view.findViewById(R.id.buy_button);
        // The buy button is hidden when the display price is null or empty and shown otherwise;
        // both branches set visibility explicitly.
        if(model.getDisplayPrice() == null || model.getDisplayPrice().equals("")){
            buy.setVisibility(View.GONE);
        }else{
            buy.setVisibility(View.VISIBLE);
        }
        final GridView rewardsGrid = (GridView) view.findViewById(R.id.rewards_grid_view);
        // One weak reference is shared by the grid, row and buy listeners, so they do not keep the
        // fragment strongly reachable.
        final WeakReference This = new WeakReference(this);
        rewardsGrid.setOnItemClickListener(new OfferItemClickListener(This, model));
        TextView full_price = (TextView) view.findViewById(R.id.full_price_text_view);
        TextView price = (TextView) view.findViewById(R.id.price_text_view);
        LinearLayout item_gradient = (LinearLayout) view.findViewById(R.id.bgr_item);
        GradientDrawable drawable = (GradientDrawable) item_gradient.getBackground();
        // The 3 px stroke and the fill both use the dark colour; Color.parseColor throws
        // IllegalArgumentException if the string is not a valid colour.
        drawable.setStroke(3, Color.parseColor(model.getColorDark()));
        drawable.setColor(Color.parseColor(model.getColorDark()));
        diamonds.setText(NumberUtils.formatAbbreviated(model.getDiamonds()));
        diamondsBonus.setText(NumberUtils.formatAbbreviated(model.getDiamondsBonus()));
        // timeLeft is in seconds; multiplying by 1000L does the arithmetic in long and gives
        // milliseconds, so 90 becomes 90000 without int overflow.
        time.setText(AppUtils.formatDuration(model.getTimeLeft() * 1000L, true, true));
        Integer totalDiamonds = model.getTotalDiamondsValue();
        valueDiamonds.setText(String.format("%1$s", NumberUtils.groupingFormat.format(totalDiamonds)));
        URLImageView itemBgrImage = (URLImageView)view.findViewById(R.id.item_bgr_image);
        itemBgrImage.loadImage(-1, -1, model.getImageUrl());
        ImageView image = (ImageView)itemBgrImage.findViewById(R.id.url_image_view_img);
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams)image.getLayoutParams();
        // -1 is MATCH_PARENT, which stretches the loaded image to the container's width.
        imageParams.width = -1;
        image.setLayoutParams(imageParams);
        // Banner by colour type: 2 green, 3 yellow, 4 red, and anything else (for example 0 or 1)
        // blue.
        switch (model.getColorType()) {
            case 2:
                bannerIncluded.setBackgroundResource(R.drawable.banner_green);
                break;
            case 3:
                bannerIncluded.setBackgroundResource(R.drawable.banner_yellow);
                break;
            case 4:
                bannerIncluded.setBackgroundResource(R.drawable.banner_red);
                break;
            default:
                bannerIncluded.setBackgroundResource(R.drawable.banner_blue);
                break;
        }

        buy.setBackgroundResource(R.drawable.button_diamonds_selector);

        OffersItemShortRewards[] Rewards = model.getShortRewards();
        RewardsAdapter adapter = new RewardsAdapter(getActivity(), Rewards, model.getColorType());
        rewardsGrid.setAdapter(adapter);
        rewardsGrid.setClickable(false);
        rewardsGrid.setFocusableInTouchMode(false);
        // Taps on the whole row go to OfferClickListener and taps on the buy button to
        // BuyOfferClickListener; both get the same weak reference and offer.
        view.setOnClickListener(new OfferClickListener(This, model));
        buy.setOnClickListener(new BuyOfferClickListener(This, model));
        full_price.setText(model.getDisplayFullPrice());
        price.setText(model.getDisplayPrice());
    }

    /**
     * Stores the offer under "spec_offer_info" in the fragment's params and navigates to
     * SpecialOfferFragment with them; each call overwrites the key, so only the latest offer is
     * passed.
     */
    public final void openOfferDetails(OffersItem item) {
        params.putSerializable("spec_offer_info", item);
        // The controller is cast to ControllerHolder, then used through its BaseController type to
        // reach the navigation listener.
        BaseController controller = (ControllerHolder) this.controller;
        controller.listener.onNavigate(new NavigationRequest<>(SpecialOfferFragment.class, null, params));
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_promotion_special_offer);
    }

    @Override
    public final int getHeaderLayoutId() {
        // The promotion header exists only in the Kingdoms build; 0 means no header.
        Object o = 0;
        // Unless the configured store equals KINGDOMS, the break leaves the block, and the boxed 0
        // is unboxed and returned.
        local:
        {
            if (!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                break local;
            }
            o = Integer.valueOf(R.layout.header_special_offer);
        }
        return (Integer) o;
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        enableLayout();
    }

    /**
     * True when the configured store is either of the two Cafe Bazaar store constants.
     */
    public static boolean isBazaarStore(SpecialOffersFragment fragment) {
        return (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR));

    }

    /**
     * The offer id is the SKU and the intention id is the payload; the intention key and real
     * price go to SpecialOfferAsyncService before the billing flow starts, and
     * OffersPurchaseListener receives the outcome.
     */
    public static void purchaseOffer(SpecialOffersFragment fragment, OffersItem item) {
        String sku = item.getId();
        String offerKey = item.getIntention();
        String payload = item.getIntentionId();
        PremiumMainAsyncService.RealPrice realPrice = item.getRealPrice();
        // The purchase intention is reported before the store flow starts.
        AppsFlyerTracker.trackEvent("PurchaseIntention", null);
        AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(offerKey, realPrice);
        // Request code 25857 is passed to the billing flow; this fragment's onActivityResult hands
        // results to billingHelper first.
        fragment.billingHelper.purchase(sku, payload, fragment.getActivity(), 25857, true, new OffersPurchaseListener(fragment));
    }

    /**
     * Exposes the fragment's model outside the instance, typed as Serializable.
     */
    public static Serializable getModelOf(SpecialOffersFragment fragment) {
        return fragment.model;
    }

    /**
     * skus and billingHelper are created after the base views; updateContent, purchaseOffer and
     * onActivityResult dereference them, so they rely on this having run.
     */
    @Override
    public final void initViews(View content) {
        super.initViews(content);
        skus = new ArrayList();
        billingHelper = b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    /**
     * Billing gets the result first; only results it does not handle reach the base class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When false, onDestroy leaves billingHelper undisposed.
     */
    public boolean autoDispose = true;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposal runs after the base onDestroy and is skipped when billingHelper is null or
        // autoDispose is false.
        if (billingHelper != null && autoDispose)
            billingHelper.dispose(null);
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Only a non-null model with at least one offer continues; a null model, null offers or an
        // empty array all fall through to the error dialog.
        if (model != null && ((SpecialOffersEntity) model).getOffers() != null && ((SpecialOffersEntity) model).getOffers().length != 0) {
            if (headerView != null) {
                // The header shows its title and description only when a promotion title exists;
                // otherwise the whole header is hidden.
                if (((SpecialOffersEntity) model).getPromotionTitle() != null) {
                    ((TextView) headerView.findViewById(R.id.promotion_title)).setText(((SpecialOffersEntity) model).getPromotionTitle());
                    ((TextView) headerView.findViewById(R.id.promotion_description)).setText(((SpecialOffersEntity) model).getPromotionDescription());
                    ((LinearLayout) headerView.findViewById(R.id.promotion_header_layout)).setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                } else {
                    headerView.setVisibility(View.GONE);
                }
            }

            OffersItem[] offersItems = ((SpecialOffersEntity) model).getOffers();
            // Clearing first keeps repeated updates from piling up ids; each offer adds both of
            // its ids, even null ones.
            skus.clear();
            for(OffersItem item : offersItems){
                skus.add(item.getId());
                skus.add(item.getIdFullPrice());
            }
            // With at least one offer the list holds at least two entries, so loading starts. If
            // billing is not yet set up, setup runs first and OffersSetupListener is given the
            // inventory listener; otherwise inventory is queried directly.
            if(!skus.isEmpty()) {
                setLoading(true);
                OffersInventoryListener offersInventoryListener = new OffersInventoryListener(this);
                if (!billingHelper.isSetUp()) {
                    billingHelper.setUp(getActivity(), new OffersSetupListener(this, offersInventoryListener));
                } else {
                    billingHelper.queryInventory(skus, true, offersInventoryListener);
                }
            }
        } else {
            // When there are no offers, an error dialog is shown, and OffersSetupErrorListener
            // handles its dismissal.
            MessageDialog messageDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
            messageDialog.addDismissListener(new OffersSetupErrorListener(this));
            messageDialog.show(getDialogFragmentManager(), "error_dialog");
        }
    }

}
