/*
 * Wraps a shop item adapter as a discount host, so level taps can update that adapter's selection.
 */
package app.shop;

import app.shop.ShopTabFragment.DiscountHost;
import app.shop.ShopTabFragment.ShopItemAdapter;

public final class AdapterHostBridge implements DiscountHost {

    public final ShopItemAdapter adapter;

    public AdapterHostBridge(ShopItemAdapter adapter) {
        this.adapter = adapter;
    }
}
