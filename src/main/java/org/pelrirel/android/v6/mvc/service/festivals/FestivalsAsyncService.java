/*
 * Declares the festival server calls. Each call is bound by @ServiceMethod to a numeric id and by
 * @Param to named arguments, and each answers with a FestivalsEntity. The loads take a type.
 * Starting one province takes its provinceId plus a price for small festivals or a multiplier for
 * big ones. The start-all calls and the subscription calls take no price.
 */
package org.pelrirel.android.v6.mvc.service.festivals;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Small and big festivals, instant and gradual: the tab (its type), starting one province or all,
 * and subscribing a province to big gradual festivals. The method ids are assumed.
 */
public interface FestivalsAsyncService extends AsyncService {

	/**
	 * Shares id 50601 and its single type parameter with loadSmallGradual. The two declarations
	 * differ only in name, so the type value is what tells them apart.
	 */
	@ServiceMethod("50601")
	FestivalsEntity loadSmallInstant(@Param("type") int type);

	@ServiceMethod("50601")
	FestivalsEntity loadSmallGradual(@Param("type") int type);

	/**
	 * Follows the same pairing as the small loads: id 50602 and its type parameter are shared with
	 * loadBigGradual.
	 */
	@ServiceMethod("50602")
	FestivalsEntity loadBigInstant(@Param("type") int type);

	@ServiceMethod("50602")
	FestivalsEntity loadBigGradual(@Param("type") int type);

	@ServiceMethod("50603")
	FestivalsEntity startSmallInstantSingle(@Param("provinceId") int provinceId, @Param("price") int price);

	@ServiceMethod("50604")
	FestivalsEntity startSmallGradualSingle(@Param("provinceId") int provinceId, @Param("price") int price);

	@ServiceMethod("50605")
	FestivalsEntity startSmallInstantStartAll();

	@ServiceMethod("50606")
	FestivalsEntity startSmallGradualStartAll();

	@ServiceMethod("50607")
	FestivalsEntity startSingleBigInstant(@Param("provinceId") int provinceId, @Param("multiplier") int multiplier);

	@ServiceMethod("50608")
	FestivalsEntity startBigGradualSingle(@Param("provinceId") int provinceId, @Param("multiplier") int multiplier);

	@ServiceMethod("50609")
	FestivalsEntity startAllBigInstant();

	@ServiceMethod("50610")
	FestivalsEntity startAllBigGradual();

	@ServiceMethod("50611")
	FestivalsEntity subscribeBigGradual(@Param("provinceId") int provinceId);

	@ServiceMethod("50612")
	FestivalsEntity unSubscribeBigGradual(@Param("provinceId") int provinceId);
}
