package org.pelrirel.android.v6.mvc.service.map.dormelix;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.dormelix.DormelixTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * All calls address one dormelix by dormelixId.
 */
public interface DormelixTributeAsyncService extends AsyncService {

	@ServiceMethod("4046")
	public DormelixTributeEntity load(@Param("dormelixId") int dormelixId);

	@ServiceMethod("4047")
	public DormelixTributeEntity collectTribute(
			@Param("dormelixId") int dormelixId,
			@Param("collectAll") boolean collectAll);

	@ServiceMethod("4059")
	public DormelixTributeEntity levelUp(@Param("dormelixId") int dormelixId);

	/**
	 * Two methods share id 4048 with the same parameter; they differ only in the entity the
	 * response is parsed into.
	 */
	@ServiceMethod("4048")
	public GlobalMapEntity freeDormelix(@Param("dormelixId") int dormelixId);

	/**
	 * Variant used when the screen was opened from a village, so the tribute view is reloaded
	 * instead of the global map.
	 */
	@ServiceMethod("4048")
	public DormelixTributeEntity freeDormelixOpennedFromVillage(
			@Param("dormelixId") int dormelixId);
}
