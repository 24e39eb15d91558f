/*
 * Global-map dialog for a world boss. It reads the target's coordinates and holding id from its
 * arguments, shows the boss's hit points or a dead-boss message, and builds its buttons from the
 * entity's available actions. Each button carries a numeric id that onClick switches on. The
 * matching case creates a service whose callback is tied to the presenter's listener, then
 * dismisses the dialog. The bookmark case uses the fields set in onContentCreated, so they hold 0
 * and null until that method has run.
 */
package app.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

import app.dialog.GlobalMapDialog;
import app.dialog3.AttackCallback;
import app.dialog3.PresenterForwardCallback;
import app.dialog3.ScoutingAttackCallback;
import app.dialog3.SendGreatPeopleCallback;
import app.dialog3.WorldBossPresenter;

public class WorldBossMapDialog
        extends GlobalMapDialog<WorldBossMapEntity, WorldBossPresenter> {
    /**
     * Target coordinates and holding id, copied from the arguments in onContentCreated and read by
     * the bookmark click.
     */
    public int targetX;
    public int targetY;
    public String holdingId;

    @Override
    public final void onContentCreated(View contentView) {
        applyContentPadding();

        // There is no null check, so the dialog must be given arguments. A missing x or y reads as
        // 0 and a missing holdingId as null.
        Bundle args = getArguments();
        targetX = args.getInt("x");
        targetY = args.getInt("y");
        holdingId = args.getString("holdingId");

        WorldBossMapEntity.Info hitPointsInfo = data.getHitPointsInfo();
        TextView hitPointsLabelView =
                (TextView) contentView.findViewById(R.id.world_boss_remaining_hit_points_str);

        // A null hit-points info is treated as a dead boss: the label shows the dead message and
        // the title row is hidden.
        if (hitPointsInfo != null) {
            String notAllowedMsg = data.getAttackNotAllowedMessage();
            // A not-allowed message, when present, replaces the hit-points caption, while the
            // value field still shows the remaining hit points.
            String label = (notAllowedMsg != null) ? notAllowedMsg : hitPointsInfo.getText();
            hitPointsLabelView.setText(label);

            String hitPointsValue = hitPointsInfo.getValue();
            ((TextView) contentView.findViewById(R.id.world_boss_remaining_hit_points))
                    .setText(hitPointsValue);
            setTitleText(data.getName());
        } else {
            hitPointsLabelView.setText(getString(R.string.attack_dead_world_boss_msg));
            View titleLayout = rootLayout.findViewById(R.id.title_layout);
            // INVISIBLE rather than GONE keeps the title row's space in the layout.
            titleLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final Bundle buildArguments() {
        Bundle args = new Bundle();
        // Title string and scrollable content layout for the dialog, given as resource ids.
        args.putInt("title_txt_id", R.string.world_boss_title);
        args.putInt("layout_r_id_scrollable", R.layout.world_boss_map_dialog);
        return args;
    }

    @Override
    public final List<GlobalMapButton> createButtons() {
        List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>();

        WorldBossMapEntity.Actions actions = data.getAvailableActions();
        // With no actions the dialog gets an empty button list.
        if (actions == null) {
            return buttons;
        }

        if (actions.isCanAttack()) {
            // The boss type picks one of three buttons. Type 3 gives scouting (id 20). Type 5
            // gives sending great people (id 47) under the same scouting label. Any other type
            // gives a plain attack (id 18).
            boolean isDragon = data.getType() == 3;
            if (isDragon) {
                buttons.add(
                        new GlobalMapButton(
                                getActivity(),
                                getString(R.string.command_center_scouting_send),
                                this,
                                20));
            } else if (data.getType() == 5) {
                buttons.add(
                        new GlobalMapButton(
                                getActivity(),
                                getString(R.string.command_center_scouting_send),
                                this,
                                47));
            } else {
                buttons.add(
                        new GlobalMapButton(
                                getActivity(),
                                getString(R.string.alliance_possesions_attack),
                                this,
                                18));
            }
        }

        // The bookmark button (id 15) is added independently of the attack buttons.
        if (actions.isCanAddBookmark()) {
            buttons.add(
                    new GlobalMapButton(
                            getActivity(),
                            getString(R.string.alliance_possesions_bookmark),
                            this,
                            15));
        }

        return buttons;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every view, including ids this switch ignores.
        super.onClick(v);

        // Button ids are the ones given in createButtons()
        switch (v.getId()) {
            case 15:
                {
                    WorldBossPresenter presenter = controller;
                    String targetHoldingId = holdingId;
                    int targetX = this.targetX;
                    int targetY = this.targetY;
                    // Bookmarks the stored holding and coordinates, with the reply forwarded to
                    // the presenter through PresenterForwardCallback.
                    AsyncServiceFactory.getTerrainService(
                                    new PresenterForwardCallback(presenter, presenter.listener))
                            .addBookmark(targetHoldingId, targetX, targetY);
                    dismiss();
                    break;
                }

            case 18:
                {
                    // The boss type is read once here and again for attack_boss_type. The holding
                    // type 9 is written to the bundle and read back for the service call, so the
                    // two always match.
                    int bossType = data.getType();
                    WorldBossPresenter presenter = controller;
                    Bundle attackArgs = new Bundle();
                    attackArgs.putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true);
                    attackArgs.putString("attack_target_id", holdingId);
                    attackArgs.putInt("attack_holding_type", 9);
                    attackArgs.putBoolean("attack_from_global_map", true);
                    attackArgs.putBoolean("turn_into_dormelix_attack_annex", true);
                    attackArgs.putInt("attack_type", 1);
                    attackArgs.putInt("attack_boss_type", data.getType());
                    // AttackCallback receives the whole attack bundle along with the service
                    // reply.
                    AttackAsyncService service =
                                    AsyncServiceFactory.createAsyncService(
                                            AttackAsyncService.class,
                                            new AttackCallback(attackArgs, presenter.listener));
                    service.loadWorldBossAttack(
                            bossType, attackArgs.getInt("attack_holding_type"));
                    dismiss();
                    break;
                }

            case 47:
                {
                    WorldBossAsyncService service =
                                    AsyncServiceFactory.createAsyncService(
                                            WorldBossAsyncService.class,
                                            new SendGreatPeopleCallback(
                                                    controller.listener));
                    // Passes only the fixed 9; the stored holding id and coordinates are not used.
                    service.loadSendGreatPeopleToEternalCastle(9);
                    dismiss();
                    break;
                }

            case 20:
                {
                    WorldBossAsyncService service =
                                    AsyncServiceFactory.createAsyncService(
                                            WorldBossAsyncService.class,
                                            new ScoutingAttackCallback(
                                                    controller.listener));
                    // As in case 47, only the fixed 9 is passed.
                    service.loadScoutingAttack(9);
                    dismiss();
                    break;
                }

            default:
                // Ids not created in createButtons get only the base class's handling.
                break;
        }
    }
}
