/*
 * Shows a neutral province's coordinates, distance, level and army size, and turns the province's
 * available actions into buttons whose ids are action codes. createButtons must run before
 * onClick, because it stores the annex and vassal flags that onClick checks. Each action starts an
 * async service with a callback tied to controller.listener and then closes the dialog. Attack and
 * turn-into-vassal share the target bundle from buildAttackBundle, and attack overrides its attack
 * type.
 */
package app.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.GlobalMapDialog;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.found.FoundOptionsService;
import org.pelrirel.android.v6.util.LocaleManager;

import app.util2.WorldUtil;

import ui.AnnexCallback;
import ui.AttackReportCallback;
import ui.PresenterController;
import ui.SendSpiesScreenCallback;
import ui.TargetForwardingCallback;

/**
 * Dialog for a neutral (NPC) province on the global map.
 */

public class NpcDialog extends GlobalMapDialog<NpcEntity, PresenterController> {

    /**
     * Coordinates and ids copied from the dialog arguments in onContentCreated; onClick uses them
     * for its requests.
     */
    public int posX;
    public int posY;
    public String subId;
    public String holdingId;
    /**
     * Set only in createButtons; both stay false when the province has no available actions, so
     * those clicks show an error instead.
     */
    public boolean canAnnex;
    public boolean canMakeVassal;

    @Override
    public final void onContentCreated(View content) {
        applyContentPadding();

        // The arguments are expected to carry x, y, subId and holdingId; a missing int key reads
        // as 0.
        Bundle args = getArguments();
        posX = args.getInt("x");
        posY = args.getInt("y");
        subId = args.getString("subId");
        holdingId = args.getString("holdingId");
        // The layout is the rally point one; its name and alliance fields are relabeled below to
        // show level and total army.
        TextView positionXText = content.findViewById(R.id.x);
        TextView positionYText = content.findViewById(R.id.y);
        TextView distance = content.findViewById(R.id.tvDistance);
        TextView level = content.findViewById(R.id.tvName);
        TextView totalArmy = content.findViewById(R.id.tvAlliance);
        TextView level_text = content.findViewById(R.id.user_name);
        TextView totalArmy_text = content.findViewById(R.id.allince);

        level_text.setText(getString(R.string.level));
        totalArmy_text.setText(getString(R.string.command_center_deployment_total_army));
        positionXText.setText(String.valueOf(posX));
        positionYText.setText(String.valueOf(posY));
        distance.setText(String.valueOf(data.getDistance()));
        level.setText(String.valueOf(data.getLevel()));
        totalArmy.setText(String.valueOf(data.getTotalArmyCount()));

        // The title is the localized format string filled with the NPC id.
        final int npcId = data.getId();
        String format = getString(R.string.npc_dialog_title);
        String title = LocaleManager.format(format, npcId);
        setTitleText(title);
    }

    @Override
    public final Bundle buildArguments() {
        Bundle args = new Bundle();
        // Supplies the title string id and the scrollable layout to the base dialog.
        args.putInt("title_txt_id", R.string.neutral_province);
        args.putInt("layout_r_id_scrollable", R.layout.view_map_rally_point_dialog);
        return args;
    }

    /**
     * Annex and vassal buttons are always shown; attack, spy and bookmark
     * depend on the available actions of the province.
     *
     * @return - list of buttons.
     */
    @Override
    public final List<GlobalMapButton> createButtons() {
        List<GlobalMapButton> buttons = new ArrayList<>();

        // Button ids are action codes (24 annex, 25 turn into vassal, 18 attack, 20 spy, 15
        // bookmark); onClick switches on the same numbers.
        buttons.add(new GlobalMapButton(getActivity(), getString(R.string.annex), this, 24));
        buttons.add(new GlobalMapButton(getActivity(), getString(R.string.turn_into_dormelix), this, 25));
        NpcEntity.AvailableActions availableActions = data.getAvailableActions();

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

            canAnnex = availableActions.getCanAnnex();
            canMakeVassal = availableActions.getCanTurnIntoVassal();
        }

        return buttons;
    }

    @Override
    public final void onClick(View v) {
        // The base handler runs first; the clicked view's id then selects the action.
        super.onClick(v);
        int actionType = v.getId();

        switch (actionType) {
            case 18:
                final Bundle attackBundle = buildAttackBundle();
                // Starts from the vassal target bundle; putInt replaces its attack_type 3 with 1,
                // and the exclusive flag and the NPC marker are added.
                attackBundle.putBoolean("is_exclusive", data.isExclusive());
                attackBundle.putBoolean("attack_from_global_map_on_npc", true);
                attackBundle.putInt("attack_type", 1);

                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackReportCallback(attackBundle, controller.listener))
                        .load();
                dismiss();
                break;
            case 20:
                // subId is converted to the numeric NPC type for the spy request; holding type 7
                // matches the one used for attacks.
                final int npcTypeId = WorldUtil.toInt(subId);
                final Bundle spyBundle = new Bundle();
                spyBundle.putInt("holdingType", 7);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesScreenCallback(spyBundle, controller.listener))
                        .loadSendSpiesNPC(npcTypeId, posX, posY);
                dismiss();
                break;
            case 24:
                // Without permission the dialog stays open and shows an error; with it, annex data
                // for the coordinates is loaded and the dialog closes.
                if (canAnnex) {
                    AnnexCallback annexCallback = new AnnexCallback(controller, controller.listener, subId, posX, posY);
                    AsyncServiceFactory.createAsyncService(FoundOptionsService.class, annexCallback)
                            .loadAnnexInformation(posX, posY, false);
                    dismiss();
                } else {
                    DialogFactory.createErrorWithMessageId(R.string.map_disabled_action_annex)
                            .show(getFragmentManager(), "error_dialog");
                }
                break;
            case 25:
                // Turning into a vassal is sent as an attack with the unmodified bundle, that is
                // attack_type 3 plus the turn_into_dormelix_attack_annex flag.
                if (canMakeVassal) {
                    final Bundle attackData = buildAttackBundle();
                    AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackReportCallback(attackData, controller.listener  ))
                            .load();
                    dismiss();
                } else {
                    DialogFactory.createErrorWithMessageId(R.string.map_disabled_action_make_dormelix)
                            .show(getFragmentManager(), "error_dialog");
                }
                break;
            case 15:
                // Bookmarks use holdingId, not subId, as the target.
                AsyncServiceFactory.getTerrainService(new TargetForwardingCallback(controller, controller.listener))
                        .addBookmark(holdingId, posX, posY);
                dismiss();
                break;
        }
    }

    /**
     * Builds the target bundle for holding type 7 with subId as the target; each call returns a
     * new Bundle, so the changes made for plain attacks do not carry over into the vassal request.
     */
    public final Bundle buildAttackBundle() {
        final Bundle args = new Bundle();

        args.putString("attack_target_id", subId);
        args.putInt("attack_holding_type", 7);
        args.putBoolean("attack_from_global_map", true);
        args.putBoolean("turn_into_dormelix_attack_annex", true);
        args.putInt("attack_type", 3);

        return args;
    }
}
