/*
 * Shows a short player profile dialog built from a RankingPlayersDialogEntity and offers action
 * buttons that open further screens through asynchronous services. buildArguments supplies the
 * layout and an empty title. onContentCreated hides the realm, description and status views and
 * fills avatar, name, alliance, points, military, honor and level from the entity's player.
 * getCustomButtons picks the action buttons from the argument bundle, the loaded data and whether
 * the shown userId matches the current user. onClick maps each button id back to an action, routes
 * results to controller.listener, and ends by dismissing the dialog.
 */
package ranking2;

import app.service.results.AllianceMembersTabCallback;
import app.service.results.BundledResultCallback;
import app.service.results.ControllerProvider;
import app.service.results.FamilyTreeCallback;
import app.service.results.FamilyTreeUserCallback;
import app.service.results.PrivateConversationCallback;
import app.service.results.ProfileCallback;
import app.dialog.LoadingDialogBase;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.PlayerLevelProgressBar;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The button ids set in getCustomButtons (0 profile, 1 alliance, 2 invite, 3 message, 4 map, 5
 * great people) are the values onClick switches on, so the two methods must change together.
 */
public class RankingPlayerDialog extends LoadingDialogBase<RankingPlayersDialogEntity, ControllerProvider>
        implements View.OnClickListener
{
    /**
     * Adds buttons in display order: view profile first, then alliance and invite, then write
     * message, show on map, and great people last. For example, another player with an alliance,
     * invite rights and a palace, with neither flag set and no fromAllianceMembers key, gets all
     * six buttons.
     */
    @Override
    public final List<Button> getCustomButtons()
    {
        // Messaging and great people are hidden when either flag is set
        boolean isButtonDisabled = com.google.android.gms.internal.measurement.b0_2.b || data.isNomadsInvasion();

        // The capacity of 3 is only a sizing hint; up to six buttons can be added.
        final List<Button> customButtons = new ArrayList<>(3);
        final IOButton btn1 = new IOButton(getActivity());
        btn1.setText(R.string.ranking_view_profile);
        btn1.setId(0);
        btn1.setOnClickListener(this);
        customButtons.add(btn1);

        Bundle args = getArguments();
        // Only the presence of the fromAllianceMembers key counts, not its value; when it is
        // present, both the alliance and invite buttons are left out.
        if (!args.containsKey("fromAllianceMembers"))
        {
            // The alliance button needs a non-null, non-empty alliance name, and data and player
            // are null-checked before it is read.
            if (data != null && data.getPlayer() != null && data.getPlayer().getAllianceName() != null && !data.getPlayer().getAllianceName().equals(""))
            {
                final IOButton btn2 = new IOButton(getActivity());
                btn2.setText(R.string.ranking_view_alliance);
                btn2.setId(1);
                btn2.setOnClickListener(this);
                customButtons.add(btn2);
            }
            if (data != null && data.getCanInvite())
            {
                final IOButton btn3 = new IOButton(getActivity());
                btn3.setText(R.string.ranking_invite);
                btn3.setId(2);
                btn3.setOnClickListener(this);
                customButtons.add(btn3);
            }
        }

        // Bundle.getInt yields 0 when userId is absent. Messaging is offered only when this id
        // differs from UserSingleton's authVersion and isButtonDisabled is false.
        int userId = args.getInt("userId");
        int myUserId = UserSingleton.getInstance().authVersion;
        if (!isButtonDisabled && userId != myUserId) {
            final IOButton btn5 = new IOButton(getActivity());
            btn5.setText(R.string.ranking_write_message);
            btn5.setId(3);
            btn5.setOnClickListener(this);
            customButtons.add(btn5);
        }

        final IOButton btn4 = new IOButton(getActivity());
        btn4.setText(R.string.ranking_show_on_map);
        btn4.setId(4);
        btn4.setOnClickListener(this);
        customButtons.add(btn4);

        // Great people
        if (!isButtonDisabled && data.getHasPalace()) {
            final IOButton btn6 = new IOButton(getActivity());
            btn6.setText(R.string.ranking_great_people);
            btn6.setId(5);
            btn6.setOnClickListener(this);
            customButtons.add(btn6);
        }

        return customButtons;
    }

    @Override
    public final Bundle getExtras()
    {
        // Returns the dialog's own argument bundle rather than building a new one.
        return getArguments();
    }

    @Override
    public final void onContentCreated(View dialogContent)
    {
        // These views are hidden before data is checked, so they stay hidden even when no player
        // was loaded.
        applyContentPadding();
        // div2 is looked up from rootLayout rather than from the content view passed in.
        rootLayout.findViewById(R.id.div2).setVisibility(View.GONE);
        dialogContent.findViewById(R.id.player_profile_label_realm).setVisibility(View.GONE);
        dialogContent.findViewById(R.id.player_profile_container_description).setVisibility(View.GONE);
        dialogContent.findViewById(R.id.player_profile_description_placeholder).setVisibility(View.GONE);
        dialogContent.findViewById(R.id.player_profile_tv_realm).setVisibility(View.GONE);
        dialogContent.findViewById(R.id.player_profile_tv_imperial_status).setVisibility(View.GONE);

        if (data != null && data.getPlayer() != null)
        {
            RankingPlayersDialogEntity.Player player = data.getPlayer();
            LevelInfo levelInfo = player.getLevelInfo();

            setTitleText(getString(R.string.dialog_title_short_profile));

            /** Avatar */
            URLImageView avatarView = (URLImageView) dialogContent.findViewById(R.id.player_profile_avatar);
            String avatarUrl = player.getAvatarUrl();
            getActivity();
            avatarView.loadImage(-1, -1, avatarUrl);

            /** Name */
            TextView nameTextView = (TextView) dialogContent.findViewById(R.id.player_profile_tv_name);
            nameTextView.setText(player.getName());

            /** Alliance */
            TextView allianceTextView = (TextView) dialogContent
                    .findViewById(R.id.player_profile_tv_alliance);
            final String allianceName = player.getAllianceName();
            // A null or empty alliance name shows the profile_military_none string instead.
            if (allianceName != null && !allianceName.equals("")) {
                allianceTextView.setText(allianceName);
            } else {
                allianceTextView.setText(getString(R.string.profile_military_none));
            }

            /** Points */
            TextView pointsTextView = (TextView) dialogContent.findViewById(R.id.player_profile_tv_points);
            Long points = player.getPoints();
            // Points are formatted with the grouping format from NumberUtils, while military and
            // honor below use formatAbbreviated.
            pointsTextView.setText(NumberUtils.groupingFormat.format(points));

            /** Military */
            TextView militaryTextView = (TextView) dialogContent
                    .findViewById(R.id.player_profile_tv_military);
            militaryTextView.setText(NumberUtils.formatAbbreviated(player.getMilitaryPoints()));

            /** Honor */
            TextView honorTextView = (TextView) dialogContent.findViewById(R.id.player_profile_tv_honor);
            honorTextView.setText(NumberUtils.formatAbbreviated(player.getHonor()));

            PlayerLevelProgressBar levelProgressBar = (PlayerLevelProgressBar) dialogContent
                .findViewById(R.id.player_profile_level_progress);
            // The progress bar takes current experience and experience to the next level first,
            // and the level number is set after it.
            levelProgressBar.updateProgress(levelInfo.getExperience(), levelInfo.getExperienceToNextLevel());
            levelProgressBar.setLevel(levelInfo.getLevel());
        }
    }

    @Override
    public final Bundle buildArguments()
    {
        // title_txt is left empty because the visible title comes from setTitleText in
        // onContentCreated once a player is present. layout_r_id selects dialog_ranking_player as
        // the content layout.
        Bundle args = new Bundle();
        args.putString("title_txt", "");
        args.putInt("layout_r_id", R.layout.dialog_ranking_player);
        return args;
    }

    @Override
    public final void onClick(View v)
    {
        // The base click handling runs before this dialog dispatches on the button id.
        super.onClick(v);

        Bundle args = getArguments();
        int userId = args.getInt("userId");
        // This is the same self-check as in getCustomButtons; it decides between the own and the
        // other-user variants of the profile and family tree calls.
        int myUserId = UserSingleton.getInstance().authVersion;

        // When data has no player, no action runs, but the dialog is still dismissed below.
        final RankingPlayersDialogEntity.Player player = data.getPlayer();
        if (player != null)
        {
            // Id 2 (invite) has no case here, so clicking it only reaches dismiss.
            switch (v.getId())
            {
                case 0: // View profile
                    if (userId == myUserId)
                    {
                        // The own profile loads through loadMyProfile, with no id passed.
                        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ProfileCallback(controller.listener))
                                .loadMyProfile();
                    }
                    else
                    {
                        // This local Bundle named data shadows the dialog's data field inside this
                        // branch. It hands the player name as title, the userId and a fromRanking
                        // flag to BundledResultCallback.
                        Bundle data = new Bundle();
                        data.putString("title", player.getName());
                        data.putInt("userId", userId);
                        data.putBoolean("fromRanking", true);

                        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new BundledResultCallback(data, controller.listener))
                                .loadOtherProfile(userId);
                    }
                    break;
                case 1: // View alliance
                    // The alliance id is passed both to the callback and to the loadMembers
                    // request.
                    AsyncServiceFactory.createAsyncService(
                                AllianceMembersAsyncService.class,
                                new AllianceMembersTabCallback(player.getAllianceId(), controller.listener))
                            .loadMembers(player.getAllianceId());
                    break;
                case 3: // Write message
                    // PrivateConversationCallback receives the userId and the player's name
                    // together with controller.listener.
                    AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                                                           new PrivateConversationCallback(userId, controller.listener, player.getName()))
                                       .openPrivateMessageThread(userId, 1);
                    break;
                case 4: // Show on map
                    // Show on map makes no service call; it passes the player's x and y straight
                    // to controller.openCoordinates.
                    controller.openCoordinates(player.getX(), player.getY());
                    break;
                case 5: // Great people
                    // The own family tree loads without an id, while another user's tree passes
                    // userId to both the callback and the request.
                    if (userId == myUserId) {
                        AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                                                               new FamilyTreeCallback(controller.listener))
                                           .loadFamilyTree();
                    } else {
                        AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                                                               new FamilyTreeUserCallback(userId, controller.listener))
                                           .loadOtherFamilyTree(userId);
                    }
                    break;
            }
        }
        // Runs after every branch, including a missing player or an id with no matching case.
        dismiss();
    }
}
