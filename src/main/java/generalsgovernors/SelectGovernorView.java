/*
 * Candidate selection for governors: group type 2 routes loading and choosing through the governor
 * calls.
 */
package generalsgovernors;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;

public class SelectGovernorView extends SelectGeneralGovernorView<SelectGovernorEntity> {

	@Override
	public final int getGroupType() {
		return 2;
	}

}
