/*
 * Declares the tax calls, ids 50209 to 50211: a load keyed by the int value1, a change of the four
 * resource rates, and the tax log.
 */
package org.pelrirel.android.v6.mvc.service.alliance.tax;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance tax screens. The method ids are assumed.
 */
public interface AllianceTaxAsyncService extends AsyncService {

	@ServiceMethod("50209")
	BaseEntity load(@Param("value1") int value1);

	/**
	 * The four rates are separate ints under woodTax, ironTax, stoneTax and goldTax, so the
	 * argument order must follow these names; the reply is a MessageEntity, not a tax entity.
	 */
	@ServiceMethod("50210")
	MessageEntity loadAllianceTaxChange(@Param("woodTax") int woodTax, @Param("ironTax") int ironTax, @Param("stoneTax") int stoneTax, @Param("goldTax") int goldTax);

	@ServiceMethod("50211")
	AllianceTaxLogEntity loadAllianceTaxes();
}
