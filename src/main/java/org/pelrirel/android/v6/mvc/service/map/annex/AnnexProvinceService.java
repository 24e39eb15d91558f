/*
 * Declares the asynchronous annexation calls for the map tile at x and y. The loaders widen step
 * by step: terrain information needs only the tile, bonuses add a terrainId, and the resume adds a
 * modifierId. The annex actions then send those same ids. Separate loaders and annex calls exist
 * for vassal and NPC targets, and every annex action returns only a MessageEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.annex;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface AnnexProvinceService extends AsyncService {
    @ServiceMethod(value = "4020")
    AnnexTerrainsEntity loadTerrainsInformation(@Param(value = "x") int x, @Param(value = "y") int y);

    @ServiceMethod(value = "4024")
    AnnexModifiersEntity loadTerrainsBonuses(@Param(value = "x") int x, @Param(value = "y") int y, @Param(value = "terrainId") int terrainId);

    @ServiceMethod(value = "4029")
    AnnexProvinceEntity loadAnnexResume(@Param(value = "x") int x, @Param(value = "y") int y, @Param(value = "modifierId") int modifierId, @Param(value = "terrainId") int terrainId);

    /**
     * The vassal and NPC action loaders take only the tile coordinates, and both return an
     * AnnexCityEntity.
     */
    @ServiceMethod(value = "4025")
    AnnexCityEntity loadAnnexVassalActions(@Param(value = "x") int x, @Param(value = "y") int y);

    @ServiceMethod(value = "4056")
    AnnexCityEntity loadAnnexNPCActions(@Param(value = "x") int x, @Param(value = "y") int y);

    /**
     * The only annex call that takes populationToSend; the vassal and NPC variants below send the
     * same ids without it.
     */
    @ServiceMethod(value = "4021")
    MessageEntity annex(@Param(value = "x") int x, @Param(value = "y") int y, @Param(value = "modifierId") int modifierId, @Param(value = "terrainId") int terrainId, @Param(value = "specialResourceId") int specialResourceId, @Param(value = "populationToSend") int populationToSend);

    @ServiceMethod(value = "4057")
    MessageEntity annexVassal(@Param(value = "x") int x, @Param(value = "y") int y, @Param(value = "modifierId") int modifierId, @Param(value = "terrainId") int terrainId, @Param(value = "specialResourceId") int specialResourceId);

    @ServiceMethod(value = "4058")
    MessageEntity annexNPC(@Param(value = "x") int x, @Param(value = "y") int y, @Param(value = "modifierId") int modifierId, @Param(value = "terrainId") int terrainId, @Param(value = "specialResourceId") int specialResourceId);
}
