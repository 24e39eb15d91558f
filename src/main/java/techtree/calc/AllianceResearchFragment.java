/*
 * Configures the shared calculator for alliance researches with base level 2 and category 2,
 * offering the model's researches. The model's university is the one extra level row; the second
 * row stays hidden because findTargetTech always returns null.
 */
package techtree.calc;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcEntity;

import app.techtreecontrol.AllianceTechnologyCalculator;
import app.model5.IdentifiedItem;

public class AllianceResearchFragment extends CalculatorFragment<TechCalcEntity, AllianceTechnologyCalculator>
{
	@Override
	public final String getTitleText()
	{
		return getString(R.string.my_alliance_researches);
	}
	
	@Override
	public final int getBaseLevel()
	{
		return 2;
	}
	
	@Override
	public final int getCategory()
	{
		return 2;
	}
	
	@Override
	public final IdentifiedItem[] getAvailableTechs()
	{
		return model.getResearches();
	}

	@Override
	public final IdentifiedItem findCurrentTech(String BuildingCls)
	{
		return model.getUniversity();
	}

	@Override
	public final IdentifiedItem findTargetTech(String BuildingCls)
	{
		return null;
	}
}
