/*
 * Declares the server calls of the disband army screen: disbanding, loading, and paging to the
 * next or previous entry.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.disband;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the disband screens. The method ids are assumed.
 */
public interface DisbandAsyncService extends AsyncService {

	/**
	 * Returns a MessageEntity, not a DisbandArmyEntity. item is a String and value an Object, sent
	 * under "item" and "value".
	 */
	@ServiceMethod("50197")
	MessageEntity disband(@Param("item") String item, @Param("value") Object value);

	@ServiceMethod("50198")
	DisbandArmyEntity load();

	@ServiceMethod("50199")
	DisbandArmyEntity loadNext();

	/**
	 * Only loadPrevious sends a value, a String under "value1".
	 */
	@ServiceMethod("50200")
	DisbandArmyEntity loadPrevious(@Param("value1") String value1);
}
