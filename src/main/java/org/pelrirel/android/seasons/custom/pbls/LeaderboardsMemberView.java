/*
 * Shows one player's profile, taken from an AllianceMember in data, with buttons to open their
 * alliance, send a message or send an alliance invite. bindViews looks up every widget and
 * registers this view as click listener for the four buttons. loadContent then sets button
 * visibility and enabled state from the argument flags and member flags, and fills the fields.
 * onClick routes each button to an AlliancePresenter call on the controller.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.alliances.AllianceMemberUtil;
import org.pelrirel.android.seasons.mvp.BasePresenter;
import org.pelrirel.android.seasons.mvp.controller.AlliancePresenter;
import org.pelrirel.android.seasons.util.FlagResolver;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.android.seasons.view.messages.MessagesTabHost.MessageTabListener;
import org.pelrirel.data.model.entity.AllianceMember;
import org.pelrirel.data.model.entity.MessageTarget;

public class LeaderboardsMemberView extends TabView implements MessageTabListener{

	/**
	 * Set from getArguments in loadContent. onClick reads getArguments again rather than this
	 * field.
	 */
	private Bundle arguments;

	private Button firstButton, secondButton, sendMessageButton,
			sendInviteButton;

	private ImageView avatarImage;

	private ImageView flagImage;

	private TextView descriptionText, leaderPositionText, positionText,
			allianceNameText, attackVictoriesText, prosperityText,
			militaryScoreText, defendVictoriesText, populationText,
			genderText, fullWarningText,usernameText;

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	public AlliancePresenter createPresenter() {
		return new AlliancePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_alliance_member;
	}

	@Override
	protected void bindViews(View view) {

		// Each button uses this view as its listener, so onClick has to tell them apart by view
		// id.
		firstButton = (Button) view
				.findViewById(R.id.alliance_member_first_button);
		firstButton.setOnClickListener(this);
		secondButton = (Button) view
				.findViewById(R.id.alliance_member_second_button);
		secondButton.setOnClickListener(this);
		sendMessageButton = (Button) view
				.findViewById(R.id.alliance_member_send_msg_btn);
		sendMessageButton.setOnClickListener(this);
		sendInviteButton = (Button) view
				.findViewById(R.id.alliance_member_send_invite_btn);
		sendInviteButton.setOnClickListener(this);

		positionText = (TextView) view
				.findViewById(R.id.member_position_alliance);
		allianceNameText = (TextView) view
				.findViewById(R.id.member_alliance_name);
		prosperityText = (TextView) view
				.findViewById(R.id.member_prosperity_alliance_value);
		militaryScoreText = (TextView) view
				.findViewById(R.id.member_military_score_alliance_value);
		populationText = (TextView) view
				.findViewById(R.id.member_population_alliance_value);
		defendVictoriesText = (TextView) view
				.findViewById(R.id.member_defend_victories_value);
		attackVictoriesText = (TextView) view
				.findViewById(R.id.member_attack_victories_value);
		avatarImage = (ImageView) view
				.findViewById(R.id.alliance_avatar_btn);
		descriptionText = (TextView) view.findViewById(R.id.member_view_desc);
		genderText = (TextView) view.findViewById(R.id.member_gender_value);
		flagImage = (ImageView) view.findViewById(R.id.flag_profile);
		fullWarningText = (TextView) view
				.findViewById(R.id.alliance_full_warning);
		usernameText = (TextView) view.findViewById(R.id.username);
		
		// The username label is forced visible here, whatever its state in the layout.
		usernameText.setVisibility(View.VISIBLE);
		leaderPositionText = (TextView) view.findViewById(R.id.member_position_leader_boards);

	}

	@Override
	protected void loadContent() {
		arguments = getArguments();
		secondButton.setVisibility(View.GONE);
		// When the profile is the user's own, there is no one to message or invite, so both
		// actions are hidden.
		if (arguments.getBoolean("alliane_is_it_me")) {
			sendMessageButton.setVisibility(View.GONE);
			sendInviteButton.setVisibility(View.GONE);
		} else {
			sendMessageButton.setVisibility(View.VISIBLE);
			// The invite button shows only if isInviteVisible. It is disabled when canInvite is
			// false, or else disabled with a warning shown when the alliance is full. It is also
			// disabled when the is_success argument is true.
			if (((AllianceMember) data).isInviteVisible()) {
				sendInviteButton.setVisibility(View.VISIBLE);
				if (!((AllianceMember) data).canInvite()) {
					sendInviteButton.setEnabled(false);
				} else if (((AllianceMember) data).isAllianceFull()) {
					sendInviteButton.setEnabled(false);
					fullWarningText.setVisibility(View.VISIBLE);
				}
				if (arguments.getBoolean("is_success")) {
					sendInviteButton.setEnabled(false);
				}
			} else {
				sendInviteButton.setVisibility(View.GONE);
			}

		}

		if (data != null) {
			fillFields();
			if (((AllianceMember) data).getAllianceName() != null
					&& !((AllianceMember) data).getAllianceName().equals("")) {
				firstButton.setText(R.string.go_to_alliance);
				firstButton.setOnClickListener(this);
				// The cast assumes the send-message button sits in a RelativeLayout. It gets a
				// dp10 top margin only when the go-to-alliance button is shown above it.
				LayoutParams params = (LayoutParams) sendMessageButton
						.getLayoutParams();
				params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp10), 0,
						0);
				sendMessageButton.setLayoutParams(params);
			} else {
				// With no alliance name there is no alliance to open, so the first button is
				// removed.
				firstButton.setVisibility(View.GONE);
			}
			
		}
	}

	private void fillFields() {
		Integer leaderPosition = ((AllianceMember) data).getLeaderboardPosition();
		// Only positive leaderboard positions are written; otherwise the text keeps whatever the
		// layout set.
		if(leaderPosition.intValue() > 0)
		 leaderPositionText.setText(String.valueOf(leaderPosition));
		 
		String username = ((AllianceMember) data).getUserName();
		usernameText.setText(username);
		usernameText.setTypeface(ImperiaSeasonsApp.getTypeface(getActivity()));
		String position = AllianceMemberUtil.getPositionName(((AllianceMember) data).getAlliancePosition()
				.intValue(), getActivity());
		positionText.setText(position);

		int imageRes = AllianceMemberUtil
				.getPositionIcon(((AllianceMember) data).getAlliancePosition().intValue());

		positionText.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);

		String allianceName = ((AllianceMember) data).getAllianceName();
		allianceNameText.setText(allianceName);
		// A member without an alliance has neither rank nor alliance name to show, so both labels
		// are hidden.
		if (allianceName == null || allianceName.isEmpty()) {
			positionText.setVisibility(View.GONE);
			allianceNameText.setVisibility(View.GONE);
		}
		int militaryScore = ((AllianceMember) data).getMilitaryScore();
		militaryScoreText.setText(String.valueOf(militaryScore));

		int population = ((AllianceMember) data).getPopulation();
		populationText.setText(String.valueOf(population));

		Long prosperity = ((AllianceMember) data).getProsperity();
		prosperityText.setText(String.valueOf(prosperity));

		int attackVictories = ((AllianceMember) data).getAttackVictories();
		attackVictoriesText.setText(String.valueOf(attackVictories));

		int defendVictories = ((AllianceMember) data).getDefendVictories();
		defendVictoriesText.setText(String.valueOf(defendVictories));

		String description = ((AllianceMember) data).getDescription();
		if (description != null && !description.equals("")) {
			descriptionText.setText(description);
		} else {
			descriptionText.setVisibility(View.GONE);
		}

		String portrait = ((AllianceMember) data).getAvatar();
		if (portrait != null && !portrait.equals("")) {
			// Looks up the avatar string as a drawable resource name in this package;
			// getIdentifier returns 0 when no drawable has that name.
			int identifier = getResources().getIdentifier(portrait, "drawable",
					getActivity().getPackageName());
			avatarImage.setImageResource(identifier);
		}

		String gender = AllianceMemberUtil.getGenderName(getActivity(),
				((AllianceMember) data).getGender().intValue());
		genderText.setText(gender);

		String flag = ((AllianceMember) data).getFlag();
		// A null flag hides the flag image; any other value is mapped to a drawable by
		// FlagResolver.
		if (flag != null) {
			flagImage.setImageResource(FlagResolver.getFlagResource(flag));
		} else {
			flagImage.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first; the switch then adds this view's own button
		// actions.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.alliance_member_first_button:
			((AlliancePresenter) controller)
					.openAlliance(((AllianceMember) data).getId());

			break;

		case R.id.alliance_member_send_msg_btn:

			((AlliancePresenter) controller)
					.openSendMessage(((AllianceMember) data).getUserName());
			break;

		case R.id.alliance_member_send_invite_btn:
			Bundle arguments = getArguments();
			// The opened_from_leatherboard argument chooses the presenter's leaderboard-specific
			// invite path. Both paths get the original data, the member id and the arguments.
			if (arguments.getBoolean("opened_from_leatherboard")) {
				((AlliancePresenter) controller).inviteFromLeaderboard((AllianceMember) getOriginalData(),
						((AllianceMember) data).getId(), arguments);
			} else {
				((AlliancePresenter) controller).invite(
						(AllianceMember) getOriginalData(),
						((AllianceMember) data).getId(), arguments);
			}
			// The confirmation toast is shown right after the presenter call, whatever its result.
			showToast(R.string.invite_to_alliance_toast);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean shouldShowTitle() {
		return true;
	}

	@Override
	public MessageTarget getMessageTarget() {
		// This view supplies no message target.
		return null;
	}

}
