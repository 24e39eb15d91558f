/*
 * Village widget that sets widgetType to ERA_PASS when constructed.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class EraPassWidget : VillageWidget() {
    init {
        widgetType = Type.ERA_PASS
    }
}
