/*
 * Buy button listener for single-price shop rows: forwards the item and its effective price with
 * quantity -1 to the adapter's BuyListener, doing nothing if there is none.
 */
package app.shop;

import android.view.View;

import app.shop.ShopTabFragment.ShopItemAdapter;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public final class QuickBuyClickListener implements View.OnClickListener {

    public final ShopItemAdapter adapter;
    public final ShopItem item;
    public final int price;

    public QuickBuyClickListener(ShopItemAdapter adapter, ShopItem item, int price) {
        this.adapter = adapter;
        this.item = item;
        this.price = price;
    }

    @Override
    public final void onClick(View v) {
        BuyListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemBuy(item, -1, price);
        }
    }
}
