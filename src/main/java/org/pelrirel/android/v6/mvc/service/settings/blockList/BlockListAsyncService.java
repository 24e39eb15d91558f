/*
 * Declares the block-list calls. All three return a BlockListEntity, so the delete and remove
 * calls hand back a list entity rather than a bare success flag.
 */
package org.pelrirel.android.v6.mvc.service.settings.blockList;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface BlockListAsyncService extends AsyncService {

    @ServiceMethod("3085")
    BlockListEntity loadBlockList();

    @ServiceMethod("3086")
    BlockListEntity deleteBlockedPlayer(@Param("playerId") int playerId);

    /**
     * The id is keyed as "userId", while deleteBlockedPlayer uses "playerId".
     */
    @ServiceMethod("9106")
    BlockListEntity removeIgnoreFromChat(@Param("userId") int userId);
}
