/*
 * Declares the build screen's asynchronous calls. Each method is tagged with a ServiceMethod code
 * and names every argument with Param, and most of them return a BuildScreenEntity. The load,
 * cancel, build, reduce, instant and switch operations each come in a pair that shares one code,
 * where the Tier variant takes the same arguments plus subTab. Only the price dialog and
 * development info lookups return other entity types.
 */
package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface BuildScreenAsyncService extends AsyncService {

	/**
	 * Interface fields are implicitly public, static and final, so these tier values 1, 2 and 3
	 * are constants that every implementer and caller sees. None of the methods declared here
	 * takes them directly.
	 */
	static final int ACADEMY_TIER_ONE = 1;
	static final int ACADEMY_TIER_TWO = 2;
	static final int ACADEMY_TIER_THREE = 3;

	@ServiceMethod("207")
	BuildScreenEntity load(@Param("categoryId") int categoryId);

	@ServiceMethod("207")
	BuildScreenEntity loadTier(@Param("categoryId") int categoryId,
			@Param("subTab") int subTab);

	@ServiceMethod("2010")
	BuildScreenEntity cancelItem(@Param("categoryId") int categoryId,
			@Param("queueId") int queueId);

	@ServiceMethod("2010")
	BuildScreenEntity cancelItemTier(@Param("categoryId") int categoryId,
			@Param("queueId") int queueId, @Param("subTab") int subTab);

	@ServiceMethod("2011")
	BuildScreenEntity buildItem(@Param("categoryId") int categoryId,
			@Param("developmentId") int developmentId, @Param("count") int count);

	@ServiceMethod("2011")
	BuildScreenEntity buildItemTier(@Param("categoryId") int categoryId,
			@Param("developmentId") int developmentId,
			@Param("count") int count, @Param("subTab") int subTab);

	@ServiceMethod("2012")
	BuildScreenEntity reduceItem(@Param("categoryId") int categoryId);

	@ServiceMethod("2012")
	BuildScreenEntity reduceItemTier(@Param("categoryId") int categoryId,
			@Param("subTab") int subTab);

	@ServiceMethod("208")
	BuildScreenEntity doInstant(@Param("categoryId") int categoryId,
			@Param("queueId") int queueId);

	@ServiceMethod("208")
	BuildScreenEntity doInstantTier(@Param("categoryId") int categoryId,
			@Param("queueId") int queueId, @Param("subTab") int subTab);

	@ServiceMethod("209")
	BuildScreenEntity doSwitch(@Param("categoryId") int categoryId,
			@Param("queueId") int queueId);

	@ServiceMethod("209")
	BuildScreenEntity doSwitchTier(@Param("categoryId") int categoryId,
			@Param("queueId") int queueId, @Param("subTab") int subTab);

	/**
	 * This returns a BuildScreenPricesEntity rather than the screen entity. The boolean is sent
	 * under the name isScience beside the start and developmentId values.
	 */
	@ServiceMethod("2013")
	BuildScreenPricesEntity loadPricesDialog(@Param("start") int start,
			@Param("developmentId") int developmentId,
			@Param("isScience") boolean isScience);

	/**
	 * The Java parameter is called itemId, but it is bound under the Param name developmentId, so
	 * that is the name the value carries.
	 */
	@ServiceMethod("2014")
	BuildingInfoEntity getDevelopmentInfo(@Param("developmentId") int itemId);

	/**
	 * This passes a whole ImperialItem together with the controller's BuildScreenOldParams, under
	 * the names item and oldParams.
	 */
	@ServiceMethod("7902")
	BuildScreenEntity useItem(
			@Param("item") ImperialItem imperialItem,
			@Param("oldParams") BuildScreenController.BuildScreenOldParams oldParams);

	/**
	 * loadPrevious and loadNext share code 9999. Only loadPrevious sends a value, under the name
	 * to.
	 */
	@ServiceMethod("9999")
	BuildScreenEntity loadPrevious(@Param("to") String to);

	@ServiceMethod("9999")
	BuildScreenEntity loadNext();

}
