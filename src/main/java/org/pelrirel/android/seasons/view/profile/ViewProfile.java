/*
 * Shows an AllianceMember profile read-only, with buttons to open the member's alliance, message
 * them, or invite them. initUI binds the widgets and registers this as the click listener of four
 * buttons. updateUI decides from the arguments and the entity which buttons are visible or
 * enabled, then calls updateMemberInfo to fill in the stats. onClick shows loading and passes each
 * handled button's action to the ChangeAccountNameController that createPresenter builds.
 */
package org.pelrirel.android.seasons.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.common.model.entity.AllianceMember;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.alliances.AllianceMemberUtil;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ChangeAccountNameController;
import org.pelrirel.android.seasons.util.FlagResolver;
import org.pelrirel.android.seasons.view.BaseView;

public class ViewProfile extends BaseView {

    private Button firstButton;
    private Button secondButton;
    private Button sendMsgButton;
    private TextView leaderBoardsPosition;
    private TextView positionAlliance;
    private TextView allianceName;
    private TextView prosperityValue;
    private TextView militaryScoreValue;
    private TextView populationValue;
    private TextView genderValue;
    private ImageView flagImage;
    private TextView attackVictoriesValue;
    private TextView defendVictoriesValue;
    private ImageView avatarImage;
    private TextView descView;
    /**
     * Refreshed from getArguments every time updateUI runs.
     */
    private Bundle viewArguments;
    private Button sendInviteButton;
    /**
     * Made visible only when the member is invitable but their alliance is full.
     */
    private TextView allianceFullWarning;

    @Override
    public BasePresenter createPresenter() {
        return createController();
    }

    public ChangeAccountNameController createController() {
        return new ChangeAccountNameController();
    }

