/*
 * Declares the template calls on top of AsyncService: load the current setup, save one, list saved
 * templates and delete one by position, each marked with its own @ServiceMethod code. Saving sends
 * a player id and a Data holder under the parameter names userId and data.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.template;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface TemplatesService extends AsyncService {
	@ServiceMethod("6071")
	public TemplateEntity loadTemplateSetup();

	/**
	 * The selectedPlayerId argument goes out under the name userId, not its Java name, so renaming
	 * the Java parameter alone changes nothing on the wire.
	 */
	@ServiceMethod("6072")
	public TemplateEntity saveTemplate(@Param("userId") int selectedPlayerId,
			@Param("data") Data data);

	@ServiceMethod("6073")
	public TemplatesListEntity loadTemplatesList();

	@ServiceMethod("6074")
	public TemplatesListEntity deleteTemplate(@Param("position") int position);

	/**
	 * Mutable holder with no checks: unset fields stay null for the map and title and zero for the
	 * two ints.
	 */
	public static class Data implements Serializable {

		/**
		 * Fixed serialization id; changing the field layout without care breaks reading earlier
		 * serialized instances.
		 */
		private static final long serialVersionUID = 6038753320359782341L;

		private Map<String, Integer> currentConfiguration;
		private int selectedFormation;
		private int position;
		private String presetTitle;

		public Map<String, Integer> getCurrentConfiguration() {
			return currentConfiguration;
		}

		public int getPosition() {
			return position;
		}

		public String getPresetTitle() {
			return presetTitle;
		}

		public int getSelectedFormation() {
			return selectedFormation;
		}

		/**
		 * Keeps the caller's map reference, so later edits to that map show through this holder.
		 */
		public void setCurrentConfiguration(
				Map<String, Integer> currentConfiguration) {
			this.currentConfiguration = currentConfiguration;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setPresetTitle(String presetTitle) {
			this.presetTitle = presetTitle;
		}

		public void setSelectedFormation(int selectedFormation) {
			this.selectedFormation = selectedFormation;
		}

	}
}
