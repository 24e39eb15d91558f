/*
 * Configures the shared calculator for buildings with base level 1 and category 1, offering the
 * model's buildings. Two extra level rows are always shown, fed by the model's architecture and
 * getGildOfBuilders entries whatever building is picked.
 */
package techtree.calc;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcModel;

import app.techtreecontrol.BuildingCalculator;
import app.model5.IdentifiedItem;

public class BuildingCalculatorFragment extends CalculatorFragment<TechCalcModel, BuildingCalculator>
{
	@Override
	public final String getTitleText()
	{
		return getString(R.string.great_temple_title);
	}

	@Override
	public final int getBaseLevel()
	{
		return 1;
	}
	
	@Override
	public final int getCategory()
	{
		return 1;
	}

	@Override
	public final IdentifiedItem[] getAvailableTechs()
	{
		return model.getBuildings();
	}

	@Override
	public final IdentifiedItem findCurrentTech(String BuildingCls)
	{
		return model.getArchitecture();
	}

	@Override
	public final IdentifiedItem findTargetTech(String type)
	{
		return model.getGildOfBuilders();
	}
}
