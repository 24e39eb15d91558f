package org.pelrirel.android.v6.mvc.service.zendaZo;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Loads the realm list of the logged-in account: its realms, new realms, realms in maintenance
 * and watched players' realms. The method id appears nowhere else in the tree; 104 was unused.
 */
public interface ZendaZoAsyncService extends AsyncService {

    @ServiceMethod("104")
    ZendaZoEntity load(@Param("supportedViews") Map<String, Map<String, String>> supportedViews);
}
