package org.pelrirel.android.v6.mvc.service.chooseRealm;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Loads the realm list of the logged-in account: its realms, new realms, realms in maintenance
 * and watched players' realms. The method id appears nowhere else in the tree; 104 was unused.
 */
public interface ChooseRealmAsyncService extends AsyncService {

    @ServiceMethod("104")
    ChooseRealmEntity load(@Param("supportedViews") Map<String, Map<String, String>> supportedViews);
}
