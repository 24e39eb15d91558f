/*
 * Hosts the market buy screen as tabs for wood, iron and stone. Each tab is a MarketBuyView
 * subclass that fixes its resourceType before the shared view setup. A MarketBuyController serves
 * the host, updateContent forwards the host's model and params to whichever tab is current, and
 * each tab's icon is chosen from the tab's class.
 */
package market2;

import app.market.MarketBuyController;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class MarketBuyTabs extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new MarketBuyController();
    }

    /** A reply that opens this screen again (a purchase) reaches the tab on screen. */
    @Override
    public void updateContent() {
        if (currentTab != null) {
            currentTab.updateModel(model, params);
        }
    }


    @Override
    public final String getTitleText() {
        return getLocalizedString(R.string.buy);
    }

    /**
     * Notices are dropped on this screen.
     */
    @Override
    public final void showNoticeDialog(String noticeMessage) {

    }


    @Override
    public final TabAdapter createTabAdapter() {

        // List order is tab order: wood, then iron, then stone.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>(3);

        MarketBuyWoodView woodView = new MarketBuyWoodView();
        tabs.add(woodView);


        MarketBuyIronView ironView = new MarketBuyIronView();
        tabs.add(ironView);

        MarketBuyStoneView stoneView = new MarketBuyStoneView();
        tabs.add(stoneView);

        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                // A tab of any other class keeps 0. The checks are independent ifs, so for a
                // subclass of one of these views the last matching check decides.
                int resourceDrawableId = 0;
                if (tab instanceof MarketBuyWoodView) {
                    resourceDrawableId = R.drawable.tab_market_wood;
                }
                if (tab instanceof MarketBuyIronView) {
                    resourceDrawableId = R.drawable.tab_market_iron;
                }
                if (tab instanceof MarketBuyStoneView) {
                    resourceDrawableId = R.drawable.tab_market_stone;
                }
                return createIconButton(resourceDrawableId);
            }
        };
    }
}
