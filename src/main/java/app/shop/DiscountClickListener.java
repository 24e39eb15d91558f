/*
 * Handles a tap on one quantity level: records it as the discount adapter's selection, then stores
 * the level for the owning shop row and redraws that row through the host bridge.
 */
package app.shop;

import android.view.View;

import app.shop.ShopTabFragment.DiscountAdapter;
import app.shop.ShopTabFragment.DiscountHost;

import org.pelrirel.android.v6.util.LocaleManager;

public final class DiscountClickListener implements View.OnClickListener {

    public final DiscountAdapter adapter;
    public final int level;

    public DiscountClickListener(DiscountAdapter adapter, int level) {
        this.adapter = adapter;
        this.level = level;
    }

    @Override
    public final void onClick(View v) {
        DiscountAdapter adapter = this.adapter;
        adapter.selectedIndex = level;
        DiscountHost host = adapter.host;
        if (host != null) {
            int level = this.level;
            if (LocaleManager.rtl) {
                // Right-to-left lists are reversed, so display position 0 of 3 maps back to level
                // 2 of the item's price list.
                level = adapter.prices.length - 1 - level;
            }
            int adapterPosition = adapter.itemIndex;
            ((AdapterHostBridge) host).adapter.selectedLevels.put(adapterPosition, level);
            ((AdapterHostBridge) host).adapter.notifyItemChanged(adapterPosition);
        }
    }
}
