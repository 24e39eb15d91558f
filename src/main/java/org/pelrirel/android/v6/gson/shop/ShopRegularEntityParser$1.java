package org.pelrirel.android.v6.gson.shop;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

// Captures the generic map type of the "items" object for Gson.
class ShopRegularEntityParser$1 extends TypeToken<HashMap<String, ShopItem[]>> {
    /**
     * Gson reads the type argument from this subclass's generic superclass, so the class must stay
     * a concrete subclass.
     */
    public ShopRegularEntityParser$1() {
    }
}
