/*
 * Declares the diamond treasury calls, ids 50064 to 50069: donating, drawing, and loading the
 * actions tab, the diamond log, the donate data and the total. donate, draw and load share one
 * return type, so the reply to an action has the same shape as a load of the tab.
 */
package org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance diamonds treasury actions screens. The method ids are assumed.
 */
public interface AllianceDiamondsTreasuryActionsService extends AsyncService {

	/**
	 * The int goes under donateValue and the boolean under checked.
	 */
	@ServiceMethod("50064")
	AllianceDiamondTreasuryActionsTabEntity donate(@Param("donateValue") int donateValue, @Param("checked") boolean checked);

	@ServiceMethod("50065")
	AllianceDiamondTreasuryActionsTabEntity draw(@Param("drawValue") int drawValue);

	@ServiceMethod("50066")
	AllianceDiamondTreasuryActionsTabEntity load();

	/**
	 * value1 is an int; the reply is the log entity, not the actions tab.
	 */
	@ServiceMethod("50067")
	AllianceDiamondTreasuryDiamondLogEntity loadDiamondsLog(@Param("value1") int value1);

	/**
	 * Of these calls, only loadDonate returns a plain BaseEntity.
	 */
	@ServiceMethod("50068")
	BaseEntity loadDonate();

	@ServiceMethod("50069")
	AllianceDiamondTreasuryTotalEntity loadTotal();
}
