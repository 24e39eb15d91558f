/*
 * A village widget whose only behaviour is tagging itself ALLIANCE_PREMIUM_REWARDS in init, so its
 * type is fixed at construction.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget

class AlliancePremiumRewardsWidget : VillageWidget() {
    init {
        widgetType = Type.ALLIANCE_PREMIUM_REWARDS
    }
}
