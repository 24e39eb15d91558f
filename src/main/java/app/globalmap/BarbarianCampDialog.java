/*
 * Shows a global-map dialog for a barbarian camp: its coordinates, distance, camp type, level,
 * army size and optional nomad type, plus attack, spy and bookmark buttons gated by the camp's
 * available actions. onContentCreated reads the position, subId and holdingId from the arguments
 * into fields. onClick then uses those fields to start the matching asynchronous service, and
 * dismisses the dialog after each handled action.
 */
package app.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.GlobalMapDialog;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import ui.AttackCallback;
import ui.DelegateResultCallback;
import ui.MapController;
import ui.SendSpiesCallback;

import app.util2.WorldUtil;

public class BarbarianCampDialog extends GlobalMapDialog<BarbarianCampEntity, MapController> {
    public int posX;
    public int posY;
    /**
     * subId identifies the camp for attack and spying, while holdingId is used only for bookmarks.
     */
    public String subId;
    public String holdingId;

    @Override
    public final Bundle buildArguments() {
        // Supplies the title string resource and the scrollable body layout under their argument
        // keys.
        return androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.barbaric_camp,
                R.layout.view_map_barbaric_camp_dialog, "title_txt_id", "layout_r_id_scrollable");
    }

    @Override
    public final List<GlobalMapButton> createButtons() {
        final List<GlobalMapButton> buttons = new ArrayList<>();

        BarbarianCampEntity.AvailableActions availableActions = data.getAvailableActions();

        // When the entity carries no action set, the dialog has no buttons at all.
        if (availableActions != null) {
            if (availableActions.getCanAttack()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), this, 18));
            }
            if (availableActions.getCanSpy()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_spy), this, 20));
            }
            if (availableActions.getCanAddBookmark()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this, 15));
            }
        }

        return buttons;

    }

    @Override
    public final void onContentCreated(View view) {
        applyContentPadding();

        final Bundle arguments = getArguments();
        posX = arguments.getInt("x");
        posY = arguments.getInt("y");
        subId = arguments.getString("subId");
        holdingId = arguments.getString("holdingId");

        TextView tvX = (TextView) view.findViewById(R.id.barbaric_x_cords);
        tvX.setText(String.valueOf(posX));
        TextView tvY = (TextView) view.findViewById(R.id.barbaric_y_cords);
        tvY.setText(String.valueOf(posY));
        TextView distance = (TextView) view.findViewById(R.id.barbaric_camp_distance);
        distance.setText(String.valueOf(data.getDistance()));
        TextView campType = (TextView) view.findViewById(R.id.barbaric_camp_type);
        if (data.getType() != null) {
        	// The type string must be numeric, because Integer.parseInt throws otherwise. It
        	// selects both the displayed camp name and its text colour.
        	int typeOfCamp = Integer.parseInt(data.getType());
        	String nomadCampName = ViewUtils.getNomadCampName(typeOfCamp, getActivity());
        	int nomadCampColor = ViewUtils.getNomadCampColor(typeOfCamp, getActivity());
        	campType.setTextColor(nomadCampColor);
          campType.setText(nomadCampName);
        }
        
        TextView tvBarbaricCampRelation = (TextView) view.findViewById(R.id.barbaric_camp_relation);
        TextView level = (TextView) view.findViewById(R.id.barbaric_camp_level);
        level.setText(data.getLevel());
        TextView army = (TextView) view.findViewById(R.id.barbaric_camp_army);
        Integer totalArmyCount = data.getTotalArmyCount();
		// The total army count is shown with digit grouping rather than as a raw number.
		String groupingFormat = NumberUtils.groupingFormat.format(totalArmyCount);
		army.setText(groupingFormat);//showing the grouping format
		
		
		String typeText = data.getNomadCampTypeName();
		// The nomad-type row becomes visible only when the entity supplies a type name.
		if(typeText != null) {
			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.jolly_camp_outer_layout);
			TextView tvJolly=(TextView) view.findViewById(R.id.jolly_camp_str);
			tvJolly.setText(typeText);
			layout.setVisibility(View.VISIBLE);
		}
		
		// The title embeds the camp's nomad id in the localized camp-name pattern, replacing the
		// title set in the arguments.
		setTitleText(LocaleManager.format(getString(R.string.barbaric_camp_name), data.getNomadCampId()));
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case 18: {
                // Camp attacks target subId with holding type 8 and carry flags that mark the
                // attack as launched from the global map against a barbarian camp.
                Bundle bundle = new Bundle();
                bundle.putString("attack_target_id", subId);
                bundle.putInt("attack_holding_type", 8);
                bundle.putBoolean("attack_from_global_map", true);
                bundle.putBoolean("turn_into_dormelix_attack_annex", true);
                bundle.putInt("attack_type", 3);
                bundle.putBoolean("attack_from_global_map_on_barbaric_camp", true);
                bundle.putInt("attack_type", 2);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackCallback(bundle, controller.listener)).load();
                dismiss();
                break;
            }
            case 20: {
                // subId is converted to a numeric camp id, which is used both in the callback
                // bundle and in the spy request.
                int campId = WorldUtil.parseInt(subId);
                Bundle bundle = new Bundle();
                bundle.putInt("holdingType", 8);
                bundle.putInt("holdingId", campId);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCallback(bundle, controller.listener))
                        .loadSendSpiesBarbarianCamp(campId);
                dismiss();
                break;
            }
            case 15:
                // The bookmark uses holdingId and the stored coordinates, not subId.
                AsyncServiceFactory.getTerrainService(new DelegateResultCallback(controller, controller.listener)).addBookmark(holdingId, posX, posY);
                dismiss();
                break;
            default:
                break;
        }
    }

}
