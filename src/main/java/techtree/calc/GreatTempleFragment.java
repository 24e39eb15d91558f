/*
 * Configures the shared calculator for alliance buildings with base level 2 and category 1,
 * offering the model's buildings. The architecture entry is the only extra level row; the second
 * row is hidden because findTargetTech always returns null.
 */
package techtree.calc;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcEntity;

import app.techtreecontrol.AllianceBuildingCalculator;
import app.model5.IdentifiedItem;

public class GreatTempleFragment extends CalculatorFragment<TechCalcEntity, AllianceBuildingCalculator>
{
	@Override
	public final String getTitleText()
	{
		return getString(R.string.great_temple_title);
	}
	
	@Override
	public final int getBaseLevel()
	{
		return 2;
	}
	
	@Override
	public final int getCategory()
	{
		return 1;
	}
	
	@Override
	public final IdentifiedItem findCurrentTech(String description)
	{
		return model.getArchitecture();
	}

	@Override
	public final IdentifiedItem findTargetTech(String description)
	{
		return null;
	}
	
	@Override
	public final IdentifiedItem[] getAvailableTechs()
	{
		return model.getBuildings();
	}
}
