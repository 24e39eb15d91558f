/*
 * Village widget holding nullable percent text, whose widgetType is whatever Type the caller
 * passes in rather than a fixed value.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class DiamondDiscountPromoWidget(val percent: String?, private var type: VillageWidget.Type) : VillageWidget() {
    init {
        widgetType = type
    }
}
