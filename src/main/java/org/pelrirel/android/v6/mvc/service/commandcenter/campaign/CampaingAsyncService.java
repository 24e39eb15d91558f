/*
 * Declares the server calls of the campaign screens: paging through the attack entries, opening a
 * campaign and sending one. The first three return an AttackEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.campaign;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the campaing screens. The method ids are assumed.
 */
public interface CampaingAsyncService extends AsyncService {

	@ServiceMethod("50201")
	AttackEntity loadNext();

	/**
	 * Only loadPrevious sends a value, a String under "value1"; loadNext sends nothing.
	 */
	@ServiceMethod("50202")
	AttackEntity loadPrevious(@Param("value1") String value1);

	@ServiceMethod("50203")
	AttackEntity openCampaign();

	/**
	 * time is sent as an int and units as an Object, and the reply is a SendCampaignEntity.
	 */
	@ServiceMethod("50204")
	SendCampaignEntity sendCampaign(@Param("time") int time, @Param("units") Object units);
}
