/*
 * Callback through which a chosen alliance premium bonus is reported.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

public interface BonusListener {

    void onBonusSelected(Bonus bonus);
}
