/*
 * Reacts to moves of one holding's tax slider on the taxes tab. It keeps the tab's running gold
 * total in step by removing the old cost of this holding and adding the new one. It then updates
 * the cost and happiness texts and stores the new value on the holding. The slider's tag carries
 * the previously applied value between calls, so it must hold an Integer before the first change
 * arrives.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import android.widget.TextView;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public final class HoldingsSliderListener implements CustomSlider.OnSliderValueChangedListener {

	@Override
	public void onValueChanged(int oldVal) {
		// The value applied is the value the slider reports plus one.
		int newValue = oldVal + 1;
		// The slider's tag holds the value applied before this change.
		int oldValue = (Integer) slider.getTag();

		// All references are final fields set once in the constructor, one listener per slider
		// row.
		final EconomyTaxesEntity.HoldingsItem holding = this.holding;

		double goldCoefficient = holding.getGoldCoefficient();
		// A value of 0 or 1 costs nothing; above that, cost is value times coefficient, truncated.
		int oldGoldCost = oldValue <= 1 ? 0 : (int) (oldValue * goldCoefficient);
		int newGoldCost = newValue <= 1 ? 0 : (int) (newValue * goldCoefficient);
		// Example with coefficient 2.5, old value 3 and new value 4: the old cost is 7 and the new
		// cost 10, so a total of 100 becomes 103; the field and the local are set together.
		int totalGold = tabView.totalGold = tabView.totalGold - oldGoldCost + newGoldCost;
		tabView.totalGoldView.setText(NumberUtils.groupedIntegerFormat.format(totalGold));

		// Same formula as newGoldCost, so the row's cost text matches what was added to the total.
		int goldToPay = newValue <= 1 ? 0 : (int) (holding.getGoldCoefficient() * newValue);
		costText.setText(NumberUtils.groupedIntegerFormat.format(goldToPay));

		tabView.setHappinessText(incomeText, holding, newValue);

		// Records the chosen value on the holding at this slider's index in the tab's holdings
		// array.
		tabView.holdings[sliderIndex].setTax2(newValue);
		// Must run last, so the next change subtracts this value's cost rather than an older one.
		slider.setTag(newValue);
	}

	public final EconomyTaxesTabView tabView;
	public final CustomSlider slider;
	public final EconomyTaxesEntity.HoldingsItem holding;
	public final TextView costText;
	public final int sliderIndex;
	public final TextView incomeText;

	public HoldingsSliderListener(EconomyTaxesTabView tabView,
						   CustomSlider slider,
						   EconomyTaxesEntity.HoldingsItem holding,
						   TextView costText,
						   int sliderIndex, TextView incomeText) {
		this.tabView = tabView;
		this.slider = slider;
		this.holding = holding;
		this.costText = costText;
		this.sliderIndex = sliderIndex;
		this.incomeText = incomeText;
	}
}
