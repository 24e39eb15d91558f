/*
 * Loads worker data for the resource buildings of all provinces, hires workers and applies the
 * optimal hiring.
 */
package org.pelrirel.android.v6.mvc.service.resources;

import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Workers of the resource buildings of all provinces.
 */
public interface ResourcesAllProvincesAsyncService extends AsyncService {

	@ServiceMethod("333")
	ResourcesAllProvincesEntity load();

	/**
	 * Both hireAll overloads use id 334. This one also sends provinceId, next to resourceType and
	 * mode.
	 */
	@ServiceMethod("334")
	ResourcesAllProvincesEntity hireAll(@Param("provinceId") int provinceId, @Param("resourceType") String resourceType,
			@Param("mode") String mode);

	/**
	 * Java picks this overload when there is no provinceId argument; in that case only
	 * resourceType and mode are sent.
	 */
	@ServiceMethod("334")
	ResourcesAllProvincesEntity hireAll(@Param("resourceType") String resourceType, @Param("mode") String mode);

	/**
	 * This takes no arguments and returns the same entity type as load.
	 */
	@ServiceMethod("335")
	ResourcesAllProvincesEntity hireOptimal();
}
