/*
 * Screen fragment for buying or selling goods at a trading post, with the mode taken from the
 * "salesList" argument. updateViews pulls the product list from the TradeData, picks a product,
 * builds a ViewPager of three-column grids holding six products per page, and sizes the quantity
 * slider from cargo room and either stock or coins. Tapping a grid cell switches the selected
 * product, its price history and the slider limit, while page callbacks keep currentPage in step.
 * The two trade buttons send a regular or instant trade through the TradePresenter and then adjust
 * the cached Building2 counts locally.
 */
package org.pelrirel.android.seasons.view.zones.economy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.common.data.entities.Building2;
import org.pelrirel.common.data.entities.TradeData;
import org.pelrirel.common.data.entities.TradeProduct;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controllers.BasePresenter;
import org.pelrirel.android.seasons.controllers.BuildingPresenter;
import org.pelrirel.android.seasons.controllers.economy.TradePresenter;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.dialogs.PriceHistoryDialog;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

/**
 * Registers itself as the pager's page-change listener; of the three callbacks only onPageSelected
 * does any work.
 */
public class TradeView extends BaseView implements ViewPager.OnPageChangeListener {
    TextView resourceCostValue;
    TextView usedCartsValue;
    Button buyButton;
    Button buyDiamondButton;
    ViewPager pager;
    private CustomSlider resourceQuantitySlider;
    private TextView monthsTradeValue;
    private TextView resourceCost;
    private GridView currentGrid;
    private ImageButton graphicsButton;
    private ImageView selectResourceImage;
    private ImageView rightArrow;
    private ImageView leftArrow;
    /**
     * Unit price of the selected product for the current mode: the sell price when selling, the
     * buy price otherwise. It is always set together with selectedProduct.
     */
    float selectedPrice;
    private List<TradeProduct> products;
    /**
     * Index of the selected product in the full products list, not in a page; a grid tap computes
     * it as page * 6 + cell.
     */
    private int selectedIndex;
    /**
     * Page the pager shows; setupPager restores it on every updateViews and onPageSelected keeps
     * it current.
     */
    int currentPage;
    private int previousPage;
    private TradeProduct selectedProduct;
    int requiredCarts;
    /**
     * Largest value in priceHistory after two-decimal rounding; showPriceInfo picks its scale
     * value from it.
     */
    private float maxPrice;
    /**
     * Rounded price series of the selected product for the active mode, handed to the price
     * history dialog.
     */
    private float[] priceHistory;
    private int selectedResourceId;
    /**
     * True when the screen sells goods; it switches prices, labels, slider limits and which
     * presenter calls are made.
     */
    private boolean sellMode;
    float unitPrice;
    int tradeMultiplier;
    /**
     * Upper bound on the tradable quantity, fractional when the limit comes from coins; the slider
     * uses its floor.
     */
    private float maxQuantity;

    @Override
    public BasePresenter createController() {
        return createTradePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_trade_deal;
    }

