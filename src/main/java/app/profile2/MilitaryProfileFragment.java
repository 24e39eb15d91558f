/*
 * Shows one player's profile tab: points and rankings, military statistics, imperial status,
 * avatar, level progress and the free-text description. For another player's profile it also
 * builds a footer of action buttons. onCreateView reads isOwnProfile from params, and initViews
 * uses that flag to decide whether the description can be edited, so the flag has to be set first.
 * initViews binds the views and sets up the description editor, and updateContent fills them from
 * the MyProfileTabEntity model. The footer buttons carry numeric ids 1 to 5 that
 * TabButtonClickListener dispatches on. The static helpers and accessors below give that listener
 * and the report and dialog listeners of this package access to the fragment's controller, model
 * and params.
 */
package app.profile2;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import java.io.Serializable;
import java.text.Format;
import java.util.ArrayList;

import app.service.callback2.AllianceMembersCallback;
import app.service.callback2.AppController;
import app.service.callback2.FamilyTreeResultCallback;
import app.mvc.controller.Controller;
import app.fragments.BaseFragment;
import app.ui.helpers.AppHelper;
import app.dialog3.MapHoldingsController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.MaskImage;
import org.pelrirel.android.v6.custom.view.PlayerLevelProgressBar;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * Implements HoldingResultListener so that results delivered through onHoldingResult are shown on
 * this tab; initViews assigns this fragment to controller.updateListener.
 */
