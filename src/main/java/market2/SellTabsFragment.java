/*
 * Tab host for the sell screen. It uses a MarketSellController and shows the wood, iron and stone
 * sell tabs in that order, each with its own icon, under the sell title. Every tab is a
 * MarketSellFragment subclass that sets its resourceType before its views are built. Notice
 * dialogs are ignored.
 */
package market2;

import app.market.MarketSellController;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class SellTabsFragment extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new MarketSellController();
    }

    class TabAdapter extends TabHostFragment.TabAdapter {

        public TabAdapter(List<TabContent<? extends Serializable, ? extends Controller>> tabs) {
            super(tabs);
        }

        @Override
        public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
            // The icon is picked by the tab's class. A tab of any other class keeps resId 0 and
            // gets an icon button built from 0.
            int resId = 0;
            if (tab instanceof WoodResourceTab) {
                resId = R.drawable.tab_market_wood;
            } else if (tab instanceof IronResourceTab) {
                resId = R.drawable.tab_market_iron;
            } else if (tab instanceof StoneResourceTab) {
                resId = R.drawable.tab_market_stone;
            }
            return createIconButton(resId);
        }
    }

    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // The order of this list sets the tab order on screen: wood, iron, stone.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(
                3);
        tabs.add(new WoodResourceTab());
        tabs.add(new IronResourceTab());
        tabs.add(new StoneResourceTab());
        return new TabAdapter(tabs);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.market_sell);
    }

    @Override
    public final void showNoticeDialog(String noticeText) {
        // notices are not shown on this screen
    }
}
