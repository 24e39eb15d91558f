/*
 * Declares the alliance member calls, ids 50001 to 50014: loading members, groups, armies,
 * battles, economy and available positions, and the actions apply for leader, assign, unassign,
 * change position, expel and leave. Each action returns a MessageEntity, while each load returns
 * its own typed entity. Member ids are passed as int, String or Object depending on the call.
 */
package org.pelrirel.android.v6.mvc.service.alliance.members;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance members screens. The method ids are assumed.
 */
public interface AllianceMembersAsyncService extends AsyncService {

	@ServiceMethod("50001")
	MessageEntity applyForLeader();

	/**
	 * userId and id are both int, so swapping them compiles but puts each value under the other
	 * Param name.
	 */
	@ServiceMethod("50002")
	MessageEntity assign(@Param("userId") int userId, @Param("id") int id);

	@ServiceMethod("50003")
	AvailablePositionsEntity availablePositions(@Param("memberId") String memberId);

	/**
	 * Here userId is a String, unlike the int userId of assign; positionId stays an int.
	 */
	@ServiceMethod("50004")
	MessageEntity changePosition(@Param("userId") String userId, @Param("positionId") int positionId);

	@ServiceMethod("50005")
	MessageEntity expelMember(@Param("userId") String userId);

	@ServiceMethod("50006")
	MessageEntity leave();

	@ServiceMethod("50007")
	AllianceMembersEntity load();

	/**
	 * userId is declared as Object, so the compiler accepts any type for it.
	 */
	@ServiceMethod("50008")
	AllianceMemberAmiesEntity loadArmies(@Param("userId") Object userId);

	@ServiceMethod("50009")
	AllianceMemberBattlesEntity loadBattles(@Param("memberId") String memberId, @Param("value2") int value2);

	@ServiceMethod("50010")
	AllianceMemberAssignToGroupEntity loadGroups(@Param("value1") Object value1);

	/**
	 * Both overloads of loadMembers carry the same id 50011; this one has no Param, the next adds
	 * allianceId as an Object.
	 */
	@ServiceMethod("50011")
	AllianceMembersEntity loadMembers();

	@ServiceMethod("50011")
	AllianceMembersEntity loadMembers(@Param("allianceId") Object allianceId);

	@ServiceMethod("50012")
	AllianceMemberGroupsEntity loadMyGroup();

	@ServiceMethod("50013")
	AllianceMemberEconomyEntity loadUserEconomy(@Param("memberId") String memberId);

	/**
	 * value1 is an Object, so any type compiles here, as with loadGroups.
	 */
	@ServiceMethod("50014")
	MessageEntity unassign(@Param("value1") Object value1);
}
