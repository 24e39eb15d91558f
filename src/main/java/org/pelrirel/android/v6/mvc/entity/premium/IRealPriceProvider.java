/*
 * Contract for objects that take a RealPrice from PremiumMainAsyncService; it extends
 * Serializable, so every implementer must be serializable.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public interface IRealPriceProvider extends Serializable {
	public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice);
}
