/*
 * Declares the mission-list calls as annotated interface methods. They load personal, alliance and
 * ally missions and load the details of one mission. They also finish an active or returning
 * mission at once, use an item, and cancel. Several methods share a code and differ only in
 * arguments. The nested OldParams class is the argument passed with useItem, both here and in
 * MissionDetailsService.
 */
package org.pelrirel.android.v6.mvc.service.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface MissionsPersonalService extends AsyncService {

	@ServiceMethod("707")
	public MissionsPersonalEntity loadPersonalMissions();

	@ServiceMethod("7073")
	public MissionsAllianceEntity loadAllianceMissions();

	@ServiceMethod("232")
	public MissionsAllyEntity loadAllyMissions(@Param("userId") int userId);

	/**
	 * This method and loadAllyMissionDetails share the code "235"; the ally variant also sends a
	 * userId, while this one sends only missionId.
	 */
	@ServiceMethod("235")
	public MissionDetailsEntity loadMissionDetails(
			@Param("missionId") int missionId);

	@ServiceMethod("235")
	public MissionDetailsEntity loadAllyMissionDetails(
			@Param("userId") int userId, @Param("missionId") int missionId);

	/**
	 * This method and finishNowReturingMission take the same missionId and tab but use different
	 * codes, so the caller must pick one by the mission's state.
	 */
	@ServiceMethod("7071")
	public MessageEntity finishNowMission(@Param("missionId") int missionId,
			@Param("tab") String tab);

	@ServiceMethod("7074")
	public MessageEntity finishNowReturingMission(
			@Param("missionId") int missionId, @Param("tab") String tab);

	/**
	 * The same code, "7902", is used in MissionDetailsService.useItem, but this variant returns
	 * the personal mission list.
	 */
	@ServiceMethod("7902")
	public MissionsPersonalEntity useItem(
			@Param("item") ImperialItem imperialItem,
			@Param("isFromDetails") boolean isFromDetails,
			@Param("oldParams") OldParams oldParams);

	@ServiceMethod("7072")
	public MissionCancelEntity cancelMission(@Param("missionId") int missionId,
			@Param("tab") String tab, @Param("relocate") boolean relocate);

	/**
	 * This class holds the mission id as a String, unlike the int missionId used everywhere else
	 * here. It has no getter, so other code cannot read the value directly.
	 */
	class OldParams implements Serializable {
		private String missionId;

		public OldParams(String missionId) {
			this.missionId = missionId;
		}
	}
}
