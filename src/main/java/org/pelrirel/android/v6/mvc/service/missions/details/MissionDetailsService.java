/*
 * Declares the calls made from a mission's detail view: using an item on the mission, cancelling
 * it, and infiltrating spies. The item call reuses OldParams from MissionsPersonalService, so the
 * two interfaces share that type.
 */
package org.pelrirel.android.v6.mvc.service.missions.details;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface MissionDetailsService extends AsyncService {

	/**
	 * This has the same code "7902" and the same parameters as MissionsPersonalService.useItem. It
	 * differs only in returning a MissionDetailsEntity instead of the personal mission list.
	 */
	@ServiceMethod("7902")
	public MissionDetailsEntity useItem(
			@Param("item") ImperialItem imperialItem,
			@Param("isFromDetails") boolean isFromDetails,
			@Param("oldParams") MissionsPersonalService.OldParams oldParams);

	/**
	 * The signature and code match MissionsPersonalService.cancelMission exactly.
	 */
	@ServiceMethod("7072")
	public MissionCancelEntity cancelMission(@Param("missionId") int missionId,
			@Param("tab") String tab, @Param("relocate") boolean relocate);

	@ServiceMethod("6057")
	public InfiltrateSpiesEntity infiltrateSpies(
			@Param("missionId") int missionId);
}
