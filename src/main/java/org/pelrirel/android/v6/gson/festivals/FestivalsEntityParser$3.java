/*
 * Anonymous TypeToken subclass that captures the generic type ImperialItem[] so Gson can read an
 * array of items.
 */
package org.pelrirel.android.v6.gson.festivals;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

class FestivalsEntityParser$3 extends TypeToken<ImperialItem[]> {
    public FestivalsEntityParser$3() {}
}
