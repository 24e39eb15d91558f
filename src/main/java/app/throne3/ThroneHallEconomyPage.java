/*
 * Builds the whole-empire economy screen from a ThroneHallEconomyWholeEmpireEntity, using the base
 * class rows. initViews adjusts the labels to fit this entity's fields. updateContent adds the
 * relocation efficiency row and stores happiness. It then fills every value array through this
 * class's fillResourceValues and renders them with fillSummaryRows. Labels and values are matched
 * by index, so a change on one side needs the same change on the other.
 */
package app.throne3;

import android.view.View;

import java.io.Serializable;

import app.thronehall.EconomyHoldingPresenter;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyWholeEmpireEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public class ThroneHallEconomyPage extends ThroneHallEconomyBaseFragment<ThroneHallEconomyWholeEmpireEntity, EconomyHoldingPresenter> {

    /**
     * summaryLabels[1] becomes the special resource label because index 1 of the wood, iron and
     * stone arrays holds their special resource bonus here. All 12 detailLabels are set to match
     * goldValues 0 to 11 as fillResourceValues writes them, with total income at 11.
     */
    @Override
    public final void initViews(View view) {
        super.initViews(view);
        summaryLabels[1] = getLabel(R.string.special_resource);
        detailLabels[0] = getLabel(R.string.available);
        detailLabels[1] = getLabel(R.string.depot_station_transport_capacity);
        detailLabels[2] = getLabel(R.string.special_trade_resource);
        detailLabels[3] = getLabel(R.string.governor_trade_bonus);
        detailLabels[4] = getLabel(R.string.taxes_income);
        detailLabels[5] = getLabel(R.string.trade_income);
        detailLabels[6] = getLabel(R.string.aliance_tax);
        detailLabels[7] = getLabel(R.string.loan_payment);
        detailLabels[8] = getLabel(R.string.emperor_upkeep_bonus);
        detailLabels[9] = getLabel(R.string.units_upkeep);
        detailLabels[10] = getLabel(R.string.mission_upkeep);
        detailLabels[11] = getLabel(R.string.total_income);
    }

    /**
     * Rows are appended to container. The happiness fields are stored before fillSummaryRows
     * because the population section reads them.
     */
    @Override
    public final void updateContent() {
        int relocEffPct = model.getEfficiency();
        View row = createBasicRow(getLabel(R.string.relocation_efficiency), LocaleManager.format("%d %%", relocEffPct));
        container.addView(row);

        happiness = (int) model.getHappinessInfo().getCurrent();
        happinessMax = model.getHappinessInfo().getMax();

        ThroneHallEconomyWholeEmpireEntity.Resources resources = model.getResources();
        fillResourceValues(resources.getWood(), woodValues);
        fillResourceValues(resources.getIron(), ironValues);
        fillResourceValues(resources.getStone(), stoneValues);
        fillResourceValues(resources.getGold(), goldValues);
        fillResourceValues(model.getPopulation(), populationValues);

        fillSummaryRows();
    }

    /**
     * Writes go straight into the caller's array, since resourcesValues is only another name for
     * values. The runtime type picks the fields; null or any unlisted type leaves the array as it
     * was.
     */
    public final void fillResourceValues(Serializable resource, String[] values) {
        String[] resourcesValues = values;
        if(resource instanceof ThroneHallEconomyWholeEmpireEntity.Resources.Wood) {
            ThroneHallEconomyWholeEmpireEntity.Resources.Wood r = (ThroneHallEconomyWholeEmpireEntity.Resources.Wood)resource;
            resourcesValues[0] = LocaleManager.format("%d", r.getAvailable());
            // Index 2 is never written for wood, iron or stone, so it stays null and
            // addResourceSection skips their bonuses row.
            resourcesValues[1] = LocaleManager.format("%d %%", r.getSpecialResourceBonus());
            resourcesValues[3] = LocaleManager.format("%d %%", r.getAllianceTax());
            resourcesValues[4] = LocaleManager.format("%d", r.getTotalIncome());
        } else if(resource instanceof ThroneHallEconomyWholeEmpireEntity.Resources.Iron) {
            ThroneHallEconomyWholeEmpireEntity.Resources.Iron r = (ThroneHallEconomyWholeEmpireEntity.Resources.Iron)resource;
            resourcesValues[0] = LocaleManager.format("%d", r.getAvailable());
            resourcesValues[1] = LocaleManager.format("%d %%", r.getSpecialResourceBonus());
            resourcesValues[3] = LocaleManager.format("%d %%", r.getAllianceTax());
            resourcesValues[4] = LocaleManager.format("%d", r.getTotalIncome());
        } else if(resource instanceof ThroneHallEconomyWholeEmpireEntity.Resources.Stone) {
            ThroneHallEconomyWholeEmpireEntity.Resources.Stone r = (ThroneHallEconomyWholeEmpireEntity.Resources.Stone)resource;
            resourcesValues[0] = LocaleManager.format("%d", r.getAvailable());
            resourcesValues[1] = LocaleManager.format("%d %%", r.getSpecialResourceBonus());
            resourcesValues[3] = LocaleManager.format("%d %%", r.getAllianceTax());
            resourcesValues[4] = LocaleManager.format("%d", r.getTotalIncome());
        } else if(resource instanceof ThroneHallEconomyWholeEmpireEntity.Resources.Gold ) {
            ThroneHallEconomyWholeEmpireEntity.Resources.Gold g = (ThroneHallEconomyWholeEmpireEntity.Resources.Gold)resource;
            resourcesValues[0] = LocaleManager.format("%d", g.getAvailable());
            resourcesValues[1] = LocaleManager.format("%d", g.getCapacity());
            // Gold fills 0 to 11; values without a percent sign, such as trade income and loan
            // payment, are later reformatted as numbers.
            resourcesValues[2] = LocaleManager.format("%d %%", g.getAdditional().getSpecialResourceGold());
            resourcesValues[3] = LocaleManager.format("%d %%", g.getAdditional().getSpecialResourceForTrade());
            resourcesValues[4] = LocaleManager.format("%d", g.getTaxIncome());
            resourcesValues[5] = LocaleManager.format("%d", g.getAdditional().getTradeIncome());
            resourcesValues[6] = LocaleManager.format("%d %%", g.getAdditional().getAllianceTax());
            resourcesValues[7] = LocaleManager.format("%d", g.getAdditional().getLoanPayment());
            resourcesValues[8] = LocaleManager.format("%d %%", g.getAdditional().getMilitaryEconomistSkill());
            resourcesValues[9] = LocaleManager.format("%d", g.getAdditional().getArmyUpkeep());
            resourcesValues[10] = LocaleManager.format("%d", g.getAdditional().getArmyOnMissionUpkeep());
            resourcesValues[11] = LocaleManager.format("%d", g.getTotalIncome());
        } else if(resource instanceof ThroneHallEconomyWholeEmpireEntity.Population) {
            ThroneHallEconomyWholeEmpireEntity.Population p = (ThroneHallEconomyWholeEmpireEntity.Population)resource;
            // Population fills four entries in populationLabels order: count, growth, lost from
            // farms and limit.
            resourcesValues[0] = LocaleManager.format("%d", p.getCount());
            resourcesValues[1] = LocaleManager.format("%d", p.getGrowth());
            resourcesValues[2] = LocaleManager.format("%d", p.getLostFromFarms());
            resourcesValues[3] = LocaleManager.format("%d", p.getLimit());
        }
    }
}