public class MilitaryProfileFragment extends BaseFragment<MyProfileTabEntity,
        AppController> implements MapHoldingsController.HoldingResultListener {

    public TextView imperialStatusView;
    public TextView realmView;
    public TextView allianceView;
    public TextView pointsView;
    public TextView militaryView;
    public TextView honorView;
    public TextView militaryTotalView;
    public TextView defVictoriesView;
    public TextView defDefeatsView;
    public TextView offVictoriesView;
    public TextView offDefeatsView;
    public TextView soldiersKilledView;
    public TextView soldiersLostView;
    public TextView pillagesView;
    public URLImageView avatarImage;
    public TextView nameView;
    public PlayerLevelProgressBar levelProgressBar;
    public EditText descriptionEdit;
    /**
     * Set in onCreateView from the "is_own_profile" param, and false when params are null. It
     * decides whether the description is editable and whether the footer of action buttons is
     * shown.
     */
    public boolean isOwnProfile;
    /**
     * One shared listener serves the alliance link and every footer button; it tells them apart
     * only by view id, so the ids given in updateContent must match its branches.
     */
    public final TabButtonClickListener clickListener = new TabButtonClickListener(this);
    public FrameLayout descriptionContainer;
    public View descriptionPlaceholder;
    public TextView rankWordView;
    public View betterThanDelimiter;
    public TextView betterThanView;
    public ImageView bannedAvatarImage;
    public View descriptionEditButton;

    @Override
    public final int getLayoutResId() {
        return R.layout.profile_military_view;
    }

    @Override
    public void initViews(View view) {

        imperialStatusView = (TextView) view.findViewById(R.id.player_profile_tv_imperial_status);
        realmView = (TextView) view.findViewById(R.id.player_profile_tv_realm);
        allianceView = (TextView) view.findViewById(R.id.player_profile_tv_alliance);

        pointsView = (TextView) view.findViewById(R.id.player_profile_tv_points);

        TextView labelMilitaryPoints = (TextView) view.findViewById(R.id.player_profile_label_military);

        labelMilitaryPoints.setText(getLabel(R.string.profile_military_ranking));

        militaryView = (TextView) view.findViewById(R.id.player_profile_tv_military);
        honorView = (TextView) view.findViewById(R.id.player_profile_tv_honor);
        militaryTotalView = (TextView) view.findViewById(R.id.player_profile_military_view_tv_military);

        rankWordView = (TextView) view.findViewById(R.id.rank_word);
        defVictoriesView = (TextView) view.findViewById(R.id.def_victories);
        defDefeatsView = (TextView) view.findViewById(R.id.def_defeats);
        offVictoriesView = (TextView) view.findViewById(R.id.off_victories);
        offDefeatsView = (TextView) view.findViewById(R.id.off_defeats);
        soldiersKilledView = (TextView) view.findViewById(R.id.soldiers_killed);
        soldiersLostView = (TextView) view.findViewById(R.id.soldiers_lost);
        pillagesView = (TextView) view.findViewById(R.id.pillages);
        betterThanView = (TextView) view.findViewById(R.id.better_than);
        betterThanDelimiter = view.findViewById(R.id.better_than_delimiter);

        avatarImage = (URLImageView) view.findViewById(R.id.player_profile_avatar);
        // Insets that MaskImage keeps around the avatar, resolved to pixels from dimension
        // resources for the current screen density.
        int insetLeft = getResources().getDimensionPixelSize(R.dimen.dp13);
        int insetTop = getResources().getDimensionPixelSize(R.dimen.dp18);
        int insetRight = getResources().getDimensionPixelSize(R.dimen.dp13);
        int insetBottom = getResources().getDimensionPixelSize(R.dimen.dp7);
        MaskImage maskImage = avatarImage;
        // The avatar view is its own mask; when the layout lacks it, the insets are simply not applied.
        if (maskImage != null) {
            maskImage.insetLeft = insetLeft;
            maskImage.insetTop = insetTop;
            maskImage.insetRight = insetRight;
            maskImage.insetBottom = insetBottom;
        }

        bannedAvatarImage = (ImageView) view.findViewById(R.id.player_profile_avatar_banned);

        nameView = (TextView) view.findViewById(R.id.player_profile_tv_name);
        levelProgressBar = (PlayerLevelProgressBar) view.findViewById(R.id.player_profile_level_progress);

        controller.updateListener = this;

        descriptionEdit = (EditText) view.findViewById(R.id.player_profile_et_description);
        descriptionContainer = (FrameLayout) view.findViewById(R.id.player_profile_container_description);
        descriptionEditButton = view.findViewById(R.id.player_profile_description_edit);
        descriptionPlaceholder = view.findViewById(R.id.player_profile_description_placeholder);

        // Only the owner's profile gets an editable, focusable description. For other players the
        // text stays read-only but can still scroll through the movement method set below.
        if (descriptionEdit != null) {
            descriptionEdit.setFocusable(isOwnProfile);
            descriptionEdit.setFocusableInTouchMode(isOwnProfile);
            descriptionEdit.setClickable(isOwnProfile);
        }

        // A TextWatcher also receives changes made by setText, so the text updateContent loads
        // from the model passes through DescriptionWatcher as well as the user's own edits.
        DescriptionWatcher descriptionWatcher = new DescriptionWatcher(this);
        descriptionEdit.addTextChangedListener(descriptionWatcher);

        descriptionEdit.setScroller(new Scroller(getActivity()));
        descriptionEdit.setVerticalScrollBarEnabled(true);
        descriptionEdit.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The edit button is wired here whatever the value of isOwnProfile.
        descriptionEditButton.setOnClickListener(new DescriptionSaveClickListener(this));
    }

    /**
     * Refills every bound view from model, so it relies on initViews having set the fields. Some
     * views only change one way: betterThanView and its delimiter are made visible here but never
     * hidden again. imperialStatusView is hidden for status 0 but is shown again only when a known
     * status code gives a text.
     */
    @Override
    public void updateContent() {
        // A positive alliance id turns the alliance name into a link handled by clickListener,
        // whose player_profile_tv_alliance branch loads the member list. An id of 0 or less
        // removes any link style.
        if (model.getAllianceId() > 0) {
            ViewUtils.makeClickable(getActivity(), allianceView, clickListener, false);
        } else {
            ViewUtils.resetLinkStyle(allianceView);
        }
        // Status 0 hides the status line. Codes 1 to 9 each map to a label and to an icon from
        // GameIconResolver. Any other code leaves statusText null, so the view keeps the text and
        // visibility it already had.
        int status = model.getStatus();
        if (status == 0) {
            imperialStatusView.setVisibility(View.GONE);
        } else {
            int iconId = GameIconResolver.getPlayerStateIcon(status);
            String statusText = null;
            switch (status) {
                case 1:
                    statusText = getLabel(R.string.profile_military_block);
                    break;
                case 2:
                    statusText = getLabel(R.string.profile_military_vacantion_mod);
                    break;
                case 3:
                    statusText = getLabel(R.string.profile_military_silence);
                    break;
                case 4:
                    statusText = getLabel(R.string.profile_military_ban);
                    break;
                case 5:
                    statusText = getLabel(R.string.profile_military_capitulated);
                    break;
                case 6:
                    statusText = getLabel(R.string.profile_military_holiday_protection);
                    break;
                case 7:
                    statusText = getLabel(R.string.profile_military_abandoned_empire);
                    break;
                case 8:
                    statusText = getLabel(R.string.profile_military_beginners_protection);
                    break;
                case 9:
                    statusText = getLabel(R.string.profile_military_welcome_back_protection);
                    break;
            }

            if (statusText != null) {
                imperialStatusView.setText(statusText);
                imperialStatusView.setVisibility(View.VISIBLE);
                // In right-to-left locales the status icon goes to the right of the text instead
                // of the left.
                if (LocaleManager.rtl) {
                    imperialStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
                } else {
                    imperialStatusView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
                }
            }
        }
        realmView.setText(model.getRealm());

        String allianceName = model.getAllianceName();
        // A null or empty alliance name falls back to the "none" label.
        if (allianceName != null && !allianceName.equals("")) {
            allianceView.setText(allianceName);
        } else {
            allianceView.setText(getLabel(R.string.profile_military_none));
        }
        // The shared NumberUtils format is applied to each numeric statistic below.
        Format numberFormat = NumberUtils.numberFormat;
        pointsView.setText(numberFormat.format(model.getPoints()));
        militaryView.setText(numberFormat.format(model.getRanking()));
        honorView.setText(numberFormat.format(model.getHonor()));
        militaryTotalView.setText(numberFormat.format(model.getMilitaryPoints()));

        rankWordView.setText(model.getMilitaryRank());
        defVictoriesView.setText(numberFormat.format(model.getDefensiveVictories()));
        defDefeatsView.setText(numberFormat.format(model.getDefensiveDefeats()));
        offVictoriesView.setText(numberFormat.format(model.getOffensiveVictories()));
        offDefeatsView.setText(numberFormat.format(model.getOffensiveDefeats()));
        soldiersKilledView.setText(numberFormat.format(model.getSoldiersKilled()));
        soldiersLostView.setText(numberFormat.format(model.getSoldiersLost()));
        pillagesView.setText(model.getPillagedPopulation());

        int betterThan = model.getBetterThan();
        // The "better than" line needs all three conditions: the owner's profile, at least 1000
        // points and a non-zero betterThan. For example, 1200 points and betterThan 5000 fill the
        // label with the user name and 5000 formatted by numberFormat, in that argument order.
        if (model.isOwnProfile() && model.getPoints() >= 1000 && betterThan != 0) {
            String betterThanStringFormat = getLabel(R.string.my_profile_better_thane);
            String betterThanValue = numberFormat.format(betterThan);
            betterThanStringFormat = String.format(betterThanStringFormat, model.getUserName(), betterThanValue);
            betterThanView.setText(betterThanStringFormat);
            betterThanView.setVisibility(View.VISIBLE);
            betterThanDelimiter.setVisibility(View.VISIBLE);
        }
        nameView.setText(model.getUserName());
        MyProfileDescriptionEntity descriptionEntity = model.getDescription();
        // Without a description entity, the ban marker, avatar and description views keep whatever
        // they showed before.
        if (descriptionEntity != null) {
            if (descriptionEntity.isAvatarBanned()) {
                bannedAvatarImage.setVisibility(View.VISIBLE);
            } else {
                bannedAvatarImage.setVisibility(View.GONE);
            }
            String imageUrl = descriptionEntity.getImageUrl();
            getActivity();
            avatarImage.loadImage(-1, -1, imageUrl);
            // For another player, a null, empty or whitespace-only description hides both the text
            // box and its placeholder. In every other case, and always on the owner's profile, the
            // box shows the text and the placeholder is INVISIBLE, so it still takes up layout
            // space.
            if (!isOwnProfile && (descriptionEntity.getDescription() == null || descriptionEntity.getDescription().trim().equals(""))) {
                descriptionContainer.setVisibility(View.GONE);
                descriptionPlaceholder.setVisibility(View.GONE);
            } else {
                descriptionContainer.setVisibility(View.VISIBLE);
                descriptionPlaceholder.setVisibility(View.INVISIBLE);
                descriptionEdit.setText(descriptionEntity.getDescription());
            }
        }
        LevelInfo levelInfo = model.getLevelInfo();
        // The level bar is updated only when the model carries level info; otherwise it keeps its
        // previous values.
        if (levelInfo != null) {
            levelProgressBar.setLevel(levelInfo.getLevel());
            levelProgressBar.updateProgress(levelInfo.getExperience(), levelInfo.getExperienceToNextLevel());
        }
        // Footer for another player, in this order: palace (only if hasPalace), write message,
        // show on map, invite (only if isCanInvite), then report. The ids 1 to 5 are what
        // TabButtonClickListener switches on.
        if (!isOwnProfile) {
            ArrayList<View> otherPlayerButtons = new ArrayList<View>();
            addPalaceButton(otherPlayerButtons);
            addWriteMessageButton(otherPlayerButtons);
            IOButton showOnMapButton = new IOButton(getActivity());
            showOnMapButton.setText(R.string.profile_other_player_show_on_map);
            showOnMapButton.setId(3);
            showOnMapButton.setOnClickListener(clickListener);
            otherPlayerButtons.add(showOnMapButton);
            if (model.isCanInvite()) {
                IOButton inviteButton = new IOButton(getActivity());
                inviteButton.setText(R.string.invite);
                inviteButton.setId(4);
                inviteButton.setOnClickListener(clickListener);
                otherPlayerButtons.add(inviteButton);
            }
            // Like the block above, a missing description entity means nothing can be reported.
            boolean canReportAvatar = descriptionEntity != null && descriptionEntity.canReportAvatar();
            // An avatar counts as custom when its URL does not contain "default_avatar"; this
            // needs getImageUrl to return a non-null value.
            boolean hasCustomAvatar = descriptionEntity != null && !descriptionEntity.getImageUrl().contains("default_avatar");
            boolean canReportDescription = descriptionEntity != null && descriptionEntity.canReportDescription();
            boolean hasDescription = descriptionEntity != null && !(descriptionEntity.getDescription() == null || descriptionEntity.getDescription().equals(""));
            // Reporting is offered when the player has a custom avatar or a description.
            boolean canReport = hasCustomAvatar || hasDescription;
            if (canReport) {
                // The active report button appears when at least one existing item can still be
                // reported. For example, a custom avatar with canReportAvatar false plus a
                // description with canReportDescription true still gives the active button.
                if ((hasCustomAvatar && canReportAvatar) || (hasDescription && canReportDescription)) {
                    IOButton reportButton = new IOButton(getActivity());
                    reportButton.setText(R.string.profile_desctioption_report);
                    reportButton.setId(5);
                    reportButton.setOnClickListener(clickListener);
                    otherPlayerButtons.add(reportButton);
                } else if ((hasCustomAvatar && !canReportAvatar) || (hasDescription && !canReportDescription)) {
                    // Already reported: shown as a disabled button
                    IOButton reportButton = new IOButton(getActivity());
                    reportButton.setText(R.string.profile_desctioption_reported);
                    reportButton.setEnabled(false);
                    otherPlayerButtons.add(reportButton);
                }
            }
            // The footer is built from new button instances on each updateContent call.
            TwoColumnsLayout layout = new TwoColumnsLayout(getActivity(), null);
            layout.setViews(otherPlayerButtons);
            setFooterView(layout);
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing params mean the profile is not the user's own.
        isOwnProfile = params == null ? false : params.getBoolean("is_own_profile");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Opens ReportOptionsDialog with one button for each item that may still be reported. The two
     * flags travel in the dialog arguments under the keys the dialog reads in its onCreateView. It
     * needs model.getDescription() to be non-null; updateContent adds the report button (id 5)
     * only when a description entity exists. ReportDialogResultListener sends the chosen report,
     * and RefreshOnDismissListener calls hideContent when the dialog closes.
     */
    public static void showReportDialog(MilitaryProfileFragment fragment) {
        int playerId = fragment.params.getInt("userId");
        boolean canReportAvatar = fragment.model.getDescription().canReportAvatar();
        boolean canReportDescription = fragment.model.getDescription().canReportDescription();
        Bundle b = AppHelper.buildBundle("msg_txt_id", R.string.profile_desctioption_repot_question, "canReportAvatar", canReportAvatar);
        b.putBoolean("canReportDescription", canReportDescription);
        ReportDialogResultListener reportDialogListener = new ReportDialogResultListener(fragment, playerId);
        MessageDialog dialog = DialogFactory.instantiate(ReportOptionsDialog.class, b, reportDialogListener);
        RefreshOnDismissListener refreshDismissListener = new RefreshOnDismissListener(fragment);
        dialog.addDismissListener(refreshDismissListener);
        dialog.show(fragment.getFragmentManager(), "report_dialog");
    }

    @Override
    public void onHoldingResult(Bundle bundle, Object obj) {
        if ((obj != null) && (obj instanceof RequestResultEntity)) {
            handleEntityMessages((BaseEntity) obj);
            hideContent();
            enableLayout();
        }
    }

    public static void showOnMap(MilitaryProfileFragment fragment) {
        // Asks the controller to open the map at the player's stored X and Y position.
        int x = fragment.model.getPosX();
        int y = fragment.model.getPosY();
        fragment.controller.openCoordinates(x, y);
    }

    /**
     * Loads the member list of the player's alliance. AllianceMembersCallback receives the
     * alliance id and the controller's listener.
     */
    public static void loadAllianceMembers(MilitaryProfileFragment fragment) {
        int allianceId = fragment.model.getAllianceId();
        AsyncServiceFactory.
                createAsyncService(AllianceMembersAsyncService.class,
                        new AllianceMembersCallback(allianceId, fragment.controller.
                                listener)).
                loadMembers(allianceId);
    }

    public static void loadOtherFamilyTree2(MilitaryProfileFragment fragment) {
        int playerId = fragment.params.getInt("userId");
        // Writes "fromProfile" = "yes" into the fragment's own params Bundle, which is the same
        // object passed to FamilyTreeResultCallback. The entry stays in params afterwards.
        fragment.params.putString("fromProfile", "yes");
        AsyncServiceFactory.
                createAsyncService(FamilyTreeAsyncService.class,
                        new FamilyTreeResultCallback(fragment.params, fragment.controller.listener)).loadOtherFamilyTree(playerId);
    }

    /**
     * The palace button (id 1) is added only for players who have a palace; TabButtonClickListener
     * answers id 1 by loading that player's family tree.
     */
    public void addPalaceButton(ArrayList<View> buttons) {
        if (model.hasPalace()) {
            IOButton palaceButton = new IOButton(getActivity());
            palaceButton.setText(R.string.profile_other_player_palace);
            palaceButton.setId(1);
            palaceButton.setOnClickListener(clickListener);
            buttons.add(palaceButton);
        }
    }

    /**
     * The write-message button (id 2) is always added for another player's profile.
     */
    public void addWriteMessageButton(ArrayList<View> buttons) {
        IOButton messageButton = new IOButton(getActivity());
        messageButton.setText(R.string.profile_other_player_write_message);
        messageButton.setId(2);
        messageButton.setOnClickListener(clickListener);
        buttons.add(messageButton);
    }

    // Accessors for the listener classes of this package
    public static Controller getControllerOf(MilitaryProfileFragment fragment) {
        return fragment.controller;
    }

    /**
     * Returned as Serializable; callers cast it back to MyProfileTabEntity.
     */
    public static Serializable getClickEntity(MilitaryProfileFragment fragment) {
        return fragment.model;
    }

    public static Serializable getMessagesEntity(MilitaryProfileFragment fragment) {
        return fragment.model;
    }

    public static Controller getMessagesController(MilitaryProfileFragment fragment) {
        return fragment.controller;
    }

    public static Bundle getInviteParams(MilitaryProfileFragment fragment) {
        return fragment.params;
    }

    public static Controller getInviteController(MilitaryProfileFragment fragment) {
        return fragment.controller;
    }

    public static Bundle getReportParams(MilitaryProfileFragment fragment) {
        return fragment.params;
    }

    public static Serializable getModelOf(MilitaryProfileFragment fragment) {
        return fragment.model;
    }

    public static Serializable getEntityOf(MilitaryProfileFragment fragment) {
        return fragment.model;
    }

    public static Controller getReportController(MilitaryProfileFragment fragment) {
        return fragment.controller;
    }

    public static Bundle getDescriptionReportParams(MilitaryProfileFragment fragment) {
        return fragment.params;
    }

    public static Controller getDescriptionController(MilitaryProfileFragment fragment) {
        return fragment.controller;
    }

    public static Bundle getParamsOf(MilitaryProfileFragment fragment) {
        return fragment.params;
    }
}
