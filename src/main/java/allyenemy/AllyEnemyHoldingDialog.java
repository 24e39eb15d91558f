/*
 * Shows a map holding's coordinates, distance, alliance, owner, points and any special resource,
 * and turns each user choice into one async service call. createButtons copies the available
 * actions from data and calls six add hooks in a fixed order. The base hooks add nothing except
 * the message button, so subclasses decide what appears. Buttons and clickable texts carry numeric
 * view ids, and onClick maps each id to a service call and then closes the dialog.
 */
package allyenemy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.service.callbacks5.AllianceHost;
import app.service.callbacks5.AllianceInviteCallback;
import app.service.callbacks5.AllianceMembersCallback;
import app.service.callbacks5.AttackResultCallback;
import app.service.callbacks5.DefaultServiceCallback;
import app.service.callbacks5.EspionageCallback;
import app.service.callbacks5.PrivateConversationCallback;
import app.service.callbacks5.TitledUserCallback;
import app.service.callbacks5.SetStandingCallback;

import app.dialog.GlobalMapDialog;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding.AllyEnemyService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.util2.WorldUtil;

/**
 * Generic over the holding entity and AllianceHost; data and controller come from GlobalMapDialog
 * and must be set before onContentCreated and createButtons run.
 */
public  class AllyEnemyHoldingDialog extends GlobalMapDialog<AllyEnemyHoldingsEntity, AllianceHost> {

    /**
     * The holding id is read from the "holdingId" argument and is sent as-is to the bookmark and
     * attack calls. Spying converts it to a number first.
     */
    public String holdingId;
    public int posX;
    public int posY;
    /**
     * Null until createButtons finds actions in data. Subclass hooks test for null, so without
     * actions they add nothing.
     */
    public AllyEnemyHoldingsEntity.AvailableActions availableActions;
    /**
     * The numeric holding type picks the attack bundle extras and the spy service method in
     * onClick.
     */
    public int holdingType;

