/*
 * Shows what founding a commercial point on the map involves and sends the request when the player
 * accepts. initViews must run first: it binds the display fields and builds an accept button and a
 * cancel button into the footer. updateContent then fills the views from the model, unless the
 * first message is a type 3 error. onClick sends the found request, using the coordinates and
 * modifier from params and the terrain and special resource from the model, or empties the view on
 * cancel.
 */
package app.map.found;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.ItemAdapter;
import app.task.AppUtils;

import app.ui.pages.ActivityTerrainBonusProvider;

import mapactions.MessageMissionsLoaderCallback;
import mapactions.MapBaseHolder;
import mapactions.MessagePersonalMissionsCallback;

public class FoundCommersialPointDialog extends AbstractView<FoundCommersialPointEntity, MapBaseHolder> implements View.OnClickListener {
    /**
     * Ids set on the footer buttons built in code; onClick compares v.getId() against them, so the
     * two must differ.
     */
    private static final int ACCEPT_BUTTON_ID = 11;
    private static final int CANCEL_BUTTON_ID = 13;

    /**
     * View fields stay null until initViews binds them; updateContent and setResourceCount use
     * them without checks.
     */
    public View resourcesLayout;
    public TextView specialTerrainName;
    public TextView specialTerrainDescription;
    public TextView terrainDescription;
    public ListView terrainBonusesList;
    public View distanceLayout;
    public View travellingTimeLayout;
    public View foundationTimeLayout;

