/*
 * Declares profile calls for loading and describing profiles, inviting and reporting players, and
 * listing, setting and removing avatars. Several methods share a code and differ only in their
 * arguments or in their declared result type. So the method chosen, not the code, fixes which
 * entity type the caller gets back.
 */
package org.pelrirel.android.v6.mvc.service.profile;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

public interface ProfileAsyncService extends AsyncService {
	
	@ServiceMethod("375")
	MyProfileTabEntity loadMyProfile();
	
	@ServiceMethod("374")
	MyProfileTabEntity updateDescription(@Param("description") String description);
	
	/**
	 * This call uses the same code 375 as loadMyProfile; sending userId is its only difference
	 * from that call.
	 */
	@ServiceMethod("375")
	MyProfileTabEntity loadOtherProfile(@Param("userId") int userId);
	
	@ServiceMethod("376")
	MyProfileDescriptionEntity otherProfileDescription(@Param("userId") int userId);
	
	@ServiceMethod("4064")
	RequestResultEntity invite(@Param("userId") int userId);
	
	/**
	 * This report sends only a userId under code 9102, while reportDescription (377) also sends a
	 * reason int.
	 */
	@ServiceMethod("9102")
    RequestResultEntity reportPlayerInChat(@Param("userId") int userId);
	
	@ServiceMethod("377")
	MyProfileTabEntity reportDescription(@Param("userId") int userId, @Param("reason") int reason);
	
	@ServiceMethod("396")
	AvatarsEntity loadAvatars(@Param("group") int group);
	
	@ServiceMethod("397")
	RequestResultEntity setAvatar(@Param("group") int group, @Param("id") int id);
	
	/**
	 * This shares code 398 and the isAlliance parameter with removeAvatar. It declares
	 * DalnoToEntity as its result, where removeAvatar declares MyProfileTabEntity.
	 */
	@ServiceMethod("398")
	DalnoToEntity removeAvatarAlliance(@Param("isAlliance") boolean isAlliance);
	
	@ServiceMethod("398")
	MyProfileTabEntity removeAvatar(@Param("isAlliance") boolean isAlliance);
}
