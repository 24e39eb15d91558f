/*
 * Buy button listener for multi-level shop rows: forwards the item, the selected level's quantity
 * and its effective price, all captured at bind time, to the adapter's BuyListener, doing nothing
 * if there is none.
 */
package app.shop;

import android.view.View;

import app.shop.ShopTabFragment.ShopItemAdapter;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public final class QuantityBuyClickListener implements View.OnClickListener {

    public final ShopItemAdapter adapter;
    public final ShopItem item;
    public final int quantity;
    public final int price;

    public QuantityBuyClickListener(ShopItemAdapter adapter, ShopItem item, int quantity, int price) {
        this.adapter = adapter;
        this.item = item;
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public final void onClick(View v) {
        BuyListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemBuy(item, quantity, price);
        }
    }
}
