/*
 * Shows a map dialog for one of the player's own holdings. It fills the coordinates, distance and
 * title from the loaded entity, and serves terrain bonuses and special-resource details to the
 * base dialog. createButtons copies the target coordinates, holding id and holding type from the
 * arguments bundle into fields, and onClick later reads those fields, so a click only carries real
 * values after createButtons has run. The go-there button asks GlobalMapLoadService to switch to
 * the holding. The destroy button builds a destroy callback for the holding type and starts the
 * matching MyHoldingDialogService request.
 */
package app.map.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.TerrainBonus;
import app.terrain.TerrainDialogBase;
import destruction.ColonyDestroyCallback;
import destruction.CommercialDestroyCallback;
import destruction.DestroyPointsController;
import destruction.MilitaryDestroyCallback;
import destruction.VillageCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class MyHoldingDialog
        extends TerrainDialogBase<MyHoldingDialogEntity, DestroyPointsController>
{
    /**
     * terrainX and terrainY come from the entity in onContentCreated and are only displayed;
     * targetX and targetY come from the arguments in createButtons and are the coordinates sent
     * with destroy requests.
     */
    public int terrainX;
    public int terrainY;
    public int targetX;
    public int targetY;
    public String holdingId;
    public int holdingType;

    @Override
    public final Bundle getExtras() {
        return getArguments();
    }

    @Override
    public final String getTerrainDescription() {
        return "";
    }

    @Override
    public final boolean hasSpecialResource() {
        // The three special-resource getters below dereference getSpecialResource() without a
        // check, so they must only be called when this returns true.
        return data.getSpecialResource() != null;
    }

    @Override
    public final TerrainBonus[] getTerrainBonuses() {
        return data.getTerrainBonuses();
    }

    @Override
    public final String getSpecialResourceName() {
        return data.getSpecialResource().getName();
    }

    @Override
    public final int getSpecialResourceId() {
        return data.getSpecialResource().getSpecialResourceNameId();
    }

    @Override
    public final String getSpecialResourceDescription() {
        return data.getSpecialResource().getDescription();
    }

    @Override
    public final void onContentCreated(View contentView) {
        terrainX = data.getX();
        terrainY = data.getY();
        ((TextView) contentView.findViewById(R.id.map_terrain_txt_v_x)).setText(String.valueOf(terrainX));
        ((TextView) contentView.findViewById(R.id.map_terrain_txt_v_y)).setText(String.valueOf(terrainY));
        TextView distanceLbl = (TextView) contentView.findViewById(R.id.map_terrain_txt_v_distance_lbl);
        distanceLbl.setText(getString(R.string.map_terrain_popup_distance_lbl));
        TextView distanceTxt = (TextView) contentView.findViewById(R.id.map_terrain_txt_v_distance);
        int distance = data.getDistance();
        // A distance of 0 hides both the label and the value with INVISIBLE, so they keep their
        // space in the layout; any other value, such as 1500, is shown through the shared grouping
        // format.
        if (distance == 0) {
            distanceTxt.setVisibility(View.INVISIBLE);
            distanceLbl.setVisibility(View.INVISIBLE);
        } else {
            Integer distanceV = distance;
            distanceTxt.setText(NumberUtils.groupingFormat.format(distanceV));
        }
        View terrainDescriptinonLl = contentView.findViewById(R.id.terrain_description_layout);
        // The description block is hidden outright, which matches the empty text that
        // getTerrainDescription returns.
        terrainDescriptinonLl.setVisibility(View.GONE);
        // The title is the holding type and the holding number joined by one space, so type
        // "Colony" and number 2 give "Colony 2".
        String titleTxt = LocaleManager.format("%s %s", data.getHoldingType(), data.getHoldingNumber());
        setTitleText(titleTxt);
        // The base handling runs only after this dialog's own views and title have been set.
        super.onContentCreated(contentView);
    }

    @Override
    public final Bundle buildArguments() {
        // Packs the title string id and the layout id into a bundle under the keys title_txt_id
        // and layout_r_id.
        return androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.map_terrain_popup_title, R.layout.dialog_map_terrain,
                "title_txt_id", "layout_r_id");
    }

    @Override
    public final List<GlobalMapButton> createButtons() {
        Bundle args = getArguments();
        // Absent keys fall back to the Bundle defaults, 0 for the ints and null for holdingId; a
        // holdingType of 0 yields only the go-there button.
        targetX = args.getInt("x");
        targetY = args.getInt("y");
        holdingId = args.getString("holdingId");
        holdingType = args.getInt("holdingType");
        // Capacity 2 matches the largest number of buttons this method adds.
        List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>(2);
        GlobalMapButton button = new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_go_there_button),
                this, 19);
        buttons.add(button);
        // only colonies (3), commercial (4) and military (5) points can be destroyed
        if((holdingType == 3) || (holdingType == 5) ||
           (holdingType == 4)) {
            GlobalMapButton   button2 = new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button),
                                                            this, 26);
            buttons.add(button2);
        }
        return buttons;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // 26 is the destroy button, 19 the go-there button
        switch (id) {
            // Exactly one branch below matches for types 3, 4 and 5, and each passes the same
            // controller, listener, holding id and target coordinates to its callback; the dialog
            // is dismissed right after the request starts, without waiting for its result.
            case 26:

                if(holdingType == 3) {
                    ColonyDestroyCallback  destroy = new ColonyDestroyCallback(controller, controller.listener, holdingId, targetX, targetY);

                    AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, destroy).
                            loadDestroyColonyInfo(holdingId, targetX, targetY);
                }

                if(holdingType == 4) {
                    CommercialDestroyCallback  destroy = new CommercialDestroyCallback(controller, controller.listener, holdingId, targetX, targetY);

                    AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, destroy).
                            loadDestroyCommersialPointInfo(holdingId, targetX, targetY);
                }

                if(holdingType == 5) {
                    MilitaryDestroyCallback  destroy = new MilitaryDestroyCallback(controller, controller.listener, holdingId, targetX, targetY);

                    AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, destroy).
                            loadDestroyMillitaryPointInfo(holdingId, targetX, targetY);
                }
                dismiss();
                // Unlike the go-there case, the destroy case also hands the click to the base
                // class after dismissing.
                super.onClick(v);
                break;
            case 19:
                VillageCallback villageCallback = new VillageCallback(controller.listener);
                // Only the holding id is used here; the target coordinates read in createButtons
                // play no part in this request.
                AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class, villageCallback).switchToVillage(holdingId, 1);
                dismiss();
                break;
        }
    }
}
