package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface TelviDexDetailsAsyncService extends AsyncService {

	@ServiceMethod("6080")
	TelviDexDetailsEntity loadArmyDetails();

	@ServiceMethod("9999")
	TelviDexDetailsEntity loadPrevious(@Param("to") String to);

	@ServiceMethod("9999")
	TelviDexDetailsEntity loadNext();
	
	/**
	 * The map keys are String, each with an Army of field and garrison counts.
	 */
	@ServiceMethod("6081")
	TelviDexDetailsEntity assembleArmies(@Param("holdings") HashMap<String, Army> holdings);

	/**
	 * Serializable with a fixed serialVersionUID, so serialized forms stay compatible across
	 * builds.
	 */
	class Army implements Serializable {

		private static final long serialVersionUID = -4647236323218464466L;

		/**
		 * Both maps are null until set.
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
