/*
 * Village widget whose only behaviour is setting widgetType to DRAWING_DOWN_OFFER when
 * constructed.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class DrawingDownOfferWidget : VillageWidget() {
    init {
        widgetType = Type.DRAWING_DOWN_OFFER
    }
}
