/*
 * Declares the alliance diamond treasury quota calls; each one returns the full quotas tab entity
 * rather than a bare status result.
 */
package org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface AllianceDiamondsTreasuryQuotasService extends AsyncService {

    @ServiceMethod("2409")
    AllianceDiamondTreasuryQuotasTabEntity load();

    /**
     * The quota is a long here and in setPersonalQuota, which also takes the userId of the member
     * it applies to.
     */
    @ServiceMethod("2408")
    AllianceDiamondTreasuryQuotasTabEntity setGlobalQuota(@Param("quota") long quota);

    @ServiceMethod("2410")
    AllianceDiamondTreasuryQuotasTabEntity setPersonalQuota(@Param("userId") int userId, @Param("quota") long quota);

    @ServiceMethod("2411")
    AllianceDiamondTreasuryQuotasTabEntity resetAll();

}
