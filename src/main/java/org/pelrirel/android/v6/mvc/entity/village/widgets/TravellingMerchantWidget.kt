/*
 * Village widget whose only behaviour is setting widgetType to TRAVELLING_MERCHANT when
 * constructed.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class TravellingMerchantWidget : VillageWidget() {
    init {
        widgetType = Type.TRAVELLING_MERCHANT
    }
}
