/*
 * Two server calls for the Christmas gift: 2962 loads its data, and 2963 claims it, returning a
 * separate claim entity rather than the load result.
 */
package org.pelrirel.android.v6.mvc.service.christmasGift;

import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ChristmasGiftAsyncService extends AsyncService {

	@ServiceMethod("2962")
	ChristmasGiftEntity loadChristmasGiftData();
	
	@ServiceMethod("2963")
	ChristmasGiftClaimEntity recieveChristmasGift();
	
}
