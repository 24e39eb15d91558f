/*
 * Handles a slider move on one row of UnitsAdapter. It caps the count so the whole selection stays
 * within the adapter's diamond budget, stores the count in unitCounts and updates the row's price,
 * then refreshes the fragment's footer total and balance colour.
 */
package app.blackmarket;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.NumberUtils;

public final class SliderChangeListener implements CustomSlider.OnSliderValueChangedListener {
    public final BlackMarketUnitsFragment.UnitsAdapter adapter;
    public final int position;
    public final UnitPack pack;
    public final BlackMarketUnitsFragment.UnitViewHolder holder;

    public SliderChangeListener(BlackMarketUnitsFragment.UnitsAdapter adapter, int position, UnitPack pack, BlackMarketUnitsFragment.UnitViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.pack = pack;
        this.holder = holder;
    }

    @Override
    public final void onValueChanged(int value) {
        BlackMarketUnitsFragment.UnitsAdapter unitsAdapter = adapter;
        int maxSpent = unitsAdapter.budget;
        // price of all other selected units
        int totalPrice = 0;
        boolean unitSelected = false;
        for (int i = 0; i < unitsAdapter.unitCounts.size(); i++) {
            int pos = unitsAdapter.unitCounts.keyAt(i);
            if (pos != position) {
                int count = unitsAdapter.unitCounts.get(pos);
                if (count > 0) {
                    unitSelected = true;
                }
                totalPrice += count * unitsAdapter.units[pos].getPrice();
            }
        }
        // Applies the same minimum of 1 as getTotalPrice, so the cap agrees with the total the
        // footer shows.
        if (totalPrice == 0 && unitSelected) {
            totalPrice = 1;
        }
        maxSpent -= totalPrice;
        // For example, a budget of 100 with other rows costing 30 and a pack price of 7 gives
        // maxSpent 70 and maxCount 10; a move to 12 is set back to 10 on the slider.
        int maxCount = (int) (maxSpent / pack.getPrice());
        if (value > maxCount) {
            value = maxCount;
            holder.slider.setValue(maxCount);
        }
        adapter.unitCounts.put(position, value);
        int price = (int) (value * pack.getPrice());
        // A positive count whose price truncates to 0 is shown as 1, in line with the minimum of 1
        // that getTotalPrice applies.
        if (value == 0 || price != 0) {
            holder.priceText.setText(NumberUtils.groupingFormat.format(price));
        } else {
            holder.priceText.setText(NumberUtils.groupingFormat.format(1));
        }
        BlackMarketUnitsFragment.UnitSelectListener selectListener = adapter.selectListener;
        if (selectListener != null) {
            // Casts to UnitSelectListenerImpl to reach the fragment; the null check skips the
            // footer if totalPriceView has not been set yet.
            BlackMarketUnitsFragment fragment = ((BlackMarketUnitsFragment.UnitSelectListenerImpl) selectListener).fragment;
            if (fragment.totalPriceView != null) {
                int totalPrice2 = adapter.getTotalPrice();
                fragment.totalPriceView.setText(NumberUtils.groupingFormat.format(totalPrice2));
                fragment.updateBuyState(totalPrice2);
            }
        }
    }
}
