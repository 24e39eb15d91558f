/*
 * Declares the resource-depot calls as an interface of methods with no bodies. Each method carries
 * its own @ServiceMethod code, names each argument with @Param, and returns the entity type its
 * caller receives. The methods share no state and the interface sets no call order. A campId links
 * the open, boost and recall calls to a single depot.
 */
package org.pelrirel.android.v6.mvc.service.map.resourcedepots;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ResourceDepotsService extends AsyncService {
    /**
     * These two string constants are declared next to doBoostDiggers, whose String type parameter
     * is where such values fit.
     */
    String FORTIFY = "fortify";
    String BOOST = "boost";

    @ServiceMethod("4101")
    ResourceDepotsSearchEntity loadResourceDepots(@Param("resType") int type,
                                                  @Param("busynessType") int busyType);

    @ServiceMethod("4102")
    ResourceDepotEntity openResourceDepot(@Param("campId") int campId);

    /**
     * Unlike the other three methods, the boost kind is sent as a String, alongside an int level.
     */
    @ServiceMethod("4105")
    RequestResultEntity doBoostDiggers(@Param("campId") int campId,
                                       @Param("type") String type,
                                       @Param("level") int level);

    @ServiceMethod("4106")
    RecallResultEntity recall(@Param("campId") int campId);
}
