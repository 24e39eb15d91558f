package org.pelrirel.android.v6.mvc.service.resources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Workers of the resource buildings of the current province; previous and next page through the
 * provinces with 9999.
 */
public interface ResourcesCurrentProvinceAsyncService extends AsyncService {

	@ServiceMethod("331")
	ResourcesCurrentProvinceEntity load();

	@ServiceMethod("332")
	ResourcesCurrentProvinceEntity hire(@Param("workers") WorkersParam workers);

	@ServiceMethod("9999")
	ResourcesCurrentProvinceEntity loadPrevius(@Param("direction") String direction);

	@ServiceMethod("9999")
	ResourcesCurrentProvinceEntity loadNext();

	/**
	 * The workers to put in the lumber mill, iron mine and stone quarry.
	 */
	class WorkersParam implements Serializable {
		private static final long serialVersionUID = 1L;
		private final int wood;
		private final int iron;
		private final int stone;

		public WorkersParam(int wood, int iron, int stone) {
			this.wood = wood;
			this.iron = iron;
			this.stone = stone;
		}
	}
}
