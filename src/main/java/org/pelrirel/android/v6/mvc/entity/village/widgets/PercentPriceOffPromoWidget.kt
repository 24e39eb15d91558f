/*
 * Village widget whose only behaviour is setting widgetType to PERCENT_PRICE_OFF_PROMO when
 * constructed.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class PercentPriceOffPromoWidget : VillageWidget() {
    init {
        widgetType = Type.PERCENT_PRICE_OFF_PROMO
    }
}
