/*
 * Market home screen that lists four entries: sell resources, buy resources, my offers and the
 * imperial merchant. A click picks a resource tab from the current quest navigation data and
 * starts the matching async service call, whose callback is given the controller's listener. The
 * first time the views are built while a quest navigation method is set, one entry is highlighted.
 * The static initialized flag keeps that highlight to a single time per process, because nothing
 * here resets it.
 */
package market2;

import java.io.Serializable;
import android.os.Bundle;
import android.view.View;

import app.market.MarketBuyBundleCallback;
import app.market.MarketSellBundleCallback;
import app.market.MarketTradeHelper;
import app.market.MyOffersCallback;
import app.market.OffersCallback;
import app.quest.QuestNavigationData;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;
import org.pelrirel.android.v6.mvc.service.market.MerchantAsyncService;
import org.pelrirel.android.v6.mvc.service.market.MyOffersAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

public class MarketHomeFragment extends ListItemScreen<Serializable, MarketTradeHelper> {

    public static boolean initialized = false;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.market);
    }

    @Override
    public final void onItemClick3(View view, int position, ListItem item) {
        super.onItemClick3(view, position, item);

        // Stays -1 when a quest type is set but is not one of the three handled below. For
        // example, a questType of "gold" gives -1, while a null questType gives tab 0.
        int selectedTab = -1;

        /**
         * when quest navigation is initiated
         */

        String nextType = QuestNavigationData.getInstance().questType;
        if (nextType != null) {
            switch (nextType) {
                case "wood": {
                    selectedTab = 0;
                    break;
                }
                case "iron": {
                    selectedTab = 1;
                    break;
                }
                case "stone": {
                    selectedTab = 2;
                    break;
                }
            }
        } else {
            selectedTab = 0;
        }


        MarketTradeHelper controller = this.controller;

        // Switches on the same numbers, 1 to 4, that loadItems passes as the last value of each
        // entry. Any other value starts nothing.
        switch (item.rewardIndex) {
            case 1: {
                // Sell resources
                Bundle tabBundle = new Bundle();
                // The tab is stored in the bundle for the callback and is also passed straight to
                // trade.
                tabBundle.putInt("arg_selected_tab", selectedTab);
                // Apart from the callback class, the only difference from the buy case is the
                // final flag, which is false here and true there.
                MarketTradeHelper.trade(selectedTab,
                        AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class,
                                new MarketSellBundleCallback(tabBundle, controller.listener)), false);
                break;
            }
            case 2: {
                // Buy resources

                Bundle tabBundle = new Bundle();
                tabBundle.putInt("arg_selected_tab", selectedTab);
                MarketTradeHelper.trade(selectedTab,
                        AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class,
                                new MarketBuyBundleCallback(tabBundle, controller.listener)), true);
                break;
            }
            case 3: {
                // My offers
                MyOffersAsyncService service = (MyOffersAsyncService) AsyncServiceFactory.createAsyncService(MyOffersAsyncService.class, new MyOffersCallback(controller.listener));
                service.loadMyOffers();

                break;
            }
            case 4: {
                // Imperial merchant
                MerchantAsyncService service = (MerchantAsyncService) AsyncServiceFactory.createAsyncService(MerchantAsyncService.class, new OffersCallback(controller.listener));
                // Starts the merchant load with tab argument 1, whatever selectedTab was computed
                // above.
                service.loadMerchantTab(1);
                break;
            }
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        refreshItems();

        int method = QuestNavigationData.getInstance().method;
        // Runs only for a positive method and only once. After initialized is set, later view
        // builds skip the highlight even if the method changes.
        if (method > 0 && !initialized) {
            int itemNumber = -1;
            // Maps the quest method to an entry index. For example, 3504 gives index 1, and any
            // other value leaves -1, which is still passed to highlightItem.
            switch (method) {
                case 3501:
                    itemNumber = 0;
                    break;
                case 3504:
                    itemNumber = 1;
                    break;
                case 3508:
                    itemNumber = 3;
                    break;
            }
            highlightItem(itemNumber);
            initialized = true;
        }
    }

    @Override
    public final void onItemClicked(View view, int position, ListItem clickedItem) {
        // Both click callbacks end up in onItemClick3, which runs the superclass handling before
        // the dispatch.
        onItemClick3(view, position, clickedItem);
    }

    @Override
    public final ListItem[] loadItems() {
        // The array order fixes the list order, and the trailing values 1 to 4 are the cases
        // onItemClick3 switches on.
        return new ListItem[] {
                new ListItem(R.string.market_sell_resources, R.drawable.img_home_sell_resources, 0, 1),
                new ListItem(R.string.market_buy_resources, R.drawable.img_home_buy_resources, 0, 2),
                new ListItem(R.string.market_my_offers, R.drawable.img_home_my_offers, 0, 3),
                new ListItem(R.string.market_imperial_merchant, R.drawable.img_home_imperial_merchant, 0, 4)
        };
    }
}
