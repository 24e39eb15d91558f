/*
 * Shows one alliance's profile as a stand-alone view and sends its button clicks to an
 * AlliancePresenter. The members list is opened with a "hide_tabs" flag. Each loadAllianceData
 * call recomputes membership and attack ability from the inherited allianceData, reads flags from
 * the bundle returned by k(), fills the text fields and then updates the buttons. A declare-war
 * click sets declareWarRequested before calling the presenter. The next load uses that flag and
 * the bundle's result code to open a confirmation dialog or show an error. Back and cancel lead to
 * the leaderboard when the view was opened from it.
 */
package org.pelrirel.android.seasons.alliances;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.api.model.entities.Alliance;
import org.pelrirel.api.model.entities.AllianceData;
import org.pelrirel.api.model.entities.VillageData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.alliance.AlliancePresenter;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class AllianceProfileViewNotTab extends BaseView {

    private TextView allianceMotto;
    private TextView descriptionView;
    private TextView warlordValue;
    private TextView membersValue;
    private TextView prosperityValue;
    private TextView warsWonValue;
    private TextView warsLostValue;
    private TextView conditionsValue;
    private TextView leaderBoardPosition;
    private TextView allianceName;
    /**
     * Set only when a declare-war click goes to the presenter, and cleared once loadAllianceData
     * has handled the result. While it is set, the bundle's declare-war code is read as the answer
     * to that click.
     */
    private boolean declareWarRequested;
    private Button declareWarButton;
    private Button membersButton;
    private Button joinAllianceButton;
    /**
     * Package-visible, so it can be set outside this class. When it is the only flag set, a
     * successful code finishes the view rather than asking for confirmation.
     */
    boolean declareWarResultPending;
    private boolean openedFromLeaderboard;
    /**
     * Recomputed on every load. When true, the declare-war and members buttons are GONE and the
     * join button is INVISIBLE.
     */
    private boolean isOwnAlliance;
    private boolean canAttack;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alliance_profile_view;
    }

    @Override
    protected void bindViews(final View view) {
        allianceName = (TextView) view.findViewById(R.id.alliance_name);
        allianceMotto = (TextView) view.findViewById(R.id.alliance_main_view_moto);
        descriptionView = (TextView) view.findViewById(R.id.description);
        warlordValue = (TextView) view.findViewById(R.id.warlord_value);
        membersValue = (TextView) view.findViewById(R.id.members_value);
        prosperityValue = (TextView) view.findViewById(R.id.prosperity_value);
        warsWonValue = (TextView) view.findViewById(R.id.wars_won_value);
        warsLostValue = (TextView) view.findViewById(R.id.wars_lost_value);
        conditionsValue = (TextView) view.findViewById(R.id.conditions_value);
        leaderBoardPosition = (TextView) view.findViewById(R.id.alliance_position_leader_boards);
        declareWarButton = (Button) view.findViewById(R.id.declare_war);
        declareWarButton.setOnClickListener(this);
        membersButton = (Button) view.findViewById(R.id.members_button);
        membersButton.setOnClickListener(this);
        joinAllianceButton = (Button) view.findViewById(R.id.join_alliance);
        joinAllianceButton.setOnClickListener(this);
    }

    public AlliancePresenter newPresenter() {
        return new AlliancePresenter();
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected void loadAllianceData() {
        isOwnAlliance = AllianceMemberUtil.isMember(SessionUtils.getUser(), (AllianceData) allianceData);
        canAttack = ((AllianceData)allianceData).isAttackable();
        final Bundle bundle = k();
        // The key is spelled "leatherboard", and any code that stores the flag must match that
        // spelling. An absent key reads as false.
        openedFromLeaderboard = bundle.getBoolean("opened_from_leatherboard");
        boolean closeView = bundle.getBoolean("alliance_close_view");
        String message = "";
        // A missing result keeps code 0 and an empty message, so no result dialog is shown.
        int code = 0;
        if (((AllianceData) allianceData).getResult() != null) {
            code = ((AllianceData) allianceData).getResult().getCode();
            message = ((AllianceData) allianceData).getResult().getMessage();
        }
        // There is no return after finishView(), so the steps below still run on the same data.
        if(closeView){
            finishView();
        }
        if (code != 0) {
            showResultDialog(b(R.string.result), message);
        }
        fillAllianceInfo();
        updateButtons();
        // after  declare war
        if (declareWarRequested || declareWarResultPending) {
            // An absent code reads as 0 and counts as success. After this view's own click,
            // success opens the confirmation; with only declareWarResultPending set, success
            // finishes the view. Any other code shows the bundle's message.
            boolean success = bundle.getInt("alliance_declare_war_code") == 0;
            if (success) {
                if (declareWarRequested) {
                    showConfirmWarDialog();
                } else{
                    finishView();
                }
            } else {
                showMessage(bundle.getString("alliance_declare_war_message"));
            }
            // Clearing both flags in every case stops a later reload from repeating the dialog or
            // the message.
            declareWarRequested = false;
            declareWarResultPending = false;
        }
    }

    /**
     * Does nothing when the alliance is null, leaving the earlier text in place. When the alliance
     * is present, getWarlord() must be non-null, because it is dereferenced directly.
     */
    private void fillAllianceInfo() {
        Alliance alliance = ((AllianceData) allianceData).getAlliance();
        if (alliance != null) {

            leaderBoardPosition.setText(String.valueOf(((AllianceData) allianceData).getRank()));
            allianceName.setText(alliance.getName());
            allianceMotto.setText(alliance.getMotto());
            descriptionView.setText(alliance.getDescription());
            warlordValue.setText(((AllianceData) allianceData).getWarlord().getName());
            // For example, 8 members and a maximum of 20 give "8/20".
            final String members = LocaleUtils.format("%s/%s", ((AllianceData) allianceData).getMembersCount(), ((AllianceData) allianceData).getMaxMembers());
            membersValue.setText(members);
            prosperityValue.setText(String.valueOf(alliance.getProsperity()));
            // Null war stats are shown as zero wins and zero losses.
            if (alliance.getWarStats() == null) {
                warsWonValue.setText(String.valueOf(0));
                warsLostValue.setText(String.valueOf(0));
            } else {
                warsWonValue.setText(String.valueOf(alliance.getWarStats().getWon()));
                warsLostValue.setText(String.valueOf(alliance.getWarStats().getLost()));
            }
            // The condition label is the title id that AlliancePosition gives for the alliance's
            // condition type.
            AlliancePosition position = AlliancePosition.fromValue(alliance.getConditionType());
            conditionsValue.setText(b(position.getTitleId()));
        }
    }

    /**
     * The members button goes last because its placement depends on the visibility just set for
     * the other two buttons.
     */
    private void updateButtons() {
        updateDeclareWarButton();
        updateJoinButton();
        updateMembersButton();
    }

    /**
     * Only VISIBLE counts when choosing a position, so an INVISIBLE join button with a GONE
     * declare-war button centres the members button. Only the rule opposite to the chosen one is
     * cleared before the new rule is added, and the params object is edited in place without a
     * setLayoutParams call.
     */
    private void updateMembersButton() {
        // own alliance
        if (isOwnAlliance) {
            membersButton.setVisibility(View.GONE);
        } else {
            membersButton.setVisibility(View.VISIBLE);
        }
        // centred when it is the only button shown
        final int position = declareWarButton.getVisibility() == View.VISIBLE || joinAllianceButton.getVisibility() == View.VISIBLE ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_IN_PARENT;
        ((RelativeLayout.LayoutParams) membersButton.getLayoutParams()).addRule(position == RelativeLayout.ALIGN_PARENT_RIGHT ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        ((RelativeLayout.LayoutParams) membersButton.getLayoutParams()).addRule(position);
    }

    private void updateDeclareWarButton() {
        // Shown for a non-member that can declare war or attack, unless status is 4. Both this
        // method and updateJoinButton unbox getStatus(), so it must be non-null.
        if (!isOwnAlliance && (((AllianceData) allianceData).canDeclareWar() || canAttack) && ((AllianceData) allianceData).getStatus() != 4) {
            declareWarButton.setVisibility(View.VISIBLE);
        } else {
            declareWarButton.setVisibility(View.GONE);
        }
        // When attack is possible the label switches to attack; the check above decides whether
        // the button shows.
        if (canAttack) {
            declareWarButton.setText(R.string.attack);
        } else {
            declareWarButton.setText(R.string.declare_war);
        }
    }

    /**
     * The join button is visible only for a non-member with status 0. Otherwise it is INVISIBLE,
     * so it still takes up its layout space.
     */
    private void updateJoinButton() {
        final Integer status = ((AllianceData) allianceData).getStatus();
        if (!isOwnAlliance) {
            if (status == 0) {
                joinAllianceButton.setVisibility(View.VISIBLE);
            } else {
                joinAllianceButton.setVisibility(View.INVISIBLE);
            }
        } else {
            joinAllianceButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        final Alliance alliance = ((AllianceData) allianceData).getAlliance();
        // A null alliance gives a null key.
        final String allianceKey = alliance != null ? alliance.getKey() : null;
        switch (v.getId()) {
            case R.id.declare_war:
                // When attack is possible, the attack runs straight away with no confirmation.
                // Otherwise the flag is set before the declare-war call so the next load knows the
                // result came from this click.
                if (canAttack) {
                    attackAlliance();
                } else {
                    declareWarRequested = true;
                    ((AlliancePresenter) presenter).declareWar(allianceKey, (AllianceData) allianceData);
                }
                break;
            case R.id.members_button:
                // The members view gets "hide_tabs" set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("hide_tabs",true);
                ((AlliancePresenter) presenter).showMembers((AllianceData) allianceData, bundle);
                break;
            case R.id.join_alliance:
                // With no key, a message is shown and loading is hidden, and the presenter is not
                // called.
                if (allianceKey == null) {
                    showMessage("NULL KEY");
                    hideLoading();
                    break;
                }
                ((AlliancePresenter) presenter).joinAlliance(allianceKey);
                // A non-null key implies a non-null alliance here. Join-pending is set true only
                // when no request is already pending and the condition type is not 3: type 1 with
                // nothing pending gives true, and type 3 gives false.
                boolean isTransferPowerEvent = ((AllianceData) allianceData).getAlliance().getConditionType() == 3;
                getHostActivity().setJoinPending(((AllianceData) allianceData).isRequestPending() || isTransferPowerEvent ? false : true);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the attack arguments from the host activity's user data, which must be a VillageData.
     * Here allianceKey is the int from that data's getAllianceId(), not the shown alliance's
     * String key. The presenter takes the values in a different order from their declaration.
     */
    private void attackAlliance() {
        VillageData villageData = (VillageData) getHostActivity().getUserData();
        final int villageType = villageData.getCurrentVillage().getType();
        final int allianceKey = villageData.getAllianceId();
        final int className = villageData.getUserClass().getId();
        final boolean isHQVillageUnderAttack = villageData.isHqVillageUnderAttack();
        final boolean isMassiveAttackHero = villageData.isMassiveAttackHero();
        ((AlliancePresenter) presenter).attack(className, villageType, allianceKey, isMassiveAttackHero, isHQVillageUnderAttack, villageData.getAttackFlag());
    }

    /**
     * The single-button dialog passes this view to NotTabResultListener for the button and to
     * NotTabResultDismissListener for dismissal.
     */
    private void showResultDialog(String title, String messageText) {
        final Dialog2 dialog = Dialog2.newInstance(DialogConstants.DialogType.ONE_BUTTON_DIALOG, title, messageText, b(R.string.ok), "", "", new NotTabResultListener(this));
        dialog.setDismissListener(new NotTabResultDismissListener(this));
        dialog.a(l().f(), "");
    }

    /**
     * The alliance must be non-null, because its name fills the message. The yes answer goes to
     * NotTabConfirmWarListener.
     */
    private void showConfirmWarDialog() {
        String message = LocaleUtils.format(a(R.string.alliance_confirm_war, ((AllianceData) allianceData).getAlliance().getName()));
        String title = b(R.string.war);
        Dialog2 dialog2 = Dialog2.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title, message, b(R.string.yes), "", b(R.string.no), new NotTabConfirmWarListener(this));
        dialog2.a(l().f(), "leave_alliance");
        ShapeDrawable shape = new ShapeDrawable();
        shape.setShape(new RectShape());
    }

    @Override
    protected String getTitle() {
        return b(R.string.alliance_profile);
    }

    @Override
    public void onBackPressed() {
        // When the view was opened from the leaderboard, back asks the presenter to open it again
        // instead of using the default behaviour.
        if (openedFromLeaderboard) {
            ((AlliancePresenter)presenter).openLeaderboard();
        } else super.onBackPressed();
    }

    @Override
    protected void onCancel() {
        // Cancel uses the same leaderboard check as back.
        if (openedFromLeaderboard) {
            ((AlliancePresenter)presenter).openLeaderboard();
        } else{
            super.onCancel();
        }
    }

}
