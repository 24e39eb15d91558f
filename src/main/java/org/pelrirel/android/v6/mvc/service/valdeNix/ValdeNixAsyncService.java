package org.pelrirel.android.v6.mvc.service.valdeNix;

import org.pelrirel.android.v6.mvc.entity.valdeNix.ValdeNixClaimEntity;
import org.pelrirel.android.v6.mvc.entity.valdeNix.ValdeNixEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ValdeNixAsyncService extends AsyncService {

	/**
	 * Load and claim use separate ids, 2962 and 2963.
	 */
	@ServiceMethod("2962")
	ValdeNixEntity loadValdeNixData();
	
	/**
	 * Returns a claim entity, not the gift data entity.
	 */
	@ServiceMethod("2963")
	ValdeNixClaimEntity recieveValdeNix();
	
}
