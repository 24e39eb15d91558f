/*
 * Shows one alliance member's profile and offers actions on that member that depend on rank. setup
 * reads the viewer's context from the arguments, rebuilds the full member list from AllianceData,
 * finds the member by key, then sets up the buttons and binds the stats. Which buttons appear, and
 * what they do, comes from pairing the viewer's rank with the member's rank: rank 1 is the leader,
 * 2 a general, and rank 4 is offered accept or decline. The chosen action codes are stored in
 * firstAction and secondAction, so onClick can dispatch them to the presenter or to a dialog.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.dialog.SetPositionDialog;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.alliance.AlliancePresenter;
import org.pelrirel.android.seasons.util.FlagResolver;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.data.model.entity.AllianceData;
import org.pelrirel.data.model.entity.AllianceMember;

public class AllianceMemberView extends BaseView {

	/**
	 * Rank of the member being shown, taken from the AllianceMember found in setup.
	 */
	private int memberPosition;
	private boolean sameAlliance;
	/**
	 * Rank of the viewing player, passed in through the arguments. Together with memberPosition it
	 * decides which buttons appear.
	 */
	private int currentMemberPosition;

	private TextView positionText;
	private TextView allianeName;
	private TextView prosperity;
	private TextView populationtitle;
	private TextView militaryScore;
	private TextView attackWon;
	private TextView attackLost;
	private ImageView flagImageView;

	private Button firstButton;
	/**
	 * Action codes: 1 accept, 2 decline, 3 set-position dialog, 4 kick dialog, -1 no action.
	 */
	private int firstAction;
	private Button secondButton;
	private int secondAction;
	private Button sendMessageButton;
	private ImageView avatarImage;
	private TextView descriptionText;
	private TextView leaderPosition;

	private ArrayList<AllianceMember> members;
	private AllianceMember member;
	private TextView gender;
	private Bundle arguments;

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_alliance_member;
	}

	@Override
	protected void initViews(View rootView) {
		firstButton = (Button) rootView.findViewById(R.id.alliance_member_first_button);
		firstButton.setOnClickListener(this);
		secondButton = (Button) rootView.findViewById(R.id.alliance_member_second_button);
		secondButton.setOnClickListener(this);
		sendMessageButton = (Button) rootView.findViewById(R.id.alliance_member_send_msg_btn);
		sendMessageButton.setOnClickListener(this);
		positionText = (TextView) rootView.findViewById(R.id.member_position_alliance);
		allianeName = (TextView) rootView.findViewById(R.id.member_alliance_name);
		prosperity = (TextView) rootView.findViewById(R.id.member_prosperity_alliance_value);
		militaryScore = (TextView) rootView.findViewById(R.id.member_military_score_alliance_value);
		populationtitle = (TextView) rootView.findViewById(R.id.member_population_alliance_value);
		attackLost = (TextView) rootView.findViewById(R.id.member_defend_victories_value);
		attackWon = (TextView) rootView.findViewById(R.id.member_attack_victories_value);
		avatarImage = (ImageView) rootView.findViewById(R.id.alliance_avatar_btn);
		descriptionText = (TextView) rootView.findViewById(R.id.member_view_desc);
		gender = (TextView) rootView.findViewById(R.id.member_gender_value);
		flagImageView = (ImageView) rootView.findViewById(R.id.flag_profile);
		leaderPosition = (TextView) rootView.findViewById(R.id.member_position_leader_boards);

	}

	public AlliancePresenter createPresenter() {
		return new AlliancePresenter();
	}

	@Override
	protected boolean needsData() {
		return true;
	}

	boolean dataLoaded;

	@Override
	protected void setup() {
		arguments = k();
		// The arguments say whether the shown member is the viewer, what the viewer's rank is, and
		// whether both share an alliance. Missing keys read as false or 0, and either of those
		// leaves the action buttons hidden.
		boolean iam = arguments.getBoolean("alliane_is_it_me");
		currentMemberPosition = arguments.getInt("alliance_current_member_position");
		sameAlliance = arguments.getBoolean("alliance_current_member_alliance_at_all");

		dataLoaded = true;
		// Without AllianceData nothing is bound, and every view keeps its layout defaults.
		if (data != null) {
			loadMembers();

			// The key string from the arguments is matched against the leader, generals, members
			// and applicants alike.
			member = AllianceMemberUtil.findMember(arguments.getString("alliance_player_keystring"), members);
			setTitle(member.getName());
			memberPosition = member.getPosition();

			// updateButtons reads memberPosition, so that field must be assigned before this call.
			updateButtons(iam);
			bindMemberData();
		}
	}

	@Override
	protected String getSubtitle() {
		return "";
	}

	private void bindMemberData() {

		// Leader Board
		Integer leaderboardPosition = member.getLeaderboardPosition();
		// A position of zero or below means the member is unranked, and the field keeps whatever
		// text the layout gives it.
		if (leaderboardPosition > 0) {
			String leaderboardsPosition = String.valueOf(leaderboardPosition);
			leaderPosition.setText(leaderboardsPosition);
		}

		// Member Position Alliance
		Integer memberPositionAll = member.getPosition();
		String memberPosition = AllianceMemberUtil.getPositionName(memberPositionAll, l());
		positionText.setText(memberPosition);
		int memPosition = AllianceMemberUtil.getPositionIcon(memberPositionAll);
		positionText.setCompoundDrawablesWithIntrinsicBounds(memPosition, 0, 0, 0);

		// Alliance name
		String allianceName = member.getAllianceName();
		allianeName.setText(allianceName);
		// With no alliance name, both the rank row and the name row are hidden, even though their
		// text was already set.
		if (allianceName == null || allianceName.isEmpty()) {
			positionText.setVisibility(View.GONE);
			allianeName.setVisibility(View.GONE);
		}

		// Military Strength
		int militaryScore1 = member.getMilitaryScore();
		militaryScore.setText(String.valueOf(militaryScore1));

		// Population
		int population = member.getPopulation();
		populationtitle.setText(String.valueOf(population));

		// Prosperity
		Long prosperity1 = member.getProsperity();
		prosperity.setText(String.valueOf(prosperity1));

		// Attack Victory
		int attackVictory = member.getAttackVictories();
		attackWon.setText(String.valueOf(attackVictory));

		// Defend Victory
		int defendVictory = member.getDefendVictories();
		attackLost.setText(String.valueOf(defendVictory));

		// Desc
		String description = member.getDescription();
		// A null or empty description hides the text box instead of showing blank space.
		if (description != null && !description.equals("")) {
			descriptionText.setText(description);
		} else {
			descriptionText.setVisibility(View.GONE);
		}

		// avatar
		String memberAvatar = member.getAvatar();
		if (memberAvatar != null && !memberAvatar.equals("")) {
			// The avatar string is treated as a drawable resource name in this app's package;
			// getIdentifier returns 0 when no such resource exists.
			int idAvatar = m().getIdentifier(memberAvatar, "drawable", l().getPackageName());
			avatarImage.setImageResource(idAvatar);
		}

		// gender
		int genderId = member.getGender();
		String m_gender = AllianceMemberUtil.getGenderText(l(), genderId);
		gender.setText(m_gender);

		// country
		String countryCode = member.getFlag();
		// A null country code hides the flag; any non-null code is passed to FlagResolver.
		if (countryCode != null) {
			int flagResource = FlagResolver.getFlagResource(countryCode);
			flagImageView.setImageResource(flagResource);
		} else {
			flagImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * The action buttons appear only when viewing another player in the viewer's own alliance. The
	 * message button shows for anyone except the viewer.
	 */
	private void updateButtons(boolean iam) {
		// no buttons for 'me'
		if (iam || !sameAlliance) {
			firstButton.setVisibility(View.GONE);
			secondButton.setVisibility(View.GONE);
		} else {

			setupActions();
		}

		// send message if not 'me'
		if (!iam) {
			sendMessageButton.setVisibility(View.VISIBLE);
		} else {
			sendMessageButton.setVisibility(View.GONE);
		}
	}

	private void setupActions() {
		String firstTitle = "";
		String secondTitle = "";
		switch (currentMemberPosition) {
		// A leader viewing rank 4 gets accept and decline (codes 1 and 2). Any other rank gets
		// appoint and expel (codes 3 and 4).
		case 1: // leader
			if (memberPosition == 4) {
				firstTitle = b(R.string.accept_member);
				secondTitle = b(R.string.decline_member);
				configureButtons(View.VISIBLE, firstTitle, View.VISIBLE, secondTitle, 1, 2);
			} else {
				firstTitle = b(R.string.appoint_member);
				secondTitle = b(R.string.expel_member);
				configureButtons(View.VISIBLE, firstTitle, View.VISIBLE, secondTitle, 3, 4);
			}
			break;
		case 2: // Genereal
			// A general may only expel a rank-3 member. For example, viewer rank 2 and member rank
			// 3 give (GONE, VISIBLE, -1, 4), so only the second button shows and it maps to the
			// kick dialog.
			if (memberPosition == 3) {
				secondTitle = b(R.string.expel_member);
				configureButtons(View.GONE, firstTitle, View.VISIBLE, secondTitle, -1, 4);
			} else if (memberPosition == 4) {
				firstTitle = b(R.string.accept_member);
				secondTitle = b(R.string.decline_member);
				configureButtons(View.VISIBLE, firstTitle, View.VISIBLE, secondTitle, 1, 2);
			} else {
				// A general gets no actions on any other rank, such as a leader or a fellow
				// general.
				configureButtons(View.GONE, firstTitle, View.GONE, secondTitle, -1, -1);
			}
			break;
		case 3:
		case 4:
		default:
			// Any other viewer rank, including 0 when the argument was missing, shows no action
			// buttons.
			configureButtons(View.GONE, firstTitle, View.GONE, secondTitle, -1, -1);
			break;
		}
	}

	private void configureButtons(int firstVisibility, String firstTitle, int secondVisibility, String secondTitle,
			int firstAction, int secondAction) {
		firstButton.setVisibility(firstVisibility);
		firstButton.setText(firstTitle);
		secondButton.setVisibility(secondVisibility);
		secondButton.setText(secondTitle);
		this.firstAction = firstAction;
		this.secondAction = secondAction;

		// Only the appoint action uses the positive style. Every other code, including those for
		// hidden buttons, gets the empty green style.
		if (firstAction == 3) {
			firstButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
		} else {
			firstButton.setBackgroundResource(R.drawable.selector_green_btn_empty);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.alliance_member_first_button:
			performAction(firstAction, view);
			break;
		case R.id.alliance_member_second_button:
			performAction(secondAction, view);
			break;
		case R.id.alliance_member_send_msg_btn:
			((AlliancePresenter) presenter).sendMessage(member.getName());
		default:
			break;
		}

	}

	private void performAction(int action, View anchor) {
		// The target is addressed by player id, while the alliance key comes from the arguments;
		// only decline and kick use that key.
		String receiver = member.getPlayerId();
		String allianceKeyString = arguments.getString("alliance_keystring");
		switch (action) {
		case 1:
			((AlliancePresenter) presenter).acceptMember(receiver);
			break;
		case 2:
			((AlliancePresenter) presenter).declineMember(receiver, allianceKeyString);
			break;
		case 3:
			showPositionDialog(receiver);
			break;
		case 4:
			String title = b(R.string.kick_member_dialog_title);
			String text = b(R.string.kick_member_dialog_text);
			String ok = b(R.string.ok);
			String cancel = b(R.string.cancel);
			showKickDialog(allianceKeyString, receiver, anchor, title, text, ok, cancel);
			break;
		default:
			break;
		}
	}

	private void showPositionDialog(String receiver) {
		String leader = b(R.string.position_leader);
		String general = b(R.string.position_general);
		String member = b(R.string.position_member);
		String text = b(R.string.set_member_position_dialog_text);
		String title = b(R.string.set_member_position_dialog_title);

		// The dialog receives both the viewer's rank and the member's rank. PositionChangeListener
		// holds this view and the receiver for whichever position is chosen.
		SetPositionDialog dialog = SetPositionDialog.newInstance(
				l(), text, title, currentMemberPosition, leader, general, member, false, memberPosition,
				new PositionChangeListener(this, receiver));
		dialog.setDialogListener(new PositionDialogListener(this));
		dialog.a(o(), "boost_dialog");
	}

	private void showKickDialog(String allianceKeyString, String receiver, View anchor, String title, String text,
			String ok, String cancel) {
		// Kicking goes through a confirmation dialog first. The receiver and the alliance key are
		// handed to KickMemberListener instead of to the presenter directly.
		Dialog2.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title, text,
				ok, "", cancel, new KickMemberListener(this, receiver, allianceKeyString)).a(l().f(), "leave_alliance");
	}

	private void loadMembers() {
		// The list is rebuilt fresh on each setup, in the order leader, generals, members,
		// applicants, with null lists skipped, so repeating setup never duplicates entries.
		members = new ArrayList<>();
		members.add(((AllianceData) data).getLeader());
		if (((AllianceData) data).getGenerals() != null) {
			members.addAll(((AllianceData) data).getGenerals());
		}
		if (((AllianceData) data).getMembers() != null) {
			members.addAll(((AllianceData) data).getMembers());
		}
		if (((AllianceData) data).getApplicants() != null) {
			members.addAll(((AllianceData) data).getApplicants());
		}
	}
}