    /**
     * This view always offers a back button.
     */
    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_alliance_member;
    }

    @Override
    protected void initUI(View view) {
        firstButton = (Button) view.findViewById(R.id.alliance_member_first_button);
        firstButton.setOnClickListener(this);
        secondButton = (Button) view.findViewById(R.id.alliance_member_second_button);
        secondButton.setOnClickListener(this);
        sendMsgButton = (Button) view.findViewById(R.id.alliance_member_send_msg_btn);
        sendMsgButton.setOnClickListener(this);
        sendInviteButton = (Button) view.findViewById(R.id.alliance_member_send_invite_btn);
        sendInviteButton.setOnClickListener(this);
        positionAlliance = (TextView) view.findViewById(R.id.member_position_alliance);
        allianceName = (TextView) view.findViewById(R.id.member_alliance_name);
        prosperityValue = (TextView) view.findViewById(R.id.member_prosperity_alliance_value);
        militaryScoreValue = (TextView) view.findViewById(R.id.member_military_score_alliance_value);
        populationValue = (TextView) view.findViewById(R.id.member_population_alliance_value);
        defendVictoriesValue = (TextView) view.findViewById(R.id.member_defend_victories_value);
        attackVictoriesValue = (TextView) view.findViewById(R.id.member_attack_victories_value);
        avatarImage = (ImageView) view.findViewById(R.id.alliance_avatar_btn);
        descView = (TextView) view.findViewById(R.id.member_view_desc);
        genderValue = (TextView) view.findViewById(R.id.member_gender_value);
        flagImage = (ImageView) view.findViewById(R.id.flag_profile);
        allianceFullWarning = (TextView) view.findViewById(R.id.alliance_full_warning);
        leaderBoardsPosition = (TextView) view.findViewById(R.id.member_position_leader_boards);
    }

    @Override
    protected void updateUI() {
        viewArguments = getArguments();

        // The second button is always hidden here; its id has no case in onClick.
        secondButton.setVisibility(View.GONE);


        // Hide buttons if our name is clicked
        if (viewArguments.getBoolean("alliane_is_it_me")) {
            sendMsgButton.setVisibility(View.GONE);
            sendInviteButton.setVisibility(View.GONE);
        } else {
            // For another player, the message button is always shown, and the invite button only
            // when canSendInvite allows it.
            sendMsgButton.setVisibility(View.VISIBLE);
            if (((AllianceMember) entity).canSendInvite()) {
                sendInviteButton.setVisibility(View.VISIBLE);
                boolean isSuccess = viewArguments.getBoolean("is_success");
                // Not invitable: disabled with no warning. Invitable but alliance full: disabled
                // and the warning shown. is_success then disables it as well. For example,
                // invitable, not full and is_success false leaves it enabled.
                if (!((AllianceMember) entity).isInvitable()) {
                    sendInviteButton.setEnabled(false);
                } else if(((AllianceMember) entity).isAllianceFull()){
                    sendInviteButton.setEnabled(false);
                    allianceFullWarning.setVisibility(View.VISIBLE);
                }
                if (isSuccess) {
                    sendInviteButton.setEnabled(false);
                }
            } else {
                sendInviteButton.setVisibility(View.GONE);
            }
        }

        // Read again and applied outside the branches above, so a success flag disables the invite
        // button even on the player's own profile, where it is hidden.
        boolean isSuccess = viewArguments.getBoolean("is_success");

        if (entity != null) {
            updateMemberInfo();
            // A non-empty alliance name turns the first button into go to alliance; otherwise the
            // first button is hidden.
            if (((AllianceMember) entity).getAllianceName() != null && !((AllianceMember) entity).getAllianceName().equals("")) {
                firstButton.setText(R.string.go_to_alliance);
                firstButton.setOnClickListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendMsgButton.getLayoutParams();
                // Sets the top margin to the dp10 dimension; the left, right and bottom margins
                // are overwritten with 0.
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0);
                sendMsgButton.setLayoutParams(params);
            } else {
                firstButton.setVisibility(View.GONE);
            }
        }
        if(isSuccess){
            sendInviteButton.setEnabled(false);
        }
    }

    @Override
    protected String getViewTitle() {
        // The screen title is the member's username.
        String userName = ((AllianceMember) entity).getUserName();
        return userName;
    }

    private void updateMemberInfo() {
        Integer leaderBoardsRank = ((AllianceMember) entity).getLeaderBoardsPosition();
        // Only a positive rank is written; otherwise the layout's text stays.
        if (leaderBoardsRank > 0) {
            leaderBoardsPosition.setText(String.valueOf(leaderBoardsRank));
        }
        int positionValue = ((AllianceMember) entity).getAlliancePosition();
        String allianceRank = AllianceMemberUtil.getPositionName(positionValue, getActivity());
        positionAlliance.setText(allianceRank);
        // The position number is replaced by its icon's drawable id, which is drawn left of the
        // rank text.
        positionValue = AllianceMemberUtil.getPositionIcon(positionValue);
        positionAlliance.setCompoundDrawablesWithIntrinsicBounds(positionValue, 0, 0, 0);

        int militaryScore = ((AllianceMember) entity).getMilitaryScore();
        String alliance_name = ((AllianceMember) entity).getAllianceName();
        allianceName.setText(alliance_name);
        // Without an alliance name, the rank and name rows are hidden.
        if (alliance_name == null || alliance_name.isEmpty()) {
            positionAlliance.setVisibility(View.GONE);
            allianceName.setVisibility(View.GONE);
        }
        militaryScoreValue.setText(String.valueOf(militaryScore));

        int population = ((AllianceMember) entity).getPopulation();
        populationValue.setText(String.valueOf(population));

        Long prosperity = ((AllianceMember) entity).getProsperity();
        prosperityValue.setText(String.valueOf(prosperity));

        int attackVictories = ((AllianceMember) entity).getAttackVictories();
        attackVictoriesValue.setText(String.valueOf(attackVictories));

        int defendVictories = ((AllianceMember) entity).getDefendVictories();
        defendVictoriesValue.setText(String.valueOf(defendVictories));

        String desc = ((AllianceMember) entity).getDescription();
        // An empty or null description hides the text view entirely.
        if (desc != null && !desc.equals("")) {
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }
        String imageName = ((AllianceMember) entity).getAvatar();
        // The avatar name is resolved as a drawable in the app's package; a null or empty name
        // keeps the default image.
        if (imageName != null && !imageName.equals("")) {
            int resourceId = getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
            avatarImage.setImageResource(resourceId);
        }

        String gender = AllianceMemberUtil.getGenderName(getActivity(), ((AllianceMember) entity).getGender());
        genderValue.setText(gender);

        String flagCode = ((AllianceMember) entity).getFlag();
        // A null flag code hides the flag image; ChangeProfileInfo instead keeps the view and its
        // default image.
        if (flagCode != null) {
            flagImage.setImageResource(FlagResolver.getFlagResource(flagCode));
        } else {
            flagImage.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Loading is shown before the switch, so it appears for any click that reaches here,
        // including ids no case handles.
        showLoading();
        switch (view.getId()) {
            case R.id.alliance_member_first_button:
                ((ChangeAccountNameController) controller).openAlliance(((AllianceMember) entity).getId());
                break;
            case R.id.alliance_member_send_msg_btn:
                ((ChangeAccountNameController) controller).sendMessage(((AllianceMember) entity).getUserName());
                break;
            case R.id.alliance_member_send_invite_btn:
                ((ChangeAccountNameController) controller).sendInvite((AllianceMember) getEntity(), ((AllianceMember) entity).getId());
                showToast(R.string.invite_to_alliance_toast);
                break;
        }
    }
}
