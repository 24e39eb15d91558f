/*
 * Declares the server calls for one vassal's tribute screen. Each call sends the vassal id under
 * the dormelixId parameter, and its ServiceMethod id names the server call to run.
 */
package org.pelrirel.android.v6.mvc.service.map.vassal;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface VassalTributeAsyncService extends AsyncService {

	@ServiceMethod("4046")
	public VassalTributeEntity load(@Param("dormelixId") int vassalId);

	@ServiceMethod("4047")
	public VassalTributeEntity collectTribute(
			@Param("dormelixId") int vassalId,
			@Param("collectAll") boolean collectAll);

	@ServiceMethod("4059")
	public VassalTributeEntity levelUp(@Param("dormelixId") int vassalId);

	@ServiceMethod("4048")
	public GlobalMapEntity freeVassal(@Param("dormelixId") int vassalId);

	/**
	 * Shares id 4048 with freeVassal; only the declared reply type differs, a VassalTributeEntity
	 * here instead of a GlobalMapEntity.
	 */
	@ServiceMethod("4048")
	public VassalTributeEntity freeVassalOpennedFromVillage(
			@Param("dormelixId") int vassalId);
}
