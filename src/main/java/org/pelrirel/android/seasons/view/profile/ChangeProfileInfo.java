/*
 * Shows an AllianceMember profile in an editable form and sends the edits back through a
 * ChangeAccountNameController. initUI binds the widgets and click listeners, and updateUI copies
 * the entity's fields into them. onClick sends taps on the avatar, username, flag and gender to
 * the controller or to picker dialogs. The gender and flag choices are kept in genderId and
 * flagCode. The footer OK button sends them, with the description text and the current avatar, to
 * saveProfile. Most of these actions call showLoading before handing off.
 */
package org.pelrirel.android.seasons.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.common.model.entity.AllianceMember;
import org.pelrirel.common.model.entity.VillageData;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.alliances.AllianceMemberUtil;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ChangeAccountNameController;
import org.pelrirel.android.seasons.dialogs.ChoiceDialog;
import org.pelrirel.android.seasons.dialogs.FlagsPickerDialog;
import org.pelrirel.android.seasons.util.FlagResolver;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class ChangeProfileInfo extends BaseView {

    private ImageView allianceAvatarBtn;
    private EditText descEdit;
    private TextView positionAlliance;
    private TextView allianceName;
    private TextView prosperityValue;
    private TextView militaryScoreValue;
    private TextView populationValue;
    private TextView defendVictoriesValue;
    private TextView attackVictoriesValue;
    /**
     * Gender label; it is the only gender view that gets a click listener, which opens the choice
     * dialog.
     */
    TextView genderValue;
    /**
     * Gender code that saveProfile receives. updateUI sets it from the entity, and because it is
     * package-private, other classes in this package can replace it before the save.
     */
    int genderId;
    ImageView flagImage;
    /**
     * Flag code read from the entity in updateUI. onFooterButtonClick replaces a null or empty
     * value before saving.
     */
    String flagCode;
    private TextView usernameView;
    private TextView leaderBoardsPosition;

    /**
     * The presenter is always a new ChangeAccountNameController, the type that the casts of
     * controller elsewhere in this class expect.
     */
    @Override
    public BasePresenter createPresenter() {
        return createController();
    }

    @Override
    protected String getViewTitle() {
        return getString(R.string.profile);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_change_profile;
    }

    @Override
    protected void initUI(View view) {
        // The avatar, flag, gender and username views register this as their click listener; these
        // are exactly the ids that onClick handles.
        allianceAvatarBtn = (ImageView) view.findViewById(R.id.alliance_avatar_btn);
        allianceAvatarBtn.setOnClickListener(this);
        flagImage = (ImageView) view.findViewById(R.id.flag_profile);
        flagImage.setOnClickListener(this);

        positionAlliance = (TextView) view.findViewById(R.id.member_position_alliance);
        allianceName = (TextView) view.findViewById(R.id.member_alliance_name);

        prosperityValue = (TextView) view.findViewById(R.id.member_prosperity_alliance_value);
        militaryScoreValue = (TextView) view.findViewById(R.id.member_military_score_alliance_value);
        populationValue = (TextView) view.findViewById(R.id.member_population_alliance_value);

        defendVictoriesValue = (TextView) view.findViewById(R.id.member_defend_victories_value);
        attackVictoriesValue = (TextView) view.findViewById(R.id.member_attack_victories_value);

        // The OK footer button does not go through onClick; its taps arrive in
        // onFooterButtonClick.
        addFooterButton(view, getString(R.string.ok),R.drawable.selector_next_turn_ok);

        descEdit = (EditText) view.findViewById(R.id.profile_desc);

        genderValue = (TextView) view.findViewById(R.id.member_gender_value);
        genderValue.setOnClickListener(this);
        usernameView = (TextView) view.findViewById(R.id.username);
        usernameView.setOnClickListener(this);
        initCommonViews(view);

        leaderBoardsPosition = (TextView) view.findViewById(R.id.member_position_leader_boards);
    }

    @Override
    protected int getFooterLayoutResourceId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void updateUI() {
        Bundle arguments = getArguments();
        // When the arguments carry pop_view set to true, the view is popped, but the rest of this
        // method still runs.
        if (arguments.getBoolean("pop_view")) {
            popView();
        }

        // Nothing is filled when entity is null; otherwise each field is read by casting entity to
        // AllianceMember.
        if (entity != null) {
            String imageName = ((AllianceMember) entity).getAvatar();
            // The avatar name is looked up at runtime as a drawable in the app's package. A null
            // or empty name leaves the layout's default image.
            if (imageName != null && !imageName.equals("")) {
                int resourceId = getResources().getIdentifier(imageName, "drawable", getActivity()
                        .getPackageName());
                allianceAvatarBtn.setImageResource(resourceId);
            }

            Integer leaderBoardsRank = ((AllianceMember) entity).getLeaderBoardsPosition();
            // Only a positive rank is written; zero or a negative value leaves the text as the
            // layout set it.
            if (leaderBoardsRank > 0) {
                leaderBoardsPosition.setText(String.valueOf(leaderBoardsRank));
            }
            int positionValue = ((AllianceMember) entity).getAlliancePosition();
            String allianceRank = AllianceMemberUtil.getPositionName(positionValue, getActivity());
            positionAlliance.setText(allianceRank);
            // positionValue is reused: the position number becomes a drawable id, which is drawn
            // left of the rank text. The zeros leave the other three sides without a drawable.
            positionValue = AllianceMemberUtil.getPositionIcon(positionValue);
            positionAlliance.setCompoundDrawablesWithIntrinsicBounds(positionValue, 0, 0, 0);


            String alliance_name = ((AllianceMember) entity).getAllianceName();
            allianceName.setText(alliance_name);
            // With no alliance name, both the rank and the name rows are hidden, even though their
            // text was already set above.
            if (alliance_name == null || alliance_name.isEmpty()) {
                positionAlliance.setVisibility(View.GONE);
                allianceName.setVisibility(View.GONE);
            }
            int militaryScore = ((AllianceMember) entity).getMilitaryScore();
            militaryScoreValue.setText(String.valueOf(militaryScore));

            int population = ((AllianceMember) entity).getPopulation();
            populationValue.setText(String.valueOf(population));

            Long prosperity = ((AllianceMember) entity).getProsperity();
            prosperityValue.setText(String.valueOf(prosperity));

            int attackVictories = ((AllianceMember) entity).getAttackVictories();
            attackVictoriesValue.setText(String.valueOf(attackVictories));

            int defendVictories = ((AllianceMember) entity).getDefendVictories();
            defendVictoriesValue.setText(String.valueOf(defendVictories));

            String  gender = AllianceMemberUtil.getGenderName(getActivity(), ((AllianceMember) entity).getGender());
            genderValue.setText  (gender);
            // The code is kept beside the displayed label, so the save sends the numeric gender
            // and not the localized name.
            genderId = ((AllianceMember) entity).getGender();

            String desc = ((AllianceMember) entity).getDescription();
            descEdit.setText(desc);

            flagCode = ((AllianceMember) entity).getFlag();
            // The image changes only for a non-null code. A null flagCode stays null here and is
            // replaced when saving.
            if (flagCode != null) {
                flagImage.setImageResource(FlagResolver.getFlagResource(flagCode));
            }

            String username = ((AllianceMember) entity).getUserName();
            usernameView.setText(username);
            usernameView.setTypeface(ImperiaSeasonsApp.getTypeface(getActivity()));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alliance_avatar_btn:
                // Loading is shown, and then the controller opens the avatar picker for the
                // current member.
                showLoading();
                ((ChangeAccountNameController) controller).openAvatarPicker((AllianceMember) entity);
                break;
            case R.id.username:
                requestNameChange();
                break;
            case R.id.flag_profile:
                showLoading();
                showFlagPicker();
                break;
            case R.id.member_gender_value:
                showLoading();
                showGenderDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the lock from the village's VillageData. If either the village or its data is missing,
     * freeNameChange stays false and the request goes ahead.
     */
    private void requestNameChange() {
        boolean freeNameChange = false;
        SeasonVillage village = getVillage();
        if (village != null) {
            VillageData villageData = (VillageData) village.getEntity();
            if (villageData != null) {
                freeNameChange = villageData.isNameChangeLocked();
            }
        }

        // When the lock is set, only a toast appears; no loading indicator is shown and the
        // controller is not called.
        if (freeNameChange) {
            showToast(R.string.change_not_available);
        } else {
            showLoading();
            ((ChangeAccountNameController) controller).changeAccountName();
        }
    }

    /**
     * Each call builds a new controller; createPresenter depends on this.
     */
    public ChangeAccountNameController createController() {
        return new ChangeAccountNameController();
    }

    @Override
    protected void onFooterButtonClick(View v) {
        super.onFooterButtonClick(v);
        // The loading state and the changes_saved message are shown before saveProfile is even
        // invoked.
        showLoading();
        showMessage(getResources().getString(R.string.changes_saved));
        String descriptionStr = String.valueOf(descEdit.getText());
        // Fall back to the default flag when none has been chosen
        if (flagCode == null || flagCode.equals("")) {
            flagCode = "us";
        }
        // A null avatar is sent as an empty string, so saveProfile never receives null for it.
        String avatar = ((AllianceMember) entity).getAvatar();
        if (avatar == null) {
            avatar = "";
        }
        ((ChangeAccountNameController) controller).saveProfile(descriptionStr, avatar, genderId, flagCode);
    }

    private void showGenderDialog() {
        String maleBtn = getString(R.string.male);
        String femaleBtn = getString(R.string.female);
        String otherBtn = getString(R.string.gender_something_else);
        String title = getString(R.string.gender);
        String text = getString(R.string.pick_gender_dialog_text);

        // Offers three choices (male, female, something else). The selection goes to a
        // GenderSelectedListener and a cancel goes to a GenderDialogCancelListener, both built
        // around this view.
        ChoiceDialog dialog = ChoiceDialog.newInstance(getActivity(), text, title, maleBtn, femaleBtn, otherBtn, false,
                new GenderSelectedListener(this));
        dialog.setCancelListener(new GenderDialogCancelListener(this));
        // The dialog is shown under the fragment tag boost_dialog.
        dialog.show(getFragmentManager(), "boost_dialog");
    }

    private void showFlagPicker() {
        String title = getResources().getString(R.string.choose_flag);
        // The picked flag is reported to a FlagSelectedListener that wraps this view.
        FlagsPickerDialog dialog2 = FlagsPickerDialog.newInstance(title, new FlagSelectedListener(this));
        FlagsPickerDialog dialog = dialog2;
        dialog.show(getFragmentManager(), "flags_picker_dialog");
    }

}
