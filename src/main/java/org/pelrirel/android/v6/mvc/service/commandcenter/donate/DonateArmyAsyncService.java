package org.pelrirel.android.v6.mvc.service.commandcenter.donate;

import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the donate army screens. The method ids are assumed.
 */
public interface DonateArmyAsyncService extends AsyncService {

	@ServiceMethod("50143")
	MessageEntity donateArmy(@Param("holdingId") String holdingId, @Param("data") Army[] data);

	@ServiceMethod("50144")
	DonateArmyEntity load(@Param("requestId") String requestId);

	/**
	 * A unit type and how many of it to donate.
	 */
	class Army implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private final String type;
		private final int count;

		public Army(String type, int count) {
			this.type = type;
			this.count = count;
		}
	}
}
