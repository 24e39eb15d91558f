/*
 * Shows a map dialog for a holding still under construction: its coordinates from the arguments,
 * its distance from the loaded entity, and an info text. onContentCreated copies the holding id,
 * coordinates and type from the arguments into fields, so they are set before the single destroy
 * button can be clicked. The arguments also ask the base dialog for a neutral button labelled with
 * the destroy string. onClick dispatches the destroy request by holding type in the same way as
 * MyHoldingDialog.
 */
package app.map.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.GlobalMapDialog;
import destruction.ColonyDestroyCallback;
import destruction.CommercialDestroyCallback;
import destruction.DestroyPointsController;
import destruction.MilitaryDestroyCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;
import org.pelrirel.android.v6.util.NumberUtils;

public class UnderConstructionDialog
        extends GlobalMapDialog<UnderConstructionEntity, DestroyPointsController>
{
    public String holdingId;
    public int targetX;
    public int targetY;
    public int holdingType;

    @Override
    public final void onContentCreated(View contentView) {
        Bundle args = getArguments();
        holdingId = args.getString("holdingId");
        targetX = args.getInt("x");
        targetY = args.getInt("y");
        // Missing keys give 0 or null; with a holdingType outside 3 to 5, a destroy click starts
        // no request but still dismisses the dialog.
        holdingType = args.getInt("holdingType");
        applyContentPadding();

        ((TextView) contentView.findViewById(R.id.map_terrain_txt_v_x)).setText(String.valueOf(targetX));
        ((TextView) contentView.findViewById(R.id.map_terrain_txt_v_y)).setText(String.valueOf(targetY));
        TextView distanceTxt = (TextView) contentView.findViewById(R.id.map_terrain_txt_v_distance);
        // The distance is always shown, including 0, and is boxed before being passed to the
        // shared grouping format.
        Integer distanceV = data.getDistance();
        distanceTxt.setText(NumberUtils.groupingFormat.format(distanceV));
        TextView infoTxt = (TextView) contentView.findViewById(R.id.map_under_construction_info);
        // The info line shows the server text as is, with no type prefix.
        infoTxt.setText(data.getInfo());
    }

    @Override
    public final Bundle buildArguments() {
        Bundle arguments = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.map_under_construction_title,
                R.layout.dialog_map_under_construction, "title_txt_id", "layout_r_id");
        // The neutral_btn flag and its text id are added on top of the title and layout ids from
        // the shared helper.
        arguments.putBoolean("neutral_btn", true);
        arguments.putInt("neutral_btn_txt_id", R.string.map_destroy);
        return arguments;
    }

    @Override
    public final List<GlobalMapButton> createButtons() {
        List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>();
        GlobalMapButton button = new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button),
                this, 26);
        buttons.add(button);
        return buttons;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // 26 is the destroy button
        switch (id) {
            case 26:

                // At most one of the three type checks matches, and each sends the stored id and
                // coordinates to its service.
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
        }
        // The switch has no break and no other case, so the base click handling runs for every
        // view id, after the dismiss when the destroy button was pressed.
        super.onClick(v);
    }
}
