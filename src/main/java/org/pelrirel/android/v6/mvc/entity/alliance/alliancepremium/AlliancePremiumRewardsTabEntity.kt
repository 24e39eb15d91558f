/*
 * Mutable holder for one alliance premium reward tab: a claimed flag plus army, item and resource
 * rewards, each null until set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class AlliancePremiumRewardsTabEntity : BaseEntity() {

    var isClaimed: Boolean? = null
    var army: ImperialItem? = null
    var items: Array<ImperialItem>? = null
    var resources: Array<ImperialItem>? = null
}
