/*
 * Governors variant of the holdings screen; type 2 hides military posts and turns on the emperor
 * notice.
 */
package generalsgovernors;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;

public class GovernorsView extends GeneralsGovernorsView<GovernorsEntity> {
	
	@Override
	public final int getViewType() {
		return 2;
	}
}
