/*
 * Declares premium-account calls under codes 1102 to 1137. Three features pair a load call with an
 * activate call that returns the same entity type: holiday protection (1102, then 1111), vacantion
 * mode (1103, then 1112) and premium (1105, then 1106). The home view (1107) and the vault (1137)
 * have only load calls.
 */
package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface PremiumAsyncService extends AsyncService {

    @ServiceMethod("1102")
    HolidayProtectionEntity loadHoliday();

    @ServiceMethod("1103")
    VacantionModEntity loadVacantion();

    @ServiceMethod("1105")
    PremiumActivateExtendEntity loadPremium();

    /**
     * This is the only activation that takes an argument; type is a free String chosen by the
     * caller and is not checked here.
     */
    @ServiceMethod("1106")
    PremiumActivateExtendEntity activateOrExtend(@Param("type") String type);

    @ServiceMethod("1107")
    PremiumHomeEntity loadPremiumHomeView();

    @ServiceMethod("1111")
    HolidayProtectionEntity activateHoliday();

    @ServiceMethod("1112")
    VacantionModEntity activateVacantion();

    @ServiceMethod("1137")
    VaultEntity loadVault();
}
