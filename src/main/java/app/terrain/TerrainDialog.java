package app.terrain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapters.TerrainBonus;
import app.map2.FoundObjectDialog;
import mapactions.TerrainOwnerBase;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Map popup of an empty terrain tile (TerrainCallback's result): coordinates, distance, terrain
 * type, bonuses and special resource, with a found button (the found-object options of the tile,
 * FoundObjectDialog) when the tile offers found actions and a bookmark button when it may be
 * bookmarked.
 */
public class TerrainDialog extends TerrainDialogBase<TerrainEntity, TerrainOwnerBase> {
    /** Button ids, as the other map dialogs number them: 15 bookmark, 27 found. */
    public static final int BUTTON_BOOKMARK = 15;
    public static final int BUTTON_FOUND = 27;

    public int targetX;
    public int targetY;
    public String holdingId;

    @Override
    public final Bundle getExtras() {
        return getArguments();
    }

    @Override
    public final TerrainBonus[] getTerrainBonuses() {
        return data.getTerrainBonuses();
    }

    @Override
    public final String getTerrainDescription() {
        return data.getTerrainType();
    }

    @Override
    public final boolean hasSpecialResource() {
        return data.getSpecialResource() != null;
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
        ((TextView) contentView.findViewById(R.id.map_terrain_txt_v_x)).setText(String.valueOf(targetX));
        ((TextView) contentView.findViewById(R.id.map_terrain_txt_v_y)).setText(String.valueOf(targetY));
        TextView distanceLbl = (TextView) contentView.findViewById(R.id.map_terrain_txt_v_distance_lbl);
        distanceLbl.setText(getString(R.string.map_terrain_popup_distance_lbl));
        TextView distanceTxt = (TextView) contentView.findViewById(R.id.map_terrain_txt_v_distance);
        int distance = data.getDistance();
        // As on the holding popup, a distance of 0 hides the value and its label.
        if (distance == 0) {
            distanceTxt.setVisibility(View.INVISIBLE);
            distanceLbl.setVisibility(View.INVISIBLE);
        } else {
            distanceTxt.setText(NumberUtils.groupingFormat.format(Integer.valueOf(distance)));
        }
        super.onContentCreated(contentView);
    }

    @Override
    public final Bundle buildArguments() {
        return androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.map_terrain_popup_title, R.layout.dialog_map_terrain,
                "title_txt_id", "layout_r_id");
    }

    @Override
    public final List<GlobalMapButton> createButtons() {
        // TerrainCallback's bundle carries the tile: "x", "y" and "holdingId".
        Bundle args = getArguments();
        targetX = args.getInt("x");
        targetY = args.getInt("y");
        holdingId = args.getString("holdingId");
        List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>(2);
        TerrainEntity.FoundActionsItem[] foundActions = data.getFoundActions();
        if (foundActions != null && foundActions.length > 0) {
            buttons.add(new GlobalMapButton(getActivity(), getString(R.string.map_found), this, BUTTON_FOUND));
        }
        if (data.isCanAddBookmark()) {
            buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this,
                    BUTTON_BOOKMARK));
        }
        return buttons;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case BUTTON_FOUND:
                // The found-object options of the same tile, on the same entity and controller.
                FoundObjectDialog foundDialog = DialogFactory.instantiateWithData(FoundObjectDialog.class, data,
                        controller, getArguments(), null);
                foundDialog.show(getFragmentManager(), "found_object_dialog");
                dismiss();
                break;
            case BUTTON_BOOKMARK:
                final TerrainOwnerBase owner = controller;
                AsyncServiceFactory.getTerrainService(new AbstractAsyncServiceCallback(owner.listener) {
                    @Override
                    public <R extends Serializable> void onServiceResult(R result) {
                        // The reply goes to the map, as the other map dialogs' bookmarks do.
                        if (callback != null && owner.updateListener != null) {
                            owner.updateListener.onHoldingResult(null, result);
                        }
                    }
                }).addBookmark(holdingId, targetX, targetY);
                dismiss();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
