/*
 * Candidate selection for generals: group type 1 picks the general labels, emperor flags and
 * general service calls.
 */
package generalsgovernors;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;

public class SelectGeneralInDefenseView extends
		SelectGeneralGovernorView<SelectGeneralInDefenseEntity> {

	@Override
	public final int getGroupType() {
		return 1;
	}

}
