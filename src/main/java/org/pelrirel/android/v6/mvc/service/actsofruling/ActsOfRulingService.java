/*
 * Server calls for the acts-of-ruling screen. Every call, the actions included, returns the whole
 * ActsOfRulingEntity, so the screen can redraw from any response. Each call also carries the tab
 * index.
 */
package org.pelrirel.android.v6.mvc.service.actsofruling;

import org.pelrirel.android.v6.mvc.entity.actsofruling.ActsOfRulingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ActsOfRulingService extends AsyncService {

    @ServiceMethod("9050")
    ActsOfRulingEntity loadActsOfRuling(@Param("tab") int tabIndex);

    /**
     * The key "actOfRullingId" is sent exactly as spelled here, so it must match the key the
     * server reads.
     */
    @ServiceMethod("9051")
    ActsOfRulingEntity startActOfRuling(@Param("tab") int tabIndex, @Param("actOfRullingId") int actOfRullingId);

    @ServiceMethod("9052")
    ActsOfRulingEntity claimActOfRuling(@Param("tab") int tabIndex, @Param("actOfRullingId") int actOfRullingId);

    @ServiceMethod("9053")
    ActsOfRulingEntity claimAllActOfRuling(@Param("tab") int tabIndex);
}
