/*
 * Hosts the two transfer tabs, get first and send second, and labels each tab button from the type
 * of its content.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

/**
 * Diamonds transfer screen with a get tab and a send tab.
 */
public class DiamondsTransferFragment extends TabHostFragment {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_diamonds_transfer_title);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> list = new ArrayList<>(2);

        list.add(new GetDiamondsView());
        list.add(new SendDiamondsView());

        return new TabAdapter(list) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> model) {
                // Any content that is not a GetDiamondsView, which here is only the send tab, gets
                // the send label.
                final boolean isGetDiamonds = model instanceof GetDiamondsView;
                return createTabButton(isGetDiamonds ? getLabel(R.string.premium_diamonds_transfer_get_tab_title)
                        : getLabel(R.string.premium_diamonds_transfer_send_tab_title));
            }
        };
    }
}
