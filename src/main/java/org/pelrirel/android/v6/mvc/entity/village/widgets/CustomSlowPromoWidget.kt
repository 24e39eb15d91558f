/*
 * Village widget whose only behaviour is setting widgetType to CUSTOM_SLOW_PROMOTION when
 * constructed.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class CustomSlowPromoWidget : VillageWidget() {
    init {
        widgetType = Type.CUSTOM_SLOW_PROMOTION
    }
}
