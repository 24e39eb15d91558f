package org.pelrirel.android.v6.mvc.service.dailyquests;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The two claimPrize overloads share "2904". The one without arguments simply omits bonusType and
 * token from the request.
 */
public interface WheelOfFortuneAsyncService extends AsyncService {

	/**
	 * Used to load wheel information.
	 * 
	 * @return {@link WheelOfFortuneEntity}
	 */
	@ServiceMethod("2901")
	WheelOfFortuneEntity load();

	/**
	 * Used to spin a wheel.
	 * 
	 * @return {@link WheelOfFortuneSpinEntity}
	 */
	@ServiceMethod("2902")
	WheelOfFortuneSpinEntity spin();

	/**
	 * Used to spin wheel again.
	 * 
	 * @return {@link WheelOfFortuneSpinEntity}
	 */
	@ServiceMethod("2903")
	WheelOfFortuneSpinEntity respin();

	/**
	 * Used to claim prize.
	 * 
	 * @return {@link WheelOfFortuneEntity}
	 */
	@ServiceMethod("2904")
	WheelOfFortuneEntity claimPrize();

	/**
	 * Used to claim prize.
	 * 
	 * @return {@link WheelOfFortuneEntity}
	 */
	@ServiceMethod("2904")
	WheelOfFortuneEntity claimPrize(@Param("bonusType") int slot,
			@Param("token") String randomToken);

	/**
	 * Used to claim chest.
	 * 
	 * @return {@link WheelOfFortuneEntity}
	 */
	@ServiceMethod("2905")
	WheelOfFortuneEntity claimChest(@Param("chestId") int id);

	/**
	 * Used to generate new set of prizes.
	 * 
	 * @return {@link WheelOfFortuneEntity}
	 */
	@ServiceMethod("2906")
	WheelOfFortuneEntity generateNewPrizes();

	/**
	 * Used to stop showing the popup.
	 * 
	 * @return {@link BaseEntity}
	 */
	@ServiceMethod("2907")
	BaseEntity dontShowPopup();

	/**
	 * The array is sent under "slots", even though the Java parameter is named indexes.
	 */
	@ServiceMethod("2909")
	WheelOfFortuneEntity doDiscardCustomSlots(@Param("slots") int[] indexes);
}
