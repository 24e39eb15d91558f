package org.pelrirel.android.v6.mvc.service.lannetra;

import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Every call sends the tab index, and the server answers with the refreshed acts of ruling for
 * that tab.
 */
public interface LanneTraService extends AsyncService {

    @ServiceMethod("9050")
    LanneTraEntity loadLanneTra(@Param("tab") int tabIndex);

    @ServiceMethod("9051")
    LanneTraEntity startActOfRuling(@Param("tab") int tabIndex, @Param("actOfRullingId") int actOfRullingId);

    @ServiceMethod("9052")
    LanneTraEntity claimActOfRuling(@Param("tab") int tabIndex, @Param("actOfRullingId") int actOfRullingId);

    @ServiceMethod("9053")
    LanneTraEntity claimAllActOfRuling(@Param("tab") int tabIndex);
}
