/*
 * Receives purchase requests from shop rows; quick-buy rows pass quantity -1.
 */
package app.shop;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public interface BuyListener {

    void onItemBuy(ShopItem shopItem, int quantity, int priceInDiamonds);
}
