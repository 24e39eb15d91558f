/*
 * Anonymous TypeToken subclass capturing ImperialItem as the target type for each tokensInfo
 * entry.
 */
package org.pelrirel.android.v6.gson.nobletokens;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

class NobleTokensEntityParser$1$1 extends TypeToken<ImperialItem> {
    public NobleTokensEntityParser$1$1() {}
}
