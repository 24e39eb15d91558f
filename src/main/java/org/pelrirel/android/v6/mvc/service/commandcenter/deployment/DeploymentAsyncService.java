/*
 * Declares the server calls of the deployment screen: putting all units in the garrison or on the
 * field, loading, paging, choosing a formation, moving part of an army, using items, and loading
 * hot offers. All of them except loadHotOffers return a DeploymentEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.deployment;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the deployment screens. The method ids are assumed.
 */
public interface DeploymentAsyncService extends AsyncService {

	@ServiceMethod("50096")
	DeploymentEntity allInGarrison();

	@ServiceMethod("50097")
	DeploymentEntity deployAllOnField();

	@ServiceMethod("50098")
	DeploymentEntity load();

	/**
	 * Returns a plain BaseEntity, unlike the other deployment calls.
	 */
	@ServiceMethod("50099")
	BaseEntity loadHotOffers();

	@ServiceMethod("50100")
	DeploymentEntity loadNext();

	@ServiceMethod("50101")
	DeploymentEntity loadPrevious(@Param("value1") String value1);

	@ServiceMethod("50102")
	DeploymentEntity selectFormation(@Param("id") int id);

	/**
	 * selectedType is sent as a String, and selectedMode and count as ints.
	 */
	@ServiceMethod("50103")
	DeploymentEntity moveArmy(@Param("selectedType") String selectedType, @Param("selectedMode") int selectedMode, @Param("count") int count);

	/**
	 * items is an Object, sent as the caller builds it, and value2 is a String.
	 */
	@ServiceMethod("50104")
	DeploymentEntity useItems(@Param("items") Object items, @Param("value2") String value2);
}
