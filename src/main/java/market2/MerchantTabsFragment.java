/*
 * Tab host for the merchant screen. It uses a MerchantTabController and shows the wood, iron and
 * stone merchant tabs in that order, each with its own icon, under the merchant title. Every tab
 * is a MerchantBaseFragment subclass whose index matches its resource.
 */
package market2;

import app.market.MerchantTabController;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class MerchantTabsFragment extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new MerchantTabController();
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
            if (tab instanceof WoodMerchantTab) {
                resId = R.drawable.tab_market_wood;
            } else if (tab instanceof IronMerchantTab) {
                resId = R.drawable.tab_market_iron;
            } else if (tab instanceof StoneMerchantTab) {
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
        tabs.add(new WoodMerchantTab());
        tabs.add(new IronMerchantTab());
        tabs.add(new StoneMerchantTab());
        return new TabAdapter(tabs);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.market_merchant);
    }
}