    public IOButton acceptButton;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.dialog_map_found_commersial_point;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_found_commersial_point_title);
    }

    @Override
    public final Bundle getParamsOrEmpty() {
        return params;
    }

    @Override
    public final void initViews(View root) {
        specialTerrainName = root.findViewById(R.id.map_found_commersial_point_special_terrain_name);
        specialTerrainDescription = root.findViewById(R.id.map_found_commersial_point_special_terrain_description);
        terrainDescription = root.findViewById(R.id.map_found_commersial_point_terrain_description);
        terrainBonusesList = root.findViewById(R.id.map_found_commersial_point_terrain_bonuses_list);
        distanceLayout = root.findViewById(R.id.map_found_commersial_point_distance_layout);
        travellingTimeLayout = root.findViewById(R.id.map_found_commersial_point_travelling_time);
        foundationTimeLayout = root.findViewById(R.id.map_found_commersial_point_foundation_time);
        resourcesLayout = root.findViewById(R.id.resources_layout);

        TwoColumnsLayout footerButtonsLayout = new TwoColumnsLayout(getActivity(), null);
        // The footer is made visible because the buttons live in it; setViews at the end hands
        // both buttons to the two-column layout in list order, accept first.
        baseViewFooter.setVisibility(View.VISIBLE);
        baseViewFooter.addView(footerButtonsLayout);
        ArrayList<IOButton> buttonList = new ArrayList<>(2);

        /* Accept button */
        acceptButton = new IOButton(getActivity());
        acceptButton.setId(ACCEPT_BUTTON_ID);
        acceptButton.setText(getLabel(R.string.map_found_commersial_point_footer_button));
        acceptButton.setOnClickListener(this);
        buttonList.add(acceptButton);

        /* Cancel Button */
        IOButton cancelButton = new IOButton(getActivity());
        cancelButton.setId(CANCEL_BUTTON_ID);
        cancelButton.setText(getLabel(R.string.cancel));
        cancelButton.setOnClickListener(this);
        buttonList.add(cancelButton);

        footerButtonsLayout.setViews(buttonList);
    }

    @Override
    public final void onClick(View v) {
        // The sound plays for every click, before the id is checked.
        playSoundFx();
        int viewId = v.getId();

        switch (viewId) {
            case ACCEPT_BUTTON_ID:
                // With no params or model the accept click does nothing. Bundle.getInt returns 0
                // for a missing key, so a missing "modifierId" takes the no-modifier path.
                if (params != null && model != null) {
                    int x = params.getInt("x");
                    int y = params.getInt("y");
                    int modifierId = params.getInt("modifierId");
                    int terrainId = model.getTerrainId();
                    // 0 is sent when the model has no special resource, as updateContent allows.
                    int specialResourceId = model.getSpecialResource() != null ? model.getSpecialResource().getId() : 0;
                    // A nonzero modifierId goes through foundCommercialPoint with a
                    // MessagePersonalMissionsCallback; 0 goes through
                    // foundCommercialPointNoModifier with a MessageMissionsLoaderCallback. Both
                    // callbacks get the controller, its listener and the same x and y.
                    if(modifierId != 0){
                        AsyncServiceFactory.getFoundOptionsService(new MessagePersonalMissionsCallback(
                                controller, controller.listener, x, y)).foundCommercialPoint(x, y, modifierId, terrainId, specialResourceId);
                    }else {
                        AsyncServiceFactory.getFoundOptionsService(new MessageMissionsLoaderCallback(
                                controller, controller.listener, x, y)).foundCommercialPointNoModifier(x, y, terrainId, specialResourceId);
                    }
                }
                break;
            case CANCEL_BUTTON_ID:
                // Cancel sends no request and only empties the view.
                showEmpty();
                break;
        }
    }

    @Override
    public final void updateContent() {
        Message[] messages = model.getMessages();
        if(model.hasErrors()) {
            // Only messages[0] is examined, even when several messages are present.
            Message m = messages[0];
            // Only type 3 errors stop rendering; the text is handed on through params, when present,
            // under "error_msg" before the view is emptied.
            if(m.getType() == 3) {
                String msgText = messages[0].getText();
                if (params != null) {
                    params.putString("error_msg", msgText);
                }
                showEmpty();
                return;
            }
        }

        // The special resource is optional; when it is null the name and description views are not
        // written and keep their current text.
        FoundCommersialPointEntity.SpecialResource specialResource = model.getSpecialResource();
        if(specialResource != null){
            String specialResourceName = specialResource.getName();
            specialTerrainName.setText(specialResourceName);

            String specialResourceDescription = specialResource.getDescription();
            specialTerrainDescription.setText(specialResourceDescription);
        }

        terrainDescription.setText(model.getTerrainType());

        // The adapter is rebuilt on every updateContent call from the model's terrain bonuses,
        // with an ActivityTerrainBonusProvider for this activity.
        ItemAdapter itemAdapter = new ItemAdapter<>(getActivity(),
                new ActivityTerrainBonusProvider(getActivity()), model.getTerrainBonuses());
        terrainBonusesList.setAdapter(itemAdapter);

        // The distance, travel time and foundation time rows share one child layout: a text view
        // with id label and one with id value; the two time rows also set the clock image on the
        // child with id icon.
        Integer distance = model.getDistance();
        String formattedDistance = NumberUtils.groupingFormat.format(distance);
        TextView distanceTitle = distanceLayout.findViewById(R.id.label);
        distanceTitle.setText(getActivity().getString(R.string.distance));
        TextView distanceTv = distanceLayout.findViewById(R.id.value);
        distanceTv.setText(formattedDistance);

        // Both durations go to formatDurationSeconds as seconds; travel time passes true as the
        // second argument and foundation time passes false, so the two can come out formatted
        // differently.
        int sentMissionTravelTime = model.getTravelTime();
        String travelTimeValue = AppUtils.formatDurationSeconds(sentMissionTravelTime, true);
        ImageView travelTimeIcon = travellingTimeLayout.findViewById(R.id.icon);
        travelTimeIcon.setBackgroundResource(R.drawable.img_clock_queue_bgr);
        TextView travelTimeTitle = travellingTimeLayout.findViewById(R.id.label);
        travelTimeTitle.setText(getActivity().getString(R.string.map_travell_time));
        TextView travelTime = travellingTimeLayout.findViewById(R.id.value);
        travelTime.setText(travelTimeValue);

        int foundationTime = model.getFoundationTime();
        String foundationTimeValue = AppUtils.formatDurationSeconds(foundationTime, false);
        ImageView clockIcon = foundationTimeLayout.findViewById(R.id.icon);
        clockIcon.setBackgroundResource(R.drawable.img_clock_queue_bgr);
        TextView foundationTimeTitle = foundationTimeLayout.findViewById(R.id.label);
        foundationTimeTitle.setText(getActivity().getString(R.string.map_foundation_time));
        TextView foundationTimeTv = foundationTimeLayout.findViewById(R.id.value);
        foundationTimeTv.setText(foundationTimeValue);

        // Required resources are optional; when absent, the four counts keep their current text.
        FoundCommersialPointEntity.RequiredResources requiredResources = model.getRequiredResources();
        if (requiredResources != null) {
            setResourceCount(R.id.wood_count, requiredResources.getWood());
            setResourceCount(R.id.stone_count, requiredResources.getStone());
            setResourceCount(R.id.iron_count, requiredResources.getIron());
            setResourceCount(R.id.gold_count, requiredResources.getGold());
        }
    }

    /**
     * Looks the count view up only inside resourcesLayout, so id must belong to a child of that
     * layout, and writes count through NumberUtils.formatAbbreviated.
     */
    public final void setResourceCount(int id, int count) {
        TextView cTV = resourcesLayout.findViewById(id);
        cTV.setText(NumberUtils.formatAbbreviated(count));
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

}
