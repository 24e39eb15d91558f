/*
 * Configures the shared calculator for researches with base level 1 and category 2, offering the
 * model's researches. The extra level rows are chosen by the picked research's description.
 */
package techtree.calc;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcModel;

import app.techtreecontrol.ResearchCalculator;
import app.model5.IdentifiedItem;

public class ResearchCalculatorFragment extends CalculatorFragment<TechCalcModel, ResearchCalculator>
{
	@Override
	public final String getTitleText()
	{
		return getString(R.string.my_alliance_researches);
	}

	@Override
	public final int getBaseLevel()
	{
		return 1;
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
	public final IdentifiedItem findCurrentTech(String buildingCls)
	{
		// A description of "economic" pairs with the university and "military" with the military
		// university; a null or any other description hides the row.
		if(buildingCls == null)
		{
			return null;
		}

        if(buildingCls.equals("economic"))
        {
            return model.getUniversity();
        }

        if(buildingCls.equals("military"))
        {
            return model.getMilitaryUniversity();
        }

        return null;
	}

	@Override
	public final IdentifiedItem findTargetTech(String buildingCls)
	{
        // Applies the same mapping to the second row: the science academy for "economic" and the
        // military academy for "military", with the row hidden otherwise.
        if(buildingCls == null)
        {
            return null;
        }

        if(buildingCls.equals("economic"))
        {
            return model.getScienceAcademy();
        }

        if(buildingCls.equals("military"))
        {
            return model.getMilitaryAcademy();
        }

		return null;
	}
}
