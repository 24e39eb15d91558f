/*
 * Generals-in-defense variant of the holdings screen; type 1 selects the generals labels, loading
 * and cells.
 */
package generalsgovernors;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;

public class GeneralsInDefenseView extends GeneralsGovernorsView<GeneralsInDefenseEntity> {
	
	@Override
	public final int getViewType() {
		return 1;
	}
	
}
