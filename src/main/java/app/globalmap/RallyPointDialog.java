/*
 * Shows a rally point's name, coordinates, distance and owning alliance, and offers buttons chosen
 * by ownership and by the entity's flags. onContentCreated stores the coordinates and holdingId
 * that the action requests use, and turns the alliance name into a link with id 21. onClick maps
 * each button id to an async service call, passes a callback tied to controller.listener, and
 * closes the dialog afterwards. Member candidates see the donate and go-there buttons locked, and
 * clicking them shows a lock dialog instead of sending a request.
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
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.DonateArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.RallyPointsService;
import org.pelrirel.android.v6.util.ViewUtils;

import app.util2.WorldUtil;

import ui.AttackOverviewCallback;
import ui.AllianceMembersScreenCallback;
import ui.DestroyRallyPointCallback;
import ui.DonateArmyScreenCallback;
import ui.OwnerForwardingCallback;
import ui.SendSpiesOverviewCallback;
import ui.ServiceController;
import ui.VillageScreenCallback;

/*
 * Dialog for displaying a rally point and its owning alliance on the global map.
 * Displays buttons depending on available actions.
 */
public class RallyPointDialog extends GlobalMapDialog
        <RallyPointEntity, ServiceController> {
    /**
     * Coordinates and holding id from the arguments; holdingId is the target of the attack, spy,
     * bookmark, donate, destroy and go-there requests.
     */
    public int posX;
    public int posY;
    public String holdingId;

    @Override
    public final void onContentCreated(View content) {
        Bundle arguments = getArguments();
        posX = arguments.getInt("x");
        posY = arguments.getInt("y");
        holdingId = arguments.getString("holdingId");

        setTitleText(data.getName());

        TextView positionXText = content.findViewById(R.id.x);
        positionXText.setText(String.valueOf(posX));
        TextView positionYText = content.findViewById(R.id.y);
        positionYText.setText(String.valueOf(posY));
        TextView distance = content.findViewById(R.id.tvDistance);
        distance.setText(String.valueOf(data.getDistance()));
        // The user name row is hidden; the alliance row shows the owning alliance.
        content.findViewById(R.id.user_name).setVisibility(View.GONE);

        String allianceName = data.getAllianceName();
        TextView ownerName = content.findViewById(R.id.tvAlliance);
        ownerName.setText(allianceName);
        // the owner text acts as a button handled in onClick
        ownerName.setId(21);
        // With id 21, a tap on the name reaches onClick, which loads the members of
        // data.getAllianceId().
        ViewUtils.makeClickable(getActivity(), ownerName, this, false);
        applyContentPadding();
    }

   @Override
    public final Bundle buildArguments() {
        Bundle args = new Bundle();
        // The title is left empty here and set from the rally point's name in onContentCreated.
        args.putString("title_txt", "");
        args.putInt("layout_r_id_scrollable", R.layout.view_map_rally_point_dialog);
        return args;
    }

    /**
     * Own rally points get donate, go there and destroy buttons, others attack and spy;
     * the bookmark button depends on the available actions.
     *
     * @return - list of buttons.
     */
    @Override
    public final List<GlobalMapButton> createButtons() {
        List<GlobalMapButton> buttons = new ArrayList<>();

        // Member candidates still get the own-rally-point buttons, shown locked; onClick checks
        // the same flag again.
        boolean isMemberCandidate = data.isMemberCandidate();

        // Own rally points get donate only when allowed, go-there always, and destroy only when
        // allowed; foreign ones get attack and spy according to their flags.
        if (data.isOwn()) {
            if (data.getCanDonate()) {
                GlobalMapButton donateButton = new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_donate_army), this, 17);
                donateButton.setLocked(isMemberCandidate);
                buttons.add(donateButton);
            }
            GlobalMapButton goThereButton = new GlobalMapButton(getActivity(), getString(R.string.go_there), this, 19);
            goThereButton.setLocked(isMemberCandidate);
            buttons.add(goThereButton);


            if (data.getCanDestroy()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button), this, 26));

            }
        } else {

            if (data.getCanAttack()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), this, 18));
            }
            if (data.getCanSpy()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_spy), this, 20));
            }
        }
        // The bookmark button applies to own and foreign rally points alike.
        if (data.getCanAddBookmark()) {
            buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this, 15));
        }

        return buttons;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        int actionType = v.getId();

        switch (actionType) {
            case 18:
                final Bundle attackBundle = new Bundle();
                // Holding type 21 with holdingId targets the rally point; spying uses the same
                // holding type.
                attackBundle.putInt("attack_holding_type", 21);
                attackBundle.putString("attack_target_id", holdingId);
                attackBundle.putBoolean("attack_from_global_map", true);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackOverviewCallback(attackBundle, controller.listener)).load();
                dismiss();
                break;
            case 20:
                // The spy request needs the numeric id, which WorldUtil converts from holdingId.
                final int rallyPointId = WorldUtil.toInt(holdingId);
                final Bundle spyBundle = new Bundle();
                spyBundle.putInt("holdingType", 21);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                        new SendSpiesOverviewCallback(spyBundle, controller.listener))
                        .loadSendSpiesRallyPoint(rallyPointId, posX, posY);
                dismiss();
                break;
            case 15:
                AsyncServiceFactory.getTerrainService(new OwnerForwardingCallback(controller, controller.listener))
                        .addBookmark(holdingId, posX, posY);
                dismiss();
                break;
            case 17:
                // The dialog closes in both branches, after either the lock dialog is shown or the
                // donation screen is requested.
                if (data.isMemberCandidate()) {
                    DialogFactory.createWithMessage(DialogScreen.DialogType.SIMPLE_FEATURE_LOCK, getString(R.string.alliance_not_full_member), null)
                            .show(getFragmentManager(), "lock_dialog");
                } else {
                    final String requestId = holdingId;
                    final Bundle donateArmyScreenBundle = new Bundle();
                    // The donate screen receives the distance and the holding id in its bundle,
                    // and the service is loaded with the same id.
                    donateArmyScreenBundle.putInt("distance", this.data.getDistance());
                    donateArmyScreenBundle.putString("holdingId", String.valueOf(this.holdingId));
                    AsyncServiceFactory.createAsyncService(DonateArmyAsyncService.class, new DonateArmyScreenCallback(donateArmyScreenBundle,
                    controller.listener))
                            .load(requestId);
                }
                dismiss();
                break;
            case 26:
                // Requests the destroy dialog data for this rally point's holdingId.
                AsyncServiceFactory.createAsyncService(RallyPointsService.class
                , new DestroyRallyPointCallback(controller, controller.listener))
                        .loadDestroyDialog(holdingId);
                dismiss();
                break;
            case 19:
                if (data.isMemberCandidate()) {
                    DialogFactory.createWithMessage(DialogScreen.DialogType.SIMPLE_FEATURE_LOCK, getString(R.string.alliance_not_full_member), null)
                            .show(getFragmentManager(), "lock_dialog");
                } else {
                    final String gatheringPlaceId = holdingId;
                    // Switches the map to the rally point, identified by its holding id.
                    AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class, new VillageScreenCallback(controller.listener))
                            .switchToVillage(gatheringPlaceId, 2);
                }
                dismiss();
                break;

            case 21:
                // Reached from the alliance name link, not from a button; loads the members of the
                // owning alliance.
                final int requestAllianceId = data.getAllianceId();
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
                        new AllianceMembersScreenCallback(requestAllianceId, controller.listener))
                        .loadMembers(requestAllianceId);
                dismiss();
                break;
            // Any other id leaves the dialog open.
            default:
                break;
        }
    }
}
