/*
 * Handles a slider move on one healer row. It caps the chosen count so the whole selection fits
 * the diamond budget and stores it in the adapter's shared counts. It then updates the row price,
 * the fragment's total and the diamond colour.
 */
package app.blackmarket;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.NumberUtils;

public final class UnitSliderChangeListener implements CustomSlider.OnSliderValueChangedListener {
    public final BlackMarketHealerFragment.HealerUnitAdapter adapter;
    public final int index;
    public final UnitPack pack;
    public final BlackMarketHealerFragment.HealerUnitViewHolder holder;

    public UnitSliderChangeListener(BlackMarketHealerFragment.HealerUnitAdapter adapter, int index, UnitPack unitPack,
                                    BlackMarketHealerFragment.HealerUnitViewHolder holder) {
        this.adapter = adapter;
        this.index = index;
        this.pack = unitPack;
        this.holder = holder;
    }

    @Override
    public final void onValueChanged(int newValue) {
        // The budget left for this row is availableCount minus the cost of every other row, with
        // the same at-least-1 rule as getTotalPrice.
        int totalWithoutSelected = adapter.availableCount;
        int totalPrice = 0;
        boolean isMoreThanZero = false;
        for (int i = 0; i < adapter.selectedCounts.size(); i++) {
            int position = adapter.selectedCounts.keyAt(i);
            if (position != index) {
                int quantity = adapter.selectedCounts.get(position);
                if (quantity > 0) {
                    isMoreThanZero = true;
                }
                totalPrice += quantity * adapter.packs[position].getPrice();
            }
        }

        if (totalPrice == 0 && isMoreThanZero) {
            totalPrice = 1;
        }

        totalWithoutSelected -= totalPrice;

        // For example, 100 diamonds with other rows costing 40 and a price of 7 leave 60, so at
        // most 8 units. A move to 10 is pushed back to 8 on the slider.
        int maxAvailFor = (int) (totalWithoutSelected / pack.getPrice());
        if (newValue > maxAvailFor) {
            newValue = maxAvailFor;
            holder.slider.setValue(newValue);
        }

        // The count is stored after capping, so getTotalPrice below sees the capped value.
        adapter.selectedCounts.put(index, newValue);

        int newPrice = (int) (newValue * pack.getPrice());
        // A nonzero count whose cost truncates to 0 is shown as 1.
        if (newValue != 0 && newPrice == 0) {
            newPrice = 1;
        }
        String newPriceStr = NumberUtils.groupingFormat.format(newPrice);
        holder.priceView.setText(newPriceStr);

        if (adapter.listener != null) {
            BlackMarketHealerFragment.UnitInfoListenerImpl listenerImpl = (BlackMarketHealerFragment.UnitInfoListenerImpl) adapter.listener;
            // The total and the colour are updated only when the fragment's total view exists.
            if (listenerImpl.fragment.totalPriceView != null) {
                int allSelectedPrice = adapter.getTotalPrice();
                listenerImpl.fragment.totalPriceView.setText(
                        NumberUtils.groupingFormat.format(allSelectedPrice));

                listenerImpl.fragment.updateBuyState(allSelectedPrice);
            }
        }
    }
}
