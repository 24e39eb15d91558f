package org.pelrirel.android.v6.mvc.service.greatpeople.creategreatepeople;

import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Both createGreatMan overloads share "8102". The longer one also sends talent5, talent6 and
 * itemType. Here name and family are sent as ints, not strings.
 */
public interface CreateGreatManAsyncService extends AsyncService {
	/**
	 * Used to load Create Great Man.
	 * 
	 * @return {@link GreatManEntity}
	 */
	@ServiceMethod("8101")
	GreatManEntity loadCreateGreatMan(@Param("itemType") int itemType);

	/**
	 * Used to create great man.
	 * 
	 * @return {@link CreatedManEntity}
	 */
	@ServiceMethod("8102")
	CreatedManEntity createGreatMan(@Param("img") int img,
			@Param("gender") int gender,
			@Param("specialization") int specialization,
			@Param("talent1") int talent1, @Param("talent2") int talent2,
			@Param("talent3") int talent3, @Param("talent4") int talent4,
			@Param("name") int name, @Param("family") int family);

	/**
	 * Used to create great man with six talents and an item type.
	 * 
	 * @return {@link CreatedManEntity}
	 */
	@ServiceMethod("8102")
	CreatedManEntity createGreatMan(@Param("img") int img,
			@Param("gender") int gender,
			@Param("specialization") int specialization,
			@Param("talent1") int talent1, @Param("talent2") int talent2,
			@Param("talent3") int talent3, @Param("talent4") int talent4,
			@Param("talent5") int talent5, @Param("talent6") int talent6,
			@Param("itemType") int itemType, @Param("name") int name,
			@Param("family") int family);

}
