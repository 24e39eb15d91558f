/*
 * Declares one asynchronous call that sends a redeem code string under the parameter name code,
 * bound to service id 1132, and yields a RedeemEntity.
 */
package org.pelrirel.android.v6.mvcfork.service.premium;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

public interface RedeemCodeService extends AsyncService {

    @ServiceMethod("1132")
    RedeemEntity redeemCode(@Param("code") String code);
}
