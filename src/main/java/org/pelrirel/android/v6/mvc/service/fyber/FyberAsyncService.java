/*
 * Declares the fyber server calls: one load answering with a FyberEntity and two sendFyberStats
 * overloads answering with a BaseEntity.
 */
package org.pelrirel.android.v6.mvc.service.fyber;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the fyber screens. The method ids are assumed.
 */
public interface FyberAsyncService extends AsyncService {

	@ServiceMethod("50190")
	FyberEntity loadFyberData(@Param("value1") int value1, @Param("value2") int value2, @Param("value3") String value3, @Param("providerId") Object providerId);

	@ServiceMethod("50191")
	BaseEntity sendFyberStats(@Param("value1") int value1, @Param("value2") int value2, @Param("value3") String value3, @Param("providerId") Object providerId);

	/**
	 * Overloads the four-argument sendFyberStats on the same id 50191. It names its first two
	 * arguments scope and popupHash and adds a fifth int, value5. Java picks the overload by
	 * argument count.
	 */
	@ServiceMethod("50191")
	BaseEntity sendFyberStats(@Param("scope") int scope, @Param("popupHash") int popupHash, @Param("value3") String value3, @Param("APP_ID") Object APP_ID, @Param("value5") int value5);
}