    @Override
    public final void onContentCreated(View view) {
        applyContentPadding();
        // When data reports success the dialog closes right away, and none of the views below are
        // filled. Only otherwise are the position, id and type read from the arguments.
        if (data.isSuccess()) {
            dismiss();
            return;
        } else {
            Bundle args = getArguments();
            posX = args.getInt("x");
            posY = args.getInt("y");
            holdingId = args.getString("holdingId");
            holdingType = args.getInt("holdingType");
        }
        setTitleText(data.getHoldingName());
        ((TextView) view.findViewById(R.id.x)).setText(String.valueOf(posX));
        ((TextView) view.findViewById(R.id.y)).setText(String.valueOf(posY));
        ((TextView) view.findViewById(R.id.tvDistance)).setText(String.valueOf(data.getDistance()));

        String allianceName = data.getAllianceName();
        TextView allianceTV = (TextView) view.findViewById(R.id.tvAlliance);
        // A null or empty name shows a placeholder and keeps the view non-clickable with its
        // layout id, so onClick case 21 can never fire for it.
        if (allianceName == null || allianceName.length() == 0) {
            allianceTV.setText(getString(R.string.map_missing_alliance_name));
        } else {
            allianceTV.setText(allianceName);
            // Id 21 replaces the layout id so a tap reaches case 21 in onClick and opens the
            // alliance member list. After this the view can no longer be found by
            // R.id.tvAlliance.
            allianceTV.setId(21);
            ViewUtils.makeClickable(getActivity(), allianceTV, this, false);
        }

        String userName = data.getUserName();
        TextView userNameTV = (TextView) view.findViewById(R.id.tvName);
        if (userName == null || userName.length() == 0) {
            userNameTV.setText(getString(R.string.map_missing_alliance_name));
        } else {
            userNameTV.setText(userName);
            // Id 22 routes a tap to onClick case 22, which opens this user's profile. As with the
            // alliance view, lookups by R.id.tvName stop working after this.
            userNameTV.setId(22);
            ViewUtils.makeClickable(getActivity(), userNameTV, this, true);
        }

        Integer points = data.getPoints();
        // Formats with digit grouping; for example, 1234567 is shown with group separators such as
        // 1,234,567, depending on the format's locale.
        String formattedPoints = NumberUtils.groupingFormat.format(points);
        ((TextView) view.findViewById(R.id.points_txt)).setText(formattedPoints);

        TextView specialResourceNameTv = (TextView) view.findViewById(R.id.dialog_special_resource_name);
        TextView specialResourceDescriptionTv = (TextView) view.findViewById(R.id.dialog_special_resource_bonus);
        // Both special resource text views are shown or hidden together, so the layout never shows
        // a name without its bonus text.
        if (data.getSpecialResource() != null) {
            AllyEnemyHoldingsEntity.SpecialResource specialResource = data.getSpecialResource();
            specialResourceNameTv.setText(specialResource.getName());
            specialResourceDescriptionTv.setText(specialResource.getDescription());
            specialResourceNameTv.setVisibility(View.VISIBLE);
            specialResourceDescriptionTv.setVisibility(View.VISIBLE);
            showSpecialResource(specialResource.getSpecialResourceNameId());
        } else {
            specialResourceNameTv.setVisibility(View.GONE);
            specialResourceDescriptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public final Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title_txt", "");
        bundle.putInt("layout_r_id_scrollable", R.layout.view_map_ally_enemy_holding);
        return bundle;
    }

    @Override
    public final List<GlobalMapButton> createButtons() {
        // When the response has no actions, any earlier value is kept and is not cleared.
        if (data.getAvailableActions() != null) {
            availableActions = data.getAvailableActions();
        }
        // The call order below fixes the button order: attack, spy, message, bookmark, invite,
        // diplomacy.
        ArrayList<GlobalMapButton> result = new ArrayList();
        addAttackButton(result);
        addSpyButton(result);
        addMessageButton(result);
        addBookmarkButton(result);
        addInviteButton(result);
        addDiplomacyButton(result);

        return result;
    }

    /**
     * Empty hooks for subclasses to override; only the message hook adds a button by default, with
     * id 23.
     */
    public void addAttackButton(ArrayList result) { }
    public void addSpyButton(ArrayList result) { }
    public void addMessageButton(ArrayList result) {
            GlobalMapButton messageBtn = new GlobalMapButton(getActivity(), getString(R.string.dialog_send_message), this, 23);
            result.add(messageBtn);
    }
    public void addBookmarkButton(ArrayList result) { }
    public void addInviteButton(ArrayList result) { }
    public void addDiplomacyButton(ArrayList result) { }

    @Override
    public final void onClick(View view) {
        // The base class handles the click first. Ids not listed below fall to default and do
        // nothing more here.
        super.onClick(view);
        int id = view.getId();
        int userId = data.getUserId();
        int allianceId = data.getAllianceId();
        switch (id) {
            case 15:
                // Bookmarks the holding by id and coordinates, with results reported through the
                // controller's listener.
                AsyncServiceFactory.getTerrainService(new DefaultServiceCallback(controller, controller.listener))
                        .addBookmark(holdingId, posX, posY);
                dismiss();
                break;
            case 18: {
                Bundle bundle = new Bundle();
                bundle.putString("attack_target_id", holdingId);
                bundle.putInt("attack_type", holdingType);
                // Only types 3, 4 and 5 also send "attack_holding_type". For other types the
                // attack service gets only the target id and "attack_type".
                if (holdingType == 3 || holdingType == 5 || holdingType == 4) {
                    bundle.putInt("attack_holding_type", holdingType);
                }
                bundle.putBoolean("attack_from_global_map", true);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackResultCallback(bundle, controller.listener)).load();
                dismiss();
                break;
            }
            case 20: {
                // From a special holding only rally points and castles can be spied on from the map
                if (PelriRelV6App.isSpecialType(PelriRelV6App.currentType)
                        && holdingType != 22 && holdingType != 21) {
                    DialogFactory.createMessageDialog(R.string.spy_wrong_province_context_message)
                            .show(getFragmentManager(), "error_dialog");
                } else {
                    int holdingNumber = WorldUtil.toInt(holdingId);
                    String userName = data.getUserName();
                    Bundle bundle = new Bundle();
                    bundle.putInt("holdingType", holdingType);
                    bundle.putString("userName", userName);
                    bundle.putBoolean("attack_from_global_map", true);
                    SendSpiesAsyncService service = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                            new EspionageCallback(bundle, controller.listener));
                    // Types 1 and 2 are spied on by owner user id alone. Type 7 (NPC), 21 (rally
                    // point) and 22 (castle) use the holding number plus coordinates. Any other
                    // type sends the user id and the holding number.
                    if (holdingType == 1 || holdingType == 2) {
                        service.loadSendSpies(userId);
                    } else if (holdingType == 7) {
                        service.loadSendSpiesNPC(holdingNumber, posX, posY);
                    } else if (holdingType == 21) {
                        service.loadSendSpiesRallyPoint(holdingNumber, posX, posY);
                    } else if (holdingType == 22) {
                        service.loadSendSpiesCastle(holdingNumber, posX, posY);
                    } else {
                        service.loadSendSpies(userId, holdingNumber);
                    }
                }
                // Runs on both branches, so the dialog also closes after the error message is
                // shown.
                dismiss();
                break;
            }
            case 21:
                // Reached from the clickable alliance name, which was given id 21 in
                // onContentCreated. It loads the members of the holding's alliance.
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
                        new AllianceMembersCallback(allianceId, controller.listener)).loadMembers(allianceId);
                dismiss();
                break;
            case 22: {
                String userName = data.getUserName();
                // Reached from the clickable user name (id 22) and loads that user's profile. The
                // name is passed to the callback along with the id.
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new TitledUserCallback(userId, controller.listener, userName)).loadOtherProfile(userId);
                dismiss();
                break;
            }
            case 23: {
                String userName = data.getUserName();
                // Message button (id 23): opens a private thread with the holding's owner.
                AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                        new PrivateConversationCallback(userId, controller.listener, userName)).openPrivateMessageThread(userId, 1);
                dismiss();
                break;
            }
            case 28: {
                // Diplomacy button (id 28): loads the standing screen for the holding's alliance.
                AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class,
                        new SetStandingCallback(controller.listener)).load(allianceId);
                dismiss();
                break;
            }
            case 29: {
                // Invite button (id 29): sends an invitation to the holding's owner.
                AsyncServiceFactory.createAsyncService(AllyEnemyService.class,
                        new AllianceInviteCallback(controller, controller.listener)).sendInvitation(data.getUserId());
                dismiss();
                break;
            }
            default:
                break;
        }
    }
}
