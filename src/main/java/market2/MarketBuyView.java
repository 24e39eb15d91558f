/*
 * Shows the market offers for one resource and turns an order amount into a gold price and a
 * purchase request. Subclasses set resourceType before initViews. loadItems keeps the full offer
 * array in offers and hands at most five to the list, and updateContent adds the offer amounts
 * into maxAvailable. While the user types, afterTextChanged clamps the order, prices it by walking
 * offers in order and writes the total to willPayText. submitPurchase later parses that text as
 * the gold price, so the header text is part of the purchase state.
 */
package market2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;
import org.pelrirel.android.v6.mvc.view.market.ResourceBuy;
import org.pelrirel.android.v6.util.NumberUtils;

import app.fragments.BaseListFragment;
import app.market.MarketBuyResultCallback;
import app.market.MarketPagingController;
import app.mvc.controller.BaseController;

public class MarketBuyView extends BaseListFragment implements TextWatcher, View.OnFocusChangeListener {

    @Override
    public MarketPagingController createController() {
        return new MarketPagingController();
    }

    public TextView yourGoldText;
    public TextView cheapestPriceText;
    public TextView averagePriceText;
    public TextView willPayText;
    public EditText orderInput;
    public Button buyButton;
    public boolean loaded;
    public InputMethodManager inputMethodManager;
    /**
     * Set by subclasses: wood 1, iron 2, stone 3. bindItem uses it to pick the icon, and
     * submitPurchase sends it as the purchase type.
     */
    public int resourceType;
    /**
     * Upper limit for the order field. Stays at Long.MAX_VALUE once the sum would pass it.
     */
    public long maxAvailable;
    /**
     * The full offer array from the model, assigned in loadItems. Pricing walks all of it, not
     * only the five rows shown.
     */
    public MarketBuyEntity.OffersItem[] offers;
    public final BuyClickListener clickListener = new BuyClickListener(this);
    /**
     * Set by afterTextChanged when the offers run out before the order is filled. submitPurchase
     * refuses to send while it is true.
     */
    public boolean notEnoughInMarket;

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        loaded = false;
        // The root takes focus so it, rather than the order field, holds focus at start.
        // onFocusChange clears the field and opens the keyboard when the field gains focus.
        viewRoot.setFocusable(true);
        viewRoot.setFocusableInTouchMode(true);
        viewRoot.requestFocus();

    }

    @Override
    public final void onHeaderInflated(View headerView) {
        yourGoldText = (TextView) headerView.findViewById(R.id.your_gold);
        cheapestPriceText = (TextView) headerView.findViewById(R.id.cheepest_price);
        averagePriceText = (TextView) headerView.findViewById(R.id.avarage_price);
        averagePriceText.setText("0");
        willPayText = (TextView) headerView.findViewById(R.id.will_pay);
        willPayText.setText("0");
        orderInput = (EditText) headerView.findViewById(R.id.order);
        // This view is both the focus listener and the text watcher, so every edit, including
        // programmatic setText, runs afterTextChanged.
        orderInput.setOnFocusChangeListener(this);
        orderInput.addTextChangedListener(this);
        buyButton = (Button) headerView.findViewById(R.id.buy);
        buyButton.setOnClickListener(clickListener);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.header_market_buy;
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_market_buy;
    }

    @Override
    public final void bindItem(View offerView, int position, Object offer) {
        MarketBuyEntity.OffersItem item = (MarketBuyEntity.OffersItem) offer;
        TextView amountText = (TextView) offerView.findViewById(R.id.amount);
        int drawable;
        // Any value other than 2 or 3 shows the wood icon.
        switch (resourceType) {
            case 2:
                drawable = R.drawable.img_res_iron;
                break;
            case 3:
                drawable = R.drawable.img_res_stone;
                break;
            default:
                drawable = R.drawable.img_res_wood;
        }
        amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        amountText.setCompoundDrawablePadding(10);
        Integer amount = item.getAmount();
        String amountFormatted = NumberUtils.groupingFormat.format(amount);
        amountText.setText(amountFormatted);

        // Only the first row is styled as a link and made clickable. BuyClickListener then copies
        // offers[0]'s amount into the order.
        if (position == 0) {
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setPaintFlags(amountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            amountText.setOnClickListener(clickListener);
        }

        TextView offerText = (TextView) offerView.findViewById(R.id.offer);
        offerText.setText(String.valueOf(item.getPrice()));
    }

    @Override
    public final Object[] loadItems() {
        MarketBuyEntity entity = (MarketBuyEntity) model;
        offers = entity.getOffers();
        Object[] offers = null;
        if (this.offers != null) {
            // Caps the list at five rows. For example, eight offers give a five-element array, and
            // a null offer array returns null.
            int limit = this.offers.length > 5 ? 5 : this.offers.length;
            offers = new MarketBuyEntity.OffersItem[limit];
            for (int i = 0; i < limit; i++) {
                offers[i] = this.offers[i];
            }
        } else {
            offers = entity.getOffers();
        }
        return offers;
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Runs afterTextChanged with "0", so the average price and the will-pay total become 0.
        // This happens before maxAvailable is updated below.
        orderInput.setText("0");
        orderInput.setMaxEms(17);
        MarketBuyEntity entity = (MarketBuyEntity) model;

        MarketBuyEntity.Resource resource = entity.getResource();
        final long availableGold = entity.getAvailableGold();
        double cheepebstPrice = 0;
        if (resource != null){
            cheepebstPrice = resource.getLowestPrice();
            yourGoldText.setPaintFlags(yourGoldText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        buyButton.setVisibility(View.VISIBLE);
        cheapestPriceText.setText(String.valueOf(cheepebstPrice));
        yourGoldText.setText(NumberUtils.groupingFormat.format(availableGold));
        // Fills the order with the model's maximum buyable amount. The watcher then clamps it to
        // maxAvailable and prices it.
        yourGoldText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(
                    View v) {
                playSoundFx();
                long gold = ((MarketBuyEntity) model).getMaxToBuy();
                String resource = String.valueOf(gold);
                orderInput.setText(resource);
            }
        });

        MarketBuyEntity.OffersItem[] offers = entity.getOffers();

        // Without offers the order field and buy button are disabled, and maxAvailable 0 caps any
        // typed amount to 0.
        if (offers == null || offers.length == 0) {
            orderInput.setEnabled(false);
            buyButton.setEnabled(false);
            maxAvailable = 0;
        } else {
            orderInput.setEnabled(true);
            buyButton.setEnabled(true);
            for (MarketBuyEntity.OffersItem offer : offers) {
                // Adds only while the sum stays below Long.MAX_VALUE, and otherwise pins it there.
                // For example, with maxAvailable at MAX−10, an offer of 20 gives MAX.
                if (Long.MAX_VALUE - maxAvailable > offer.getAmount()) {
                    maxAvailable += offer.getAmount();
                } else {
                    maxAvailable = Long.MAX_VALUE;
                }

            }

        }
    }

    @Override
    public final void showError(String errorMessage) {
        MessageDialog dialog = DialogFactory.createError(errorMessage);
        dialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                // Dismissing the error hides the loading content that the purchase flow left
                // showing.
                hideContent();
            }
        });
        dialog.show(getFragmentManager(), "error_dialog");
    }

    public final long getOrderAmount() {
        String str = orderInput.getText().toString();
        // An empty field counts as 0. Other non-digit text makes Long.valueOf throw.
        if (str.equals("")) {
            str = "0";
        }
        return Long.valueOf(str);
    }

    public static void submitPurchase(MarketBuyView marketBuy) {
        MarketBuyEntity entity = (MarketBuyEntity) marketBuy.model;
        // The button is hidden while the purchase is checked and sent. Each failed check shows an
        // error and makes it visible again.
        marketBuy.buyButton.setVisibility(View.GONE);

        long orderAmount = marketBuy.getOrderAmount();
        // Checks run in order: at least 100 units, positive gold, a price within the gold, then
        // enough supply in the market.
        if (orderAmount < 100) {
            marketBuy.showError(marketBuy.getLocalizedString(R.string.market_buy_min_error));
            marketBuy.buyButton.setVisibility(View.VISIBLE);
        } else {
            long availableGold = entity.getAvailableGold();
            if (availableGold <= 0) {
                marketBuy.showError(marketBuy.getLocalizedString(R.string.market_buy_minus_gold));
                marketBuy.buyButton.setVisibility(View.VISIBLE);
            } else {
                // The price is the total that afterTextChanged formatted into willPayText, with
                // spaces removed before parsing.
                int goldPrice = Integer.valueOf(marketBuy.willPayText.getText().toString().replace(" ", ""));
                if (goldPrice > availableGold) {
                    marketBuy.showError(marketBuy.getLocalizedString(R.string.market_buy_not_enogh_gold));
                    marketBuy.buyButton.setVisibility(View.VISIBLE);
                } else if (marketBuy.notEnoughInMarket) {
                    marketBuy.showError(marketBuy.getLocalizedString(R.string.market_buy_not_enogh_in_market));
                    marketBuy.buyButton.setVisibility(View.VISIBLE);
                } else {
                    ResourceBuy resourceBuy = new ResourceBuy();
                    resourceBuy.setAmount(marketBuy.getOrderAmount());
                    resourceBuy.setType(marketBuy.resourceType);
                    resourceBuy.setGoldPrice(goldPrice);
                    BaseController pagingController = (MarketPagingController) marketBuy.controller;
                    AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class,
                            new MarketBuyResultCallback(pagingController.listener))
                            .purchase(resourceBuy);
                }
            }

        }

    }

    @Override
    public final void hideError() {
        super.hideError();
        // Also restores the buy button that submitPurchase hid.
        if (buyButton.getVisibility() == View.GONE) {
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        // An empty field, for example right after onFocusChange clears it, leaves the previous
        // price texts unchanged.
        if (text == null || text.equals("")) {
            return;
        }
        long orderAmount = Long.parseLong(text);
        // "007" is rewritten to "7". That setText runs this method again, and the outer call then
        // continues with the value read back below.
        if (text.startsWith("0") && text.length() > 1) {
            orderInput.setText(String.valueOf(orderAmount));
        }
        // Amounts above the offer total are cut to maxAvailable. The rewrite re-enters this method
        // as well.
        if (orderAmount > maxAvailable) {
            orderInput.setText(String.valueOf(maxAvailable));
        }
        // Read back from the field because the setText calls above may have changed it.
        orderAmount = getOrderAmount();
        long purchaseAmount = orderAmount;
        long orderPrice = 0;
        int i = 0;
        // Fill the order from the offers in list order
        while (true) {
            if (purchaseAmount > 0) {
                if (offers == null) {
                    notEnoughInMarket = true;
                    break;
                }

                if (i >= offers.length) {
                    notEnoughInMarket = true;
                    break;
                }
                // Takes each offer whole until the rest fits in one offer. Each offer's cost is
                // truncated to int before it is added. For example, offers of 300 at 2.5 and 500
                // at 3.0 with an order of 400 cost 750 + 300 = 1050.
                long fromThisOfferItem = offers[i].getAmount();
                double offerPrice = offers[i].getPrice();
                if (purchaseAmount > fromThisOfferItem) {
                    orderPrice += ((int) (fromThisOfferItem * offerPrice));
                    purchaseAmount -= fromThisOfferItem;
                    notEnoughInMarket = false;
                } else {
                    orderPrice += ((int) (purchaseAmount * offerPrice));
                    purchaseAmount = 0;
                    notEnoughInMarket = false;
                }
                i++;
            } else {
                break;
            }


        }

        // Dividing by −1 when the order is 0 avoids a division by zero; the result is still 0
        // because orderPrice is 0. Otherwise this is integer division, so 1050 / 400 shows 2.
        long avaragePrice = orderPrice / (orderAmount == 0 ? -1 : orderAmount);
        averagePriceText.setText(String.valueOf(avaragePrice));
        String orderPriceAsText = NumberUtils.groupingFormat.format(orderPrice);
        willPayText.setText(orderPriceAsText);
        int position = orderInput.getText().toString().length();
        // Moves the cursor to the end, because programmatic setText above may have moved it.
        orderInput.setSelection(position, position);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the order and shows the keyboard. Any other focus change hides the
        // keyboard.
        if (v.getId() == R.id.order && hasFocus) {
            orderInput.setText("");
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(orderInput.getWindowToken(), 0);
        }
    }


}
