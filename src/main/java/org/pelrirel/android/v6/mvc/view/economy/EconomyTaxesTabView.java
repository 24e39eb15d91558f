/*
 * Shows the tax setting of each holding and sends tax changes through EconomyTaxesAsyncService.
 * updateContent rebuilds one row per holding with its name, happiness, gold per hour, projected
 * happiness change and a tax slider. It also fills the holdings array of ids and tax levels,
 * indexed like the model's holdings, which the set-tax and happy buttons send. Tax levels run from
 * 1 to 6: level n uses the happiness change taxSteps[n-1] and slider position n-1. The footer
 * switches between the main buttons and a shortcuts panel.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import economy.EconomyBaseController;
import economy.EconomyDataCallback;
import economy.EconomyViewCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseFragment;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.economy.EconomyTaxesAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class EconomyTaxesTabView extends BaseFragment<EconomyTaxesEntity, EconomyBaseController> implements
        View.OnClickListener {

    /**
     * Projected happiness change for each tax level, indexed by level minus one: level 1 gives +5
     * and level 6 gives -75. maxStepIndex, which is 5, is also the slider maximum.
     */
    public static final int[] taxSteps = {5, -10, -20, -30, -50, -75};
    public static final int maxStepIndex = taxSteps.length - 1;
    public LinearLayout listLayout;
    public LinearLayout footerLayout;
    public TwoColumnsLayout shortcutsLayout;
    public TextView totalGoldView;
    public int totalGold;
    /**
     * Parallel to model.getHoldings() by index and recreated by updateContent. The happy button
     * writes into it, so updateContent must have run first.
     */
    public TaxesHolding[] holdings;

    @Override
    public final void initViews(View view) {
        listLayout = view.findViewById(R.id.scroll_view_holder);
        footerLayout = view.findViewById(R.id.economy_footer_main_layout);
        shortcutsLayout = view.findViewById(R.id.economy_footer_shortcuts_layout);
        totalGoldView = view.findViewById(R.id.economy_footer_gold_per_hour);

        ((Button) view.findViewById(R.id.economy_shortcuts_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.economy_set_tax_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.economy_minimum_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.economy_maximum_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.economy_happy_btn)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.economy_cancel_btn)).setOnClickListener(this);
        // The total is computed here only if the model is already loaded; otherwise updateContent
        // computes it later.
        if(totalGoldView != null && model != null) updateTotalGold();
    }

    /**
     * Sums the same per-holding figure that the rows show: the coefficient times the level,
     * truncated, or 0 at level 1 or below. With a coefficient of 12.5, level 3 gives 37 and level
     * 1 gives 0.
     */
    public final void updateTotalGold(){
        totalGold = 0;
        EconomyTaxesEntity.HoldingsItem[] holdingsItems = model.getHoldings();
        int currentTaxValue;
        double costCoefficient;
        int gold;
        for(int i = 0; i < holdingsItems.length; i++)
        {
            currentTaxValue = holdingsItems[i].getCurrentTaxValue();
            costCoefficient = holdingsItems[i].getGoldCoefficient();
            gold = (currentTaxValue > 1) ? (int)(costCoefficient * currentTaxValue) : 0;
            totalGold += gold;
        }
        totalGoldView.setText(NumberUtils.groupingFormat.format(totalGold));
    }

    @Override
    public final void onClick(View view) {
        playSoundFx();
        if (view.getId() == R.id.economy_shortcuts_btn) {
            setFooterMode(false);
        } else if (view.getId() == R.id.economy_set_tax_btn) {
            // Set-tax disables the root view before sending the holdings array. The other buttons
            // switch the footer back to the main buttons instead.
            disableRootView();
            AsyncServiceFactory.createAsyncService(EconomyTaxesAsyncService.class,
                    new EconomyViewCallback(controller.listener)).setTax(holdings);
        } else if (view.getId() == R.id.economy_minimum_btn) {
            // Minimum and maximum send only the values 1 and 2, with a data callback instead of
            // the holdings array.
            setFooterMode(true);
            AsyncServiceFactory.createAsyncService(EconomyTaxesAsyncService.class,
                    new EconomyDataCallback(controller.listener)).setTax(1);
        } else if (view.getId() == R.id.economy_maximum_btn) {
            setFooterMode(true);
            AsyncServiceFactory.createAsyncService(EconomyTaxesAsyncService.class,
                    new EconomyDataCallback(controller.listener)).setTax(2);
        } else if (view.getId() == R.id.economy_happy_btn) {
            EconomyTaxesEntity.HoldingsItem[] holdingsItems = model.getHoldings();
            int happinessBalance;
            // With a balance of 25, indices 5, 4 and 3 leave it negative and index 2 gives +5, so
            // level 3 is chosen. With 50, index 4 gives exactly 0 and level 5 is chosen. With 5,
            // no index from 5 down to 1 works and the j == 1 fallback sets level 1. Index 0 is
            // never tried.
            for (int i = 0; i < holdingsItems.length; i++) {
                happinessBalance = holdingsItems[i].getHappinessBalance();
                // highest tax step that keeps happiness from falling, at least the first one
                for (int j = maxStepIndex; j > 0; j--) {
                    if ((happinessBalance + taxSteps[j]) >= 0) {
                        holdings[i].setTax2(j + 1);
                        break;
                    }

                    if (j == 1) holdings[i].setTax2(1);
                }
            }
            setFooterMode(true);
            AsyncServiceFactory.createAsyncService(EconomyTaxesAsyncService.class,
                    new EconomyViewCallback(controller.listener)).setTax(holdings);
        } else if (view.getId() == R.id.economy_cancel_btn) {
            // Cancel only restores the main footer. No request is sent, and edited levels stay in
            // holdings.
            setFooterMode(true);
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.scroll_view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseFooterLayout = R.layout.footer_economy_taxes;
    }

    @Override
    public final void updateContent() {
        EconomyTaxesEntity.HoldingsItem[] holdingsItems = model.getHoldings();
        holdings = new TaxesHolding[holdingsItems.length];
        // All rows are removed and the holdings array is replaced on every refresh. This keeps
        // rows from being appended twice and resets edited levels to the model's values.
        listLayout.removeAllViews();
        for (int i = 0; i < holdingsItems.length; i++) {
            View listItemLayout = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_economy_taxes, null);
            // The last row drops its divider.
            if (i == holdingsItems.length - 1)
                listItemLayout.findViewById(R.id.economy_tax_item_divider).setVisibility(View.GONE);
            // set province name
            EconomyTaxesEntity.HoldingsItem holdingsItem = holdingsItems[i];
            TextView province = listItemLayout.findViewById(R.id.economy_province);
            int provinceType = holdingsItem.getType();
            int id = holdingsItem.getNumber();
            String provinceTypeString;
            // Types 1 and 2 both use the province label and type 3 the colony label, each
            // formatted with the holding number. Any other type shows an empty name.
            switch (provinceType) {
                case 1:
                case 2:
                    provinceTypeString = String.format(getLabel(R.string.economy_province), id);
                    break;
                case 3:
                    provinceTypeString = String.format(getLabel(R.string.economy_colony), id);
                    break;
                default:
                    provinceTypeString = "";
                    break;
            }
            province.setText(provinceTypeString);

            // set happiness
            holdingsItem = holdingsItems[i];
            TextView happiness = listItemLayout.findViewById(R.id.economy_happiness);
            int current_happiness = holdingsItem.getCurrentHappiness();
            int max_happiness = holdingsItem.getMaxHappiness();
            happiness.setText(String.format(getLabel(R.string.economy_current_happiness), current_happiness,
                    max_happiness));
            // Set rtl enabled location of image
            int drawableResId;
            // Four icons cover the ranges 75 and up, 50 to 74, 25 to 49, and below 25; a happiness
            // of 60 gets the second icon.
            if (current_happiness >= 75)
                drawableResId = R.drawable.img_res_happiness_1;
            else if (current_happiness >= 50)
                drawableResId = R.drawable.img_res_happiness_2;
            else if (current_happiness >= 25)
                drawableResId = R.drawable.img_res_happiness_3;
            else
                drawableResId = R.drawable.img_res_happiness_4;

            // The icon goes on the right side of the text in left-to-right layouts and on the left
            // in right-to-left ones.
            if (!LocaleManager.rtl)
                happiness.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
            else
                happiness.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);

            // calculate gold per hour
            holdingsItem = holdingsItems[i];
            TextView goldPerHour = listItemLayout.findViewById(R.id.economy_gold_per_hour);
            int currentTaxValue = holdingsItem.getCurrentTaxValue();
            double costCoefficient = holdingsItem.getGoldCoefficient();
            // Same formula as updateTotalGold, so the row values add up to the footer total.
            int gph = (currentTaxValue > 1) ? (int) (currentTaxValue * costCoefficient) : 0;
            goldPerHour.setText(NumberUtils.groupingFormat.format(gph));

            // set happiness in the next 24 hours
            holdingsItem = holdingsItems[i];
            TextView happinessIn24h = listItemLayout.findViewById(R.id.economy_taxes_happiness_24h);
            setHappinessText(happinessIn24h, holdingsItem, holdingsItem.getCurrentTaxValue());

            // initialize slider
            holdingsItem = holdingsItems[i];
            CustomSlider slider = listItemLayout.findViewById(R.id.economy_slider);
            ViewGroup upperSliderContainer = slider.findViewById(R.id.upperContainer);
            upperSliderContainer.setVisibility(View.GONE);
            slider.setMaxValue(maxStepIndex);
            int taxValue = holdingsItem.getCurrentTaxValue();
            // The slider holds level minus one, in the range 0 to maxStepIndex, while the tag
            // keeps the level itself.
            slider.setValue(taxValue - 1);
            slider.setTag(taxValue);

            // A positive province state locks the row: the slider is disabled and an info icon is
            // shown. Otherwise the listener gets the row's gold and happiness views plus the index
            // i, which matches holdings[i].
            if (holdingsItem.getProvinceState() > 0) {
                slider.setEnabled(false);
                ImageView img = listItemLayout.findViewById(R.id.economy_locked_province_info);
                img.setVisibility(View.VISIBLE);
                img.setOnClickListener(new LockedProvinceClickListener(this));
            } else {
                slider.setEnabled(true);
                slider.setOnSliderValueChangedListener(new HoldingsSliderListener(this, slider, holdingsItem,
                        goldPerHour, i, happinessIn24h));
            }
            listLayout.addView(listItemLayout);
            // Each entry starts at the current level, so pressing set-tax without edits resends
            // the existing levels.
            holdings[i] = new TaxesHolding();
            holdings[i].setHoldingId(holdingsItems[i].getId());
            holdings[i].setTax2(holdingsItems[i].getCurrentTaxValue());
        }
        updateTotalGold();
    }

    /**
     * taxValue is the 1-based level, so it must lie in 1 to 6 or the array lookup throws. With a
     * balance of 3, level 1 shows +8 in green, level 2 shows -7 in red, and a result of 0 shows 0
     * in the default color.
     */
    public final void setHappinessText(TextView view, EconomyTaxesEntity.HoldingsItem holdingsItem, int taxValue) {
        int happinessBalance = holdingsItem.getHappinessBalance();
        int newHappiness = happinessBalance + taxSteps[taxValue - 1];
        view.setText(String.valueOf(newHappiness));
        if (newHappiness == 0) {
            view.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        } else if (newHappiness >= 0) {
            view.setText(String.format("+%d", newHappiness));
            view.setTextColor(getResources().getColor(R.color.TextColorGreen));
        } else {
            view.setTextColor(getResources().getColor(R.color.TextColorRed));
        }
    }

    /**
     * true shows the main footer and hides the shortcuts; false does the reverse.
     */
    public final void setFooterMode(boolean HideShortcuts) {
        if (HideShortcuts) {
            footerLayout.setVisibility(View.VISIBLE);
            shortcutsLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
            shortcutsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs a holding id with a tax level; an array of these is what setTax(holdings) sends.
     */
    public class TaxesHolding implements Serializable {
        private static final long serialVersionUID = 7136845135366674364L;
        private int holdingId;
        private int tax;

        public final void setHoldingId(int holdingId) {
            this.holdingId = holdingId;
        }

        public final void setTax2(int tax) {
            this.tax = tax;
        }
    }
}
