/*
 * Declares the asynchronous world-map calls: loading map blocks, paging through barbarian search
 * results, loading the map images and switching to a village.
 */
package org.pelrirel.android.v6.mvc.service.map;

import java.util.Set;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface GlobalMapLoadService extends AsyncService {
    /**
     * Values for loadFastSearch's order argument, meaning ascending or descending.
     */
    public static final String BARBARIAN_SEARCH_ASC = "ASC";
    public static final String BARBARIAN_SEARCH_DESC = "DESC";

    /**
     * The blocks arrive as a Set, so each block id is sent at most once per request.
     */
    @ServiceMethod(value = "421")
    GlobalMapEntity load(@Param(value = "blocks") Set<Integer> blocks);

    @ServiceMethod(value = "4011")
    BarbarianFastSearchEntity loadFastSearch(@Param(value = "page") int page, @Param(value = "order") String order);

    @ServiceMethod(value = "4054")
    GlobalMapImagesEntity loadImagesMap();

    @ServiceMethod(value = "4067")
    VillageEntity switchToVillage(@Param(value = "id") String id, @Param(value = "context") int context);
}
