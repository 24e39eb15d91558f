/*
 * Server calls for the move-army details screen. It loads army details, fetches previous or next
 * entries through the shared id 9999, and assembles armies from a map of Army values keyed by
 * string.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.movearmy;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface MoveArmyDetailsAsyncService extends AsyncService {

	@ServiceMethod("6080")
	MoveArmyDetailsEntity loadArmyDetails();

	/**
	 * loadPrevious and loadNext share id 9999. They differ only in the "to" key, which loadNext
	 * leaves out.
	 */
	@ServiceMethod("9999")
	MoveArmyDetailsEntity loadPrevious(@Param("to") String to);

	@ServiceMethod("9999")
	MoveArmyDetailsEntity loadNext();
	
	@ServiceMethod("6081")
	MoveArmyDetailsEntity assembleArmies(@Param("holdings") HashMap<String, Army> holdings);

	class Army implements Serializable {

		/**
		 * Fixed so that serialized instances still deserialize after the class changes. Altering
		 * it makes older serialized forms unreadable.
		 */
		private static final long serialVersionUID = -4647236323218464466L;

		/**
		 * Both maps stay null until their setters run. The getters return the stored map itself,
		 * so changes made through them alter this Army.
		 */
		private HashMap<String, Integer> field;
		private HashMap<String, Integer> garrison;

		public HashMap<String, Integer> getField() {
			return field;
		}

		public HashMap<String, Integer> getGarrison() {
			return garrison;
		}

		public void setField(HashMap<String, Integer> field) {
			this.field = field;
		}

		public void setGarrison(HashMap<String, Integer> garrison) {
			this.garrison = garrison;
		}
	}
}
