/*
 * Shows the confirmation step for founding a colony from a FoundColonyEntity. It fills rows for
 * distance, the from-distance value, travel time, foundation time and free population, and adds a
 * footer with found and cancel buttons. The found button reads coordinates, terrain and modifier
 * from the params bundle filled by the earlier terrain and modifier steps, then sends the found
 * command. The remaining overrides feed the base province view straight from the model.
 */
package app.map.colony;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.adapters.TerrainBonus;
import game.map.annex.AnnexProvinceView;
import mapactions.MessageBase;
import mapactions.MessageMissionCallback;
import app.model2.ItemStats;
import app.task.AppUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class FoundColonyScreen extends AnnexProvinceView<FoundColonyEntity, MessageBase> implements View.OnClickListener {

    /**
     * Each row layout holds icon, label and value children, looked up by id in fillRow.
     */
    public View distanceLayout;
    public View fromDistanceLayout;
    public View travelingTimeLayout;
    public View foundationTimeLayout;
    public View populationCountLayout;
    public TextView requiredPopulationValue;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_found_colony_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View rootView) {
        // The base setup runs first; baseViewFooter and actionButton used below are inherited
        // fields.
        super.initViews(rootView);
        distanceLayout = rootView.findViewById(R.id.distance_layout);
        fromDistanceLayout = rootView.findViewById(R.id.from_distance_layout);
        travelingTimeLayout = rootView.findViewById(R.id.traveling_time_layout);
        foundationTimeLayout = rootView.findViewById(R.id.foundation_time_layout);
        populationCountLayout = rootView.findViewById(R.id.population_count_layout);
        requiredPopulationValue = (TextView) rootView.findViewById(R.id.found_colony_required_population_value);
        TwoColumnsLayout columnsLayout = new TwoColumnsLayout(getActivity(), null);
        // 0 is View.VISIBLE, so the footer is shown before the buttons are added to it.
        baseViewFooter.setVisibility(0);
        baseViewFooter.addView(columnsLayout);
        // Found is added before cancel, and that is the order handed to the two-column layout.
        ArrayList<View> arrayList = new ArrayList<>(2);
        // Button ids: 11 founds the colony, 13 cancels.
        IOButton foundButton = new IOButton(getActivity());
        // Kept in the inherited actionButton field so updateContent can disable it when free
        // population is short.
        actionButton = foundButton;
        foundButton.setId(11);
        actionButton.setText(getLabel(R.string.map_found));
        actionButton.setOnClickListener(this);
        arrayList.add(actionButton);
        IOButton cancelButton = new IOButton(getActivity());
        cancelButton.setId(13);
        cancelButton.setText(getLabel(R.string.cancel));
        cancelButton.setOnClickListener(this);
        arrayList.add(cancelButton);
        columnsLayout.setViews(arrayList);
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        int id = v.getId();
        if (id == 11) {
            // Bundle.getInt returns 0 for a key that is absent, so a step that never stored
            // "modifierId" or "terrainId" sends 0 for it.
            int x = params.getInt("x");
            int y = params.getInt("y");
            int modifierId = params.getInt("modifierId");
            int terrainId = params.getInt("terrainId");
            // Stays 0 when the model reports no special resource bonus.
            int specialResourceId = 0;
            if (model.hasSpecialResourceBonus()) {
                specialResourceId = model.getSpecialResource().getId();
            }
            MessageBase controller = this.controller;
            // Unlike the load callbacks, MessageMissionCallback also receives the controller
            // itself along with its listener and the coordinates.
            AsyncServiceFactory.getFoundLoadService(new MessageMissionCallback(controller, controller.listener, x, y))
                    .foundColonyCommand(x, y, modifierId, terrainId, specialResourceId);
        } else if (id == 13) {
            // Cancel sends nothing and only switches the screen to its empty state.
            showEmpty();
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        Integer distance = model.getDistance();
        String formattedDistance = NumberUtils.groupingFormat.format(distance);
        // The distance row sets only its label and value; unlike the fillRow rows, its icon is
        // left as the layout defines it.
        TextView textView = (TextView) distanceLayout.findViewById(R.id.label);
        textView.setText(getLabel(R.string.distance));
        TextView textView2 = (TextView) distanceLayout.findViewById(R.id.value);
        textView2.setText(formattedDistance);
        int fromDistance = model.getFromDistance();
        TextView fromDistanceUI = (TextView) fromDistanceLayout.findViewById(R.id.value);
        int color;
        // The colour follows the sign: for example 3 gives green, -2 gives red and 0 gives black.
        if (fromDistance > 0) {
            color = getResources().getColor(R.color.TextColorGreen);
        } else if (fromDistance < 0) {
            color = getResources().getColor(R.color.TextColorRed);
        } else {
            color = getResources().getColor(R.color.TextColorBlack);
        }
        // The colour is set before fillRow, which changes only the text, so the colour stays.
        fromDistanceUI.setTextColor(color);
        String format = NumberUtils.groupingFormat.format(fromDistance);
        fillRow(fromDistanceLayout, R.string.map_from_distance, format, R.drawable.img_res_happiness_1);
        long travelTime = model.getTravelTime();
        // Travel time and foundation time are model values in seconds, passed to the same
        // formatter with the same flag.
        String duration = AppUtils.formatDurationSeconds(travelTime, true);
        fillRow(travelingTimeLayout, R.string.map_travell_time, duration, R.drawable.img_clock_queue_bgr);
        long foundationTime = model.getFoundationTime();
        String foundationDuration = AppUtils.formatDurationSeconds(foundationTime, true);
        fillRow(foundationTimeLayout, R.string.map_foundation_time, foundationDuration, R.drawable.img_clock_queue_bgr);
        int freePopulation = model.getFreePopulation();
        String population = NumberUtils.groupingFormat.format(freePopulation);
        // fillRow returns the value TextView, so the population figure can be recoloured below.
        TextView populationUI = fillRow(populationCountLayout, R.string.map_free_population, population, R.drawable.img_res_population);
        String req = NumberUtils.groupingFormat.format(model.getRequiredFreePopulation());
        requiredPopulationValue.setText(req);
        // With 500 required and 300 free, the value turns red and found is disabled; equal counts
        // pass. Nothing in this method enables the button again.
        if (model.getRequiredFreePopulation() > freePopulation) {
            int red = getResources().getColor(R.color.TextColorRed);
            populationUI.setTextColor(red);
            actionButton.setEnabled(false);
        }
    }

    /**
     * Sets the icon as the row's background resource, the label from a string resource and the
     * value text, and returns the value view to the caller.
     */
    public final TextView fillRow(View rowLayout, int labelResource, String value, int iconResource) {
        ImageView iconUI = (ImageView) rowLayout.findViewById(R.id.icon);
        iconUI.setBackgroundResource(iconResource);
        TextView labelUI = (TextView) rowLayout.findViewById(R.id.label);
        labelUI.setText(getLabel(labelResource));
        TextView valueUI = (TextView) rowLayout.findViewById(R.id.value);
        valueUI.setText(value);
        return valueUI;
    }

    @Override
    public final AnnexProvinceEntity.Resources getProvinceResources() {
        return null;
    }

    @Override
    public final boolean hasSpecialResource() {
        return model.hasSpecialResourceBonus();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_map_found_colony;
    }

    /**
     * The base view's terrain slot is filled with the resources the colony requires.
     */
    @Override
    public final ItemStats getTerrain() {
        return model.getRequiredResources();
    }

    /**
     * These three read getSpecialResource() directly, while hasSpecialResource above reports
     * whether the model has a special resource bonus.
     */
    @Override
    public final String getSpecialResourceDescription() {
        return model.getSpecialResource().getDescription();
    }

    @Override
    public final String getSpecialResourceName() {
        return model.getSpecialResource().getName();
    }

    @Override
    public final int getSpecialResourceImageId() {
        return model.getSpecialResource().getNameId();
    }

    @Override
    public final TerrainBonus[] getBonuses() {
        return model.getTerrainBonuses();
    }

    @Override
    public final String getTerrainDescription() {
        return model.getTerrainType();
    }
}
