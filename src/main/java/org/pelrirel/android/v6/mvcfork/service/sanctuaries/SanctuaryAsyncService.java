package org.pelrirel.android.v6.mvcfork.service.sanctuaries;

import java.io.Serializable;

import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the sanctuary screens. The method ids are assumed.
 */
public interface SanctuaryAsyncService extends AsyncService {

	@ServiceMethod("50216")
	SanctuaryEntity activate(@Param("sanctuaryId") int sanctuaryId, @Param("id") Object id);

	@ServiceMethod("50217")
	SanctuaryEntity donate(@Param("sanctuaryId") int sanctuaryId, @Param("donateRelic") Object donateRelic);

	@ServiceMethod("50218")
	SanctuaryEntity load(@Param("sanctuaryId") int sanctuaryId);

	/** The relics given to a sanctuary: how many of one relic type and level. */
	class DonateRelic implements Serializable {
		private int type;
		private int level;
		private int count;

		public void setType(int type) {
			this.type = type;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}
}
