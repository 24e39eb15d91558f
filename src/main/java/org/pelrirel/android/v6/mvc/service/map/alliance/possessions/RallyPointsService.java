/*
 * Declares the asynchronous rally-point calls: load one rally point by id and map coordinates,
 * then open a destroy dialog for a holding and destroy it. Both destroy calls return a
 * DestroyRallyPointEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface RallyPointsService extends AsyncService {
    @ServiceMethod(value = "4036")
    RallyPointEntity load(@Param(value = "id") String id, @Param(value = "x") int x, @Param(value = "y") int y);

    @ServiceMethod(value = "4070")
    DestroyRallyPointEntity loadDestroyDialog(@Param(value = "holdingId") String holdingId);

    /**
     * Takes a destroyId rather than the holdingId that loadDestroyDialog takes.
     */
    @ServiceMethod(value = "4071")
    DestroyRallyPointEntity destroy(@Param(value = "destroyId") String destroyId);
}