    @Override
    protected boolean hasTitle() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        // sellMode has to be read before setupActionTitle, which picks the Sell or Buy string from
        // it.
        sellMode = getArguments().getBoolean("salesList");
        setupActionTitle(view);
        applyTextSize((TextView) view.findViewById(R.id.goods_title), 12);
        resourceQuantitySlider = (CustomSlider) view.findViewById(R.id.resource_quantity_slider);
        resourceQuantitySlider.setListener(createSliderListener(resourceQuantitySlider));
        resourceCostValue = (TextView) view.findViewById(R.id.resource_cost_value);
        monthsTradeValue = (TextView) view.findViewById(R.id.months_trade_value);
        resourceCost = (TextView) view.findViewById(R.id.resource_cost);
        usedCartsValue = (TextView) view.findViewById(R.id.used_carts_value);
        pager = (ViewPager) view.findViewById(R.id.pager);
        selectResourceImage = (ImageView) view.findViewById(R.id.select_resource_image);
        rightArrow = (ImageView) view.findViewById(R.id.products_list_right_arrow);
        leftArrow = (ImageView) view.findViewById(R.id.products_list_left_arrow);
        buyButton = (Button) view.findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);
        buyDiamondButton = (Button) view.findViewById(R.id.btn_buy_diamond);
        buyDiamondButton.setOnClickListener(this);
        buyButton.setEnabled(false);
        buyDiamondButton.setEnabled(false);
        graphicsButton = (ImageButton) view.findViewById(R.id.btn_show_graphics_small);
        graphicsButton.setOnClickListener(new GraphicsClickListener(this));
        // Reset selection and paging so a freshly created view starts on the first product and
        // first page; selectFirstProduct and setupPager read these values.
        selectedIndex = 0;
        currentPage = 0;
        previousPage = 0;
        setupArrowListeners();
        setLoading(false);
    }

    protected void setupArrowListeners() {
        rightArrow.setOnClickListener(new RightArrowClickListener(this));
        leftArrow.setOnClickListener(new LeftArrowClickListener(this));
    }

    private void selectFirstProduct() {
        if (products != null && products.size() > 0) {
            // selectedIndex is the last tapped product's index in the full list, 0 after initViews;
            // past the list's end it falls back to the first product. With a null or empty list,
            // nothing is selected.
            if (selectedIndex >= products.size()) {
                selectedIndex = 0;
            }
            selectedProduct = products.get(selectedIndex);
            selectedPrice = sellMode ? selectedProduct.getSellPrice() : selectedProduct.getBuyPrice();
            updateResourceImage();
        }
    }

    private void setupPager() {
        // A new adapter is built from the current products on every call, so the pager always
        // reflects the latest list.
        pager.setAdapter(new TradePagerAdapter(products));
        pager.setOnPageChangeListener(this);
        // Restoring currentPage keeps the user on the same page after a refresh instead of jumping
        // back to the first one.
        pager.setCurrentItem(currentPage);
    }

    private void setupActionTitle(View view) {
        String actionTitle;
        if (sellMode) {
            actionTitle = getString(R.string.sell);
        } else {
            actionTitle = getString(R.string.buy);
        }
        TextView txt = (TextView) view.findViewById(R.id.trade_action_title);
        applyTextSize(txt, 12);
        txt.setText(actionTitle);
        setTitle(actionTitle);
    }

    private void updateResourceImage() {
        // Caches the resource id that highlightGrid and showPriceInfo compare against, shows its
        // icon, then rebuilds the price history for the new product.
        selectedResourceId = selectedProduct.getResourceId();
        int resourceImage = ResourceInfo.getImageResource(selectedResourceId);
        selectResourceImage.setImageResource(resourceImage);
        computePriceHistory();
    }

    @SuppressLint("NewApi")
    private void computePriceHistory() {
        // US symbols guarantee a '.' decimal separator, so the formatted text parses back with
        // Float.valueOf whatever the device locale.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat df = new DecimalFormat("0.##", symbols);
        df.setDecimalSeparatorAlwaysShown(true);
        df.setMinimumFractionDigits(2);
        // maxPrice restarts at 0, so a missing or empty history leaves it 0, which lands in
        // showPriceInfo's lowest band.
        maxPrice = 0f;
        if (sellMode) { // for selling
            if (selectedProduct != null && selectedProduct.getSellPriceHistory() != null) {
                List<Float> buyHistory = selectedProduct.getSellPriceHistory();
                priceHistory = new float[buyHistory.size()];
                for (int i = 0; i < buyHistory.size(); i++) {
                    // Round-trips each price through the format to cut it to two decimals, e.g.
                    // 1.2367 formats as "1.24" and is stored as 1.24; the largest rounded value
                    // becomes maxPrice.
                    priceHistory[i] = Float.valueOf(df.format(buyHistory.get(i)));
                    if (priceHistory[i] > maxPrice) {
                        maxPrice = priceHistory[i];
                    }
                }
            }
        } else { // for buying
            if (selectedProduct != null && selectedProduct.getBuyPriceHistory() != null) {
                List<Float> buyHistory = selectedProduct.getBuyPriceHistory();
                priceHistory = new float[buyHistory.size()];
                for (int i = 0; i < buyHistory.size(); i++) {
                    priceHistory[i] = Float.valueOf(df.format(buyHistory.get(i)));
                    if (priceHistory[i] > maxPrice) {
                        maxPrice = priceHistory[i];
                    }
                }
            }
        }
    }

    @Override
    protected void updateViews() {
        products = ((TradeData) villageData).getProducts();
        // Order matters: a product must be selected before updateSlider computes its limit, and
        // the pager adapter must be set before updateArrowVisibility reads its page count.
        selectFirstProduct();
        setupPager();
        checkPendingStatus();
        updateSlider();
        updateArrowVisibility();
        updateBuyButton();
        // The trade duration shown is 3 months when the data reports an extra month, otherwise 2.
        int months = ((TradeData) villageData).hasExtraMonth() ? 3 : 2;
        monthsTradeValue.setText(String.valueOf(months));
        String tag = sellMode ? getString(R.string.income) : getString(R.string.cost);
        resourceCost.setText(tag);
    }

    private void updateBuyButton() {
        String tag = sellMode ? getString(R.string.sell) : getString(R.string.buy);
        buyButton.setText(tag);

        // show price for instant buy/sell (diamond price)
        int price = getInstantCost();
        updateInstantBuyText(price);

    }

    private void updateInstantBuyText(int price) {
        // A cost of 0 is displayed as 1.
        int quantity = price == 0 ? 1 : price;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int strRes = sellMode ? R.string.instant_sell : R.string.instant_buy;
        String leadText = getString(strRes, quantity);
        builder.append(leadText);
        // The appended '.' is a placeholder for the icon: the ImageSpan below covers exactly that
        // one character.
        builder.append(".");
        ImageSpan imageSpan = new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
        int imageStart = leadText.length();
        int imageEnd = imageStart + 1;
        // The span runs from leadText.length() to one past it, so a 12-character lead text puts
        // the icon over [12, 13), replacing the period.
        builder.setSpan(imageSpan, imageStart, imageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyDiamondButton.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void checkPendingStatus() {
        boolean priceChanged = getArguments().getBoolean("priceStatus");
        boolean orderComplete = getArguments().getBoolean("orderComplete");
        // A price change takes precedence; when both flags are set only the message shows and
        // orderComplete stays set.
        if (priceChanged) {
            showMessage(R.string.price_changed);
        } else if (orderComplete) {
            // Clearing the flag in the arguments before refreshing makes one completed order
            // trigger a single refresh.
            getArguments().putBoolean("orderComplete", false);
            controller.refresh();
        }
    }

    private void updateArrowVisibility() {
        if (currentPage == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        // Index of the last page; with no products the adapter reports 0 pages, this becomes -1
        // and the right arrow stays visible.
        int pagerSize = pager.getAdapter().getCount() - 1;
        if (currentPage == pagerSize) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    private void updateSlider() {
        computeMaxQuantity();
        // The red thumb signals that not even one unit can be traded, i.e. the floored limit is 0
        // or less.
        int thumb = (int) Math.floor(maxQuantity) <= 0 ? R.drawable.slider_thumb_red : R.drawable.slider_thumb;
        resourceQuantitySlider.setThumb(getResources().getDrawable(thumb));
    }

    private CustomSlider.OnValueListener createSliderListener(CustomSlider slider) {
        return new QuantitySliderListener(this, slider);
    }

    /**
     * Instant cost is the trade rate times tradeMultiplier, rounded up to an int; a null rate or
     * missing village data gives 0. E.g. rate 0.35 with multiplier 5 gives 1.75, shown as 2.
     */
    final int getInstantCost() {
        return villageData != null ? (int) Math.ceil((((TradeData) villageData).getInstantTradeRate() != null ? ((TradeData) villageData).getInstantTradeRate() : 0) * tradeMultiplier) : 0;
    }

    private void computeMaxQuantity() {
        // Cargo room is carts times cart capacity, e.g. 3 carts of 100 give 300.
        int inventorySize = (((TradeData) villageData).getCarts() * ((TradeData) villageData).getCartCapacity());
        if (selectedProduct == null) {
            maxQuantity = 0;
        } else if (sellMode) {
            int i = selectedProduct.getQuantity();
            // for selling
            maxQuantity = inventorySize > i ? i : inventorySize;
        } else {
            // for buying
            float coins = ((TradeData) villageData).getCoins();
            // Buying is capped by what the coins afford and by cargo room; 250 coins at 2.5 each
            // afford 100, under 300 of room, so maxQuantity is 100.
            float selectedQuantity = coins / selectedProduct.getBuyPrice();
            maxQuantity = inventorySize > selectedQuantity ? selectedQuantity : inventorySize;
        }
        // The slider takes the floor, so a coin-limited 99.6 allows 99 units.
        resourceQuantitySlider.setMaxValue((int) Math.floor(maxQuantity));
    }


    @Override
    protected String getDefaultTitle() {
        return getString(R.string.buy);
    }


    @Override
    public void onClick(View v) {
        // Only the two trade buttons register this fragment as their click listener; base handling
        // runs before the trade.
        super.onClick(v);
        float price;
        // The account and trading post keys come from the fragment arguments and are passed to
        // every presenter call below.
        String accountServerKey = getArguments().getString("accountKey");
        String tradingPostServerKey = getArguments().getString("tradingPostKey");
        int resourceToTrade = selectedProduct.getResourceId();
        // The quantity is the slider's current value, bounded by the floor of maxQuantity.
        int quantity = resourceQuantitySlider.getCurrentValue();
        if (sellMode) { // for selling
            price = selectedProduct.getSellPrice();
            // Any view other than btn_buy, i.e. the diamond button, means an instant trade.
            boolean diamonds = (v.getId() != R.id.btn_buy);
            if (!diamonds) {
                ((TradePresenter) presenter).sell(accountServerKey, price, resourceToTrade, quantity, tradingPostServerKey);
            } else {
                Building2 building = getVillage().getBuilding();
                int availableCarts = building.getDiamonds();
                // When requiredCarts exceeds the diamonds held, a DialogFactory dialog is shown
                // and the method returns before any presenter call or local update.
                if (requiredCarts > availableCarts) {
                    BuildingPresenter presenter = (BuildingPresenter) this.presenter;
                    DialogFactory.newInstance(getActivity(), presenter, requiredCarts).show(getFragmentManager(), DialogFactory.TAG);
                    return;
                } else {
                    DispatcherActivity dispatcherActivity = (DispatcherActivity) getActivity();
                    // The purchase is tracked with the diamond count from before the local update
                    // that follows.
                    BuildingTracker.trackPurchase(dispatcherActivity.getAppScreenData(), requiredCarts, building.getPlayerLevel(), building.getDiamonds(), "Instant Trade (SELL)", "bought_fast_trade");
                    ((TradePresenter) presenter).sellInstantly(accountServerKey, price, resourceToTrade, quantity, tradingPostServerKey);
                }
            }
            // The cached building is adjusted right after the request is sent, using the sell
            // price read above.
            applyBuyChange(price, resourceToTrade, quantity, diamonds);
        } else { // for buying
            price = selectedProduct.getBuyPrice();
            boolean diamonds = (v.getId() != R.id.btn_buy);
            if (!diamonds) { // for buying
                ((TradePresenter) presenter).buy(accountServerKey, price, resourceToTrade, quantity, tradingPostServerKey);
            } else {
                Building2 building = getVillage().getBuilding();
                int availableCarts = building.getDiamonds();
                if (requiredCarts > availableCarts) {
                    // Unlike the sell path, the buy shortfall also sets hidden and calls hideMenus
                    // before returning.
                    hidden = true;
                    BuildingPresenter presenter = (BuildingPresenter) this.presenter;
                    DialogFactory.newInstance(getActivity(), presenter, requiredCarts).show(getFragmentManager(), DialogFactory.TAG);
                    hideMenus();
                    return;
                } else {
                    DispatcherActivity dispatcherActivity = (DispatcherActivity) getActivity();
                    BuildingTracker.trackPurchase(dispatcherActivity.getAppScreenData(), requiredCarts, building.getPlayerLevel(), building.getDiamonds(), "Instant Trade (BUY)", "bought_fast_trade");
                    ((TradePresenter) presenter).buyInstantly(accountServerKey, price, resourceToTrade, quantity, tradingPostServerKey);
                }
            }
            // Passes the unitPrice field as the amount applySellChange subtracts from coins.
            applySellChange(unitPrice, resourceToTrade, quantity, diamonds);
        }
    }


    public TradePresenter createTradePresenter() {
        return new TradePresenter();
    }


    @Override
    protected void onViewCreatedCompat(View view) {
        super.onViewCreatedCompat(view);
    }

    /**
     * For an instant trade, adds quantity * price to coins, rounded, and takes requiredCarts from
     * diamonds; in every case subtracts the quantity from the matching product amount. E.g. 40
     * units at 1.5 add 60 coins. A resource id without a case leaves amounts untouched, and a null
     * village changes nothing.
     */
    private void applyBuyChange(float price, int selectedResourceId, int selectedQuantity, boolean isInstantBuy) {
        SeasonVillage v = getVillage();
        if (v != null) {
            Building2 building = v.getBuilding();
            if (isInstantBuy) {
                int totalCoins = Math.round(building.getCoins() + (selectedQuantity * price));
                building.setCoins(totalCoins);
                building.setDiamonds(building.getDiamonds() - requiredCarts);
            }
            switch (selectedResourceId) {
                // @formatter:off
                case 4:
                    building.setProductAmount4(building.getProductAmount4() - selectedQuantity);
                    break;
                case 5:
                    building.setProductAmount5(building.getProductAmount5() - selectedQuantity);
                    break;
                case 6:
                    building.setProductAmount6(building.getProductAmount6() - selectedQuantity);
                    break;
                case 7:
                    building.setProductAmount7(building.getProductAmount7() - selectedQuantity);
                    break;
                case 8:
                    building.setProductAmount8(building.getProductAmount8() - selectedQuantity);
                    break;
                case 9:
                    building.setProductAmount9(building.getProductAmount9() - selectedQuantity);
                    break;
                case 13:
                    building.setProductAmount13(building.getProductAmount13() - selectedQuantity);
                    break;
                case 14:
                    building.setProductAmount14(building.getProductAmount14() - selectedQuantity);
                    break;
                case 15:
                    building.setProductAmount15(building.getProductAmount15() - selectedQuantity);
                    break;
                case 16:
                    building.setProductAmount16(building.getProductAmount16() - selectedQuantity);
                    break;
                case 17:
                    building.setProductAmount17(building.getProductAmount17() - selectedQuantity);
                    break;
                case 18:
                    building.setProductAmount18(building.getProductAmount18() - selectedQuantity);
                    break;
                case 19:
                    building.setProductAmount19(building.getProductAmount19() - selectedQuantity);
                    break;
                case 20:
                    building.setProductAmount20(building.getProductAmount20() - selectedQuantity);
                    break;
                case 22:
                    building.setProductAmount22(building.getProductAmount22() - selectedQuantity);
                    break;
                // @formatter:on
            }
            // The modified building is stored back on the village so later reads see the new
            // counts.
            v.setBuilding(building);
        }
    }

    /**
     * Subtracts price from coins, rounded, on every call; only an instant trade also takes
     * requiredCarts from diamonds and adds the quantity to the matching product amount. E.g. 1000
     * coins and price 12.4 give Math.round(987.6) = 988. Unlisted resource ids change no amount,
     * and a null village changes nothing.
     */
    private void applySellChange(float price, int selectedResourceId, int selectedQuantity, boolean isInstantBuy) {
        int totalCoins;
        SeasonVillage v = getVillage();
        if (v != null) {
            Building2 building = v.getBuilding();
            totalCoins = Math.round(building.getCoins() - price);
            building.setCoins(totalCoins);
            if (isInstantBuy) {
                building.setDiamonds(building.getDiamonds() - requiredCarts);
                if (v != null) {
                    switch (selectedResourceId) {
                        // @formatter:off
                        case 4:
                            building.setProductAmount4(building.getProductAmount4() + selectedQuantity);
                            break;
                        case 5:
                            building.setProductAmount5(building.getProductAmount5() + selectedQuantity);
                            break;
                        case 6:
                            building.setProductAmount6(building.getProductAmount6() + selectedQuantity);
                            break;
                        case 7:
                            building.setProductAmount7(building.getProductAmount7() + selectedQuantity);
                            break;
                        case 8:
                            building.setProductAmount8(building.getProductAmount8() + selectedQuantity);
                            break;
                        case 9:
                            building.setProductAmount9(building.getProductAmount9() + selectedQuantity);
                            break;
                        case 13:
                            building.setProductAmount13(building.getProductAmount13() + selectedQuantity);
                            break;
                        case 14:
                            building.setProductAmount14(building.getProductAmount14() + selectedQuantity);
                            break;
                        case 15:
                            building.setProductAmount15(building.getProductAmount15() + selectedQuantity);
                            break;
                        case 16:
                            building.setProductAmount16(building.getProductAmount16() + selectedQuantity);
                            break;
                        case 17:
                            building.setProductAmount17(building.getProductAmount17() + selectedQuantity);
                            break;
                        case 18:
                            building.setProductAmount18(building.getProductAmount18() + selectedQuantity);
                            break;
                        case 19:
                            building.setProductAmount19(building.getProductAmount19() + selectedQuantity);
                            break;
                        case 20:
                            building.setProductAmount20(building.getProductAmount20() + selectedQuantity);
                            break;
                        case 22:
                            building.setProductAmount22(building.getProductAmount22() + selectedQuantity);
                            break;
                        // @formatter:on
                    }
                }
            }
            v.setBuilding(building);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onDestroyView() {
        // The slider is released before the base class tears down the view hierarchy.
        releaseSlider(resourceQuantitySlider);
        super.onDestroyView();
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the shown page for the arrows and for mapping grid taps to list indices, then
        // re-marks the selected product in every grid the pager currently holds.
        currentPage = position;
        updateArrowVisibility();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i);
            highlightGrid(view);
        }
    }

    private void highlightGrid(View view) {
        // Marks the cell whose product has selectedResourceId with the down background and every
        // other laid-out cell with up. It assumes child k of the grid shows adapter item k, skips
        // cells not laid out, and ignores views that are not GridViews.
        if (view != null && view instanceof GridView) {
            GridView grid = (GridView) view;
            TradeGridAdapter adapter = (TradeGridAdapter) grid.getAdapter();
            for (int k = 0; k < adapter.getCount(); k++) {
                TradeProduct p = adapter.getProduct(k);
                View item = grid.getChildAt(k);
                if (item != null && p != null) {
                    if (p.getResourceId() == selectedResourceId) {
                        item.setBackgroundResource(R.drawable.down);
                    } else {
                        item.setBackgroundResource(R.drawable.up);
                    }
                }
            }
        }
    }

    /**
     * Pager adapter that splits the product list into pages of six, each page a GridView created
     * on demand.
     */
    private class TradePagerAdapter extends PagerAdapter {
        private List<TradeProduct> products;

        public TradePagerAdapter(List<TradeProduct> products) {
            this.products = products;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the grid itself as the page key, so identity comparison is
            // enough.
            return view == (View) object;
        }

        @Override
        public int getCount() {
            // Page count is the list size divided by 6, rounded up: 13 products give 2 full pages
            // plus 1 partial page, so 3; a null list gives 0.
            int count = 0;
            if (products != null) {
                count = products.size() / 6;
                if (products.size() % 6 != 0) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pager = ((ViewPager) container);
            View child = (View) object;
            // Removes the page's grid when the pager drops that page.
            pager.removeView(child);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewPager pager = ((ViewPager) container);
            List<TradeProduct> productsSubList = getPageProducts(position);
            GridView grid = createGrid(pager.getContext(), productsSubList);
            pager.addView(grid);
            // currentGrid is set only by the first grid created; after that only grid taps change
            // it.
            if (currentGrid == null) {
                currentGrid = grid;
            }
            return grid;
        }

        /**
         * Retrieves a slice of {@link #products} which belongs to the specific {@code page}. We anticipate that each page
         * will contain 6 products.
         *
         * @param page the page.
         * @return the slice of at most 6 products that belong to the specific {@code page}.
         */
        private List<TradeProduct> getPageProducts(int page) {
            List<TradeProduct> pageProducts = new ArrayList<>();
            int toIndex = (page + 1) * 6;
            int fromIndex = page * 6;
            // Indices past the list's end are skipped, so page 2 of 13 products covers 12 to 17
            // but holds only index 12.
            for (int i = fromIndex; i < toIndex; i++) {
                if (products.size() > i) {
                    pageProducts.add(products.get(i));
                }
            }
            return pageProducts;
        }

        private GridView createGrid(Context context, List<TradeProduct> products) {
            GridView grid = new GridView(context);
            TradeGridAdapter adapter = new TradeGridAdapter(context, products);
            grid.setAdapter(adapter);
            // The grid adapter also serves as the grid's item click handler.
            grid.setOnItemClickListener(adapter);
            // Three columns lay out a full six-product page as two rows.
            grid.setNumColumns(3);
            grid.setSelector(R.drawable.selector_list_item);
            grid.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp6));
            grid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp6));
            return grid;
        }
    }

    /**
     * Adapter for one page of products; its positions are local to that page, and onItemClick maps
     * them back to the full list.
     */
    private class TradeGridAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {
        private List<TradeProduct> products;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int arg0) {
            // Returns the TradeProduct at that page position rather than an ArrayAdapter item.
            return getProduct(arg0);
        }

        public TradeGridAdapter(Context ctx, List<TradeProduct> products) {
            // Resource id 0 because getView inflates its own layout instead of using
            // ArrayAdapter's.
            super(ctx, 0);
            this.products = products;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public TradeProduct getProduct(int position) {
            return products != null ? products.get(position) : null;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TradeProduct p = products.get(position);
            int resourceId = p.getResourceId();
            View view = convertView;
            // Reuses convertView when given; otherwise inflates a new list item without attaching
            // it to a parent.
            if (view == null) {
                view = inflater.inflate(R.layout.component_product_list_item, null);
            }
            ImageView resImage = (ImageView) view.findViewById(R.id.resource_image);
            resImage.setImageResource(ResourceInfo.getImageResource(resourceId));
            TextView resQuantity = (TextView) view.findViewById(R.id.resource_quantity_value);
            resQuantity.setText(NumberFormatter.formatNumber(p.getQuantity()));
            TextView resCost = (TextView) view.findViewById(R.id.resource_cost_per_unit_value);
            // The unit price shown follows the mode: sell price when selling, buy price otherwise.
            float price = sellMode ? p.getSellPrice() : p.getBuyPrice();
            String unitPrice = NumberFormatter.formatDecimal(price);
            // A formatted value starting with a comma gets a leading zero, e.g. ",5" becomes
            // "0,5".
            if (unitPrice.startsWith(",")) {
                unitPrice = "0" + unitPrice;
            }
            resCost.setText(unitPrice);
            // refresh the selection background in every grid
            for (int i = 0; i < pager.getChildCount(); i++) {
                View vi = pager.getChildAt(i);
                highlightGrid(vi);
            }
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // get the product
            int item = pager.getCurrentItem();
            int curSel = selectedIndex;
            int cp = currentPage;
            int pp = previousPage;
            int count = getCount();
            GridView gv = currentGrid;
            // The tapped cell's parent grid becomes currentGrid, and previousPage records the page
            // shown at this tap.
            currentGrid = (GridView) v.getParent();
            GridView cur = currentGrid;
            previousPage = currentPage;
            v.setBackgroundResource(R.drawable.down);
            // Converts the page-local cell to a full-list index, e.g. cell 2 on page 1 is 1 * 6 +
            // 2 = 8; this relies on currentPage matching the page that was tapped.
            position = currentPage * 6 + position;
            selectedIndex = position;
            selectedProduct = TradeView.this.products.get(position);
            selectedPrice = sellMode ? selectedProduct.getSellPrice() : selectedProduct.getBuyPrice();
            updateResourceImage();
            // The slider restarts at 0 and its maximum is recomputed from the new product's price
            // or stock.
            resourceQuantitySlider.setCurrentValue(0);
            updateSlider();
            int resourceId = selectedProduct.getResourceId();
            // refresh the selection background in every grid
            for (int i = 0; i < pager.getChildCount(); i++) {
                View vi = pager.getChildAt(i);
                highlightGrid(vi);
            }
            // Ends by showing the selected resource's description text.
            String description = ResourceInfo.getDescription(resourceId);
            setDescription(description);
        }
    }

    final void showPriceInfo() {
        // Picks a scale value from maxPrice in bands: below 3 gives 27, 3 to under 7 gives 20, 7
        // to under 12 gives 15, and 12 or more keeps 4; e.g. a peak of 5.5 gives 20.
        int maxPriceItem = 4;
        if (maxPrice < 3) {
            maxPriceItem = 27;
        } else if (maxPrice >= 3 && maxPrice < 7) {
            maxPriceItem = 20;
        } else if (maxPrice >= 7 && maxPrice < 12) {
            maxPriceItem = 15;
        }
        int resourceId = selectedResourceId;
        // The dialog title is the resource name followed by the prices string, and it also
        // receives the rounded history and the resource id.
        String resourceName = ResourceInfo.getName(selectedResourceId, getActivity()) + " " + getString(R.string.prices);
        PriceHistoryDialog.newInstance(resourceName, priceHistory, maxPriceItem, resourceId).show(getChildFragmentManager(), "INFO DIALOG");
    }
}
