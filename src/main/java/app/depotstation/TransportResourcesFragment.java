/*
 * Lets the player choose how much wood, iron and stone to send from one holding, within the
 * holding's capacity. `updateContent` caps each slider at the holding's stock and labels it with
 * the amount and an icon. After any slider change, `onValueChanged` recomputes the free capacity
 * (capacity minus the sum of the three slider values). It then lowers each slider's cap so the
 * total cannot exceed it. `TransportButtonListener` reads the final slider values and sends the
 * mission.
 */
package app.depotstation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.LongCustomSlider;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import callbacks.depot.AlliancePersonalTabCallback;
import callbacks.depot.DepotStationGoldTransferController;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;

public class TransportResourcesFragment
        extends AbstractView<DepotStationTransportEntity.HoldingsItem, DepotStationGoldTransferController> implements
        MapHoldingsController.HoldingResultListener, LongCustomSlider.OnSliderValueChangedListener {

    /**
     * These views are all looked up in `initViews`, so the slider and capacity methods need that
     * to have run first.
     */
    public TextView holdingNameView;
    public TextView capacityView;
    public TextView capacityValue;
    public LongCustomSlider woodSlider;
    public LongCustomSlider ironSlider;
    public LongCustomSlider stoneSlider;

    {
        baseFooterLayout = R.layout.footer_transport_resources;
    }

    // Accessors for the listeners in this package.
    public static Serializable getItemModel(TransportResourcesFragment fragment) {
        return fragment.model;
    }

    /**
     * This returns the same model as `getItemModel`; the button listener casts it to the holding
     * to read its id.
     */
    public static Serializable getHoldingsModel(TransportResourcesFragment fragment) {
        return fragment.model;
    }

    public static Bundle getParams(TransportResourcesFragment fragment) {
        return fragment.params;
    }

    public static Controller getController(TransportResourcesFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.depot_station);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_transport_resources;
    }

    @Override
    public final void onHoldingResult(Bundle params, Object result) {
        // Runs for every result, including null or non-entity ones, before the entity check.
        onLanguageChanged();
        if (result instanceof BaseEntity) {
            final BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(
                    MissionsPersonalService.class, new AlliancePersonalTabCallback(controller.listener));
            service.loadPersonalMissions();
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View rootView) {
        controller.view = this;
        holdingNameView = rootView.findViewById(R.id.transport_resources_holding_name);
        capacityView = rootView.findViewById(R.id.transport_resources_capacity_ctv);
        capacityValue = rootView.findViewById(R.id.transport_resources_capacity_value);
        woodSlider = rootView.findViewById(R.id.transport_resources_wood_slider);
        woodSlider.setShouldForceMaxOnThumb(true);
        woodSlider.setOnSliderValueChangedListener(this);
        // Each slider starts at zero, so no capacity counts as used until the player moves one.
        woodSlider.setValue(0);
        ironSlider = rootView.findViewById(R.id.transport_resources_iron_slider);
        ironSlider.setShouldForceMaxOnThumb(true);
        ironSlider.setOnSliderValueChangedListener(this);
        ironSlider.setValue(0);
        stoneSlider = rootView.findViewById(R.id.transport_resources_stone_slider);
        stoneSlider.setShouldForceMaxOnThumb(true);
        stoneSlider.setOnSliderValueChangedListener(this);
        stoneSlider.setValue(0);
        final Button button = rootView.findViewById(R.id.transport_resources_button);
        button.setOnClickListener(new TransportButtonListener(this));
    }

    @Override
    public final void updateContent() {
        holdingNameView.setText(LocaleManager
                .format(getLabel(R.string.transport_resources_from), model.getName()));
        updateCapacityText();
        DepotStationTransportEntity.HoldingsItem.Resources resources = model.getResources();
        // Each call sets that slider's cap from the holding's stock and the capacity left at that
        // moment.
        configureSlider(stoneSlider, R.drawable.img_res_stone, resources.getStone());
        configureSlider(woodSlider, R.drawable.img_res_wood, resources.getWood());
        configureSlider(ironSlider, R.drawable.img_res_iron, resources.getIron());
    }

    public final void updateCapacityText() {
        // The capacity turns red only at exactly zero. Example: capacity 1000 with sliders 400 +
        // 300 + 300 gives 0 and red text, while 1000 with 200 + 100 + 0 gives 700 and the default
        // colour.
        long available = computeAvailableCapacity();
        String capacity = LocaleManager.format("%s", available);
        capacityValue.setText(capacity);

        if (available == 0L) {
            final int color = getResources().getColor(R.color.TextColorRed);
            capacityValue.setTextColor(color);
            capacityView.setTextColor(color);
        } else {
            final int color = getResources().getColor(R.color.TextColorInDefaultBackground);
            capacityValue.setTextColor(color);
            capacityView.setTextColor(color);
        }
    }

    public final void configureSlider(LongCustomSlider slider, int drawableId, long holdingResourceValue) {
        // The full maximum is the stock, and the reachable maximum is the smaller of stock and
        // free capacity. Example: stock 800 with 500 free gives a reachable cap of 500; stock 200
        // with 500 free gives 200. With zero stock, the maximum, reachable cap and value are all
        // 0.
        slider.setMaxValue(holdingResourceValue);
        if (holdingResourceValue == 0L) {
            slider.setActualMaxValue(holdingResourceValue);
            slider.setValue(holdingResourceValue);
        } else {
            long capacity = computeAvailableCapacity();
            if (capacity < slider.getMaxValue()) {
                slider.setActualMaxValueWithCurrent(capacity);
            } else {
                slider.setActualMaxValueWithCurrent(holdingResourceValue);
            }
            slider.setValue(0L);
        }
        // A label showing the holding's stock with the resource icon is appended to the slider's
        // `additionalInfo` area.
        TextView tv = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        final LinearLayout linearLayout = slider.findViewById(R.id.additionalInfo);
        linearLayout.addView(tv);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setGravity(Gravity.RIGHT);
        // The icon follows the number: on its right in left-to-right locales, on its left in
        // right-to-left ones.
        if (!LocaleManager.rtl) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
        tv.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.dp8));
        tv.setText(NumberUtils.numberFormat.format(holdingResourceValue));
    }

    @Override
    public final void onValueChanged() {
        // The text updates first, then every slider's cap is recomputed from the same
        // free-capacity figure, including the slider just moved.
        updateCapacityText();
        long availableCapacity = computeAvailableCapacity();
        adjustSliderMax(woodSlider, availableCapacity);
        adjustSliderMax(ironSlider, availableCapacity);
        adjustSliderMax(stoneSlider, availableCapacity);
    }

    public final long computeAvailableCapacity() {
        // A missing model counts as zero capacity, so the result is minus whatever the sliders
        // hold.
        long totalCapacity = model == null ? 0L : model.getCapacity();
        long used = woodSlider.getValue() + ironSlider.getValue() + stoneSlider.getValue();

        return totalCapacity - used;
    }

    /**
     * A slider may grow by the free capacity but never past its stock. Example: wood at 200 with
     * 700 free gives 900; if the wood stock is 600, the cap stays 600. Moving wood up shrinks the
     * free capacity, which lowers the iron and stone caps on the same pass.
     */
    public static void adjustSliderMax(LongCustomSlider slider, long availableCapacity) {
        final long value = slider.getValue();
        long capacityLeft = availableCapacity;
        long newMax = value + capacityLeft;
        if (newMax < slider.getMaxValue()) {
            slider.setActualMaxValueWithCurrent(newMax);
        } else {
            slider.setActualMaxValueWithCurrent(slider.getMaxValue());
        }
    }

    @Override
    public final void requestData(Bundle params) {
        super.requestData(params);
        // No service call is made here; after the base request, the screen is only refreshed from
        // the model it already holds.
        refresh();
    }
}
