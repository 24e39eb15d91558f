/*
 * Profile tab of one great person: updateContent shows the portrait, name, assignment, marital
 * status, age and talents from the ProfileTabEntity and builds the allowed action buttons into a
 * two-column footer. The arguments shared with the other tabs live in the host
 * GreatPersonProfileFragment's extras: updateContent reads personId and isPendingToCourt from them
 * and merges back the person's flags and tab icons. A button either acts at once or opens a
 * confirm dialog tagged with its id, and onDialogReady reads that id back to call the matching
 * ProfileAsyncService action. Swipes load the next or previous person through ProfileTabCallback.
 */
package app.greatpeople.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;

import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.mvc.controller.NavigationRequest;
import app.map.search.PlayerSearchFragment;
import app.ui.pages.SwipeStatePager;
import app.greatpeoplecallbacks.FamilyTreeLoader;
import app.greatpeoplecallbacks.FamilyTreeMessageCallback;
import app.greatpeoplecallbacks.GreatPersonResultCallback;
import app.greatpeoplecallbacks.PalaceMessageCallback;
import app.greatpeoplecallbacks.PendingEntityCallback;
import app.greatpeoplecallbacks.ProfileTabCallback;
import app.greatpeoplecallbacks.SendGreatPeopleMessageCallback;
import app.greatpeoplecallbacks.SendGreatPeopleRetryCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;

public class GreatPeopleProfileTab extends BaseFragment<ProfileTabEntity, FamilyTreeLoader> implements MapHoldingsController.HoldingResultListener, SwipeStatePager.SwipeListener {

    /**
     * Cast to GreatPersonProfileFragment in onHoldingResult, so it must be that fragment whenever
     * a holding result arrives.
     */
    public ProfileCallback listener;

    /**
     * Set by updateContent; every action confirmed in onDialogReady targets this id.
     */
    public int personId;

    public boolean isEmperor;

    public MeldeNorView personView;
    public TextView nameText;
    public TextView assignmentText;
    public TextView maritalStatusText;
    public TextView ageText;
    public LinearLayout talentsList;
    public ImageButton exileButton;

    public final ProfileButtonListener clickListener = new ProfileButtonListener();

    /**
     * Must be a GreatPersonProfileFragment: each use casts it, and its extras must hold personId
     * and isPendingToCourt before updateContent runs.
     */
    public BaseElvetorView tabController;

    public boolean pendingToCourt;
    public interface ProfileCallback {
    }

    public AllianceHoldingsScreen helper;

    /**
     * Raw list, created in initViews and cleared and refilled by each updateContent before it is
     * handed to columnsLayout.
     */
    public LinkedList actionButtons;
    public TwoColumnsLayout columnsLayout;

    public GreatPeopleProfileTab() {

        // Set before any view exists; initViews later adds the button columns to baseViewFooter.
        baseFooterLayout = R.layout.simple_footer;
    }

    /**
     * The button id goes into the dialog's bundle under selectedButtonId; onDialogReady reads it
     * back to choose the service call.
     */
    private void openConfirmDialog(String message, int buttonId) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedButtonId", buttonId);
        showConfirmDialog(bundle, message);
    }

    /**
     * The governor tab icon is derived from the removable and paused flags, the general tab icon
     * from tradable and linked, both with own, nuked and owned, and the last argument true for the
     * first and false for the second. The two icons are merged into the host's extras under
     * governorTabImg and generalTabImg.
     */
    public final void updateTabImages() {
        boolean isNuked = this.model.isNuked();
        boolean isLiving = this.model.isOwned();
        boolean isOwn = this.model.isOwn();
        Bundle extras = new Bundle();
        extras.putInt("governorTabImg", GameIconResolver.getFlagArrowOrClockIcon(isOwn, isNuked, isLiving, model.isRemovable(), model.isPaused(), true));
        extras.putInt("generalTabImg", GameIconResolver.getFlagArrowOrClockIcon(isOwn, isNuked, isLiving, model.isTradable(), model.isLinked(), false));
        ((GreatPersonProfileFragment) tabController).mergeArguments(extras);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object data) {
        ((GreatPersonProfileFragment) listener).onResultReceived();
        if (data instanceof BaseEntity) {
            handleEntityMessages((BaseEntity) data);
        }
    }

    @Override
    public final void onRightSwipe() {
        showLoading();
        disableLayout();
        ProfileAsyncService s = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ProfileTabCallback(model.getNextPersonId(), controller.listener));
        s.loadProfile(model.getNextPersonId());
    }

    @Override
    public final void onDialogCreated(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        Bundle extras = dialog.getExtras();
        int selectedButtonId = -1;

        // A dialog without selectedButtonId throws, so only dialogs opened through
        // openConfirmDialog may reach this method.
        if (extras == null || !extras.containsKey("selectedButtonId")) {
            throw new IllegalArgumentException("Parameter not set");
        } else {
            selectedButtonId = extras.getInt("selectedButtonId");
        }
        // Each confirmed button id maps to one service call on the personId set by the last
        // updateContent, each with its own result callback; an unknown id only dismisses the
        // dialog.
        if (selectedButtonId == R.id.profile_tab_become_heir_btn) {
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new GreatPersonResultCallback(controller.listener)).makeHeir(personId);
        } else if (selectedButtonId == R.id.profile_tab_assasinate_btn) {
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new FamilyTreeMessageCallback(controller, controller.listener)).assassinateEmperor(personId);
        } else if (selectedButtonId == R.id.profile_tab_leave_court_btn) {
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new SendGreatPeopleMessageCallback(controller, controller.listener, params)).leaveCourt(personId);
        } else if (selectedButtonId == R.id.profile_tab_cancel_marriage_btn) {
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PalaceMessageCallback(controller, controller.listener)).cancelMarriage(personId);
        } else if (selectedButtonId == R.id.exile_button) {
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new SendGreatPeopleRetryCallback(controller, controller.listener, params))
                    .exileFromCourt(personId);
        }
        dialog.dismiss();
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public final void onLeftSwipe() {
        showLoading();
        disableLayout();
        ProfileAsyncService s = AsyncServiceFactory
                .createAsyncService(ProfileAsyncService.class, new ProfileTabCallback(model.getPrevPersonId(), controller.listener));
        s.loadProfile(model.getPrevPersonId());
    }

    @Override
    public final void initViews(View view) {
        personView = (MeldeNorView) view.findViewById(R.id.profile_person_view);
        nameText = (TextView) view.findViewById(R.id.profile_name_txt_v);
        assignmentText = (TextView) view.findViewById(R.id.profile_assignment_txt_v);
        maritalStatusText = (TextView) view.findViewById(R.id.profile_maritial_status_txt_v);
        ageText = (TextView) view.findViewById(R.id.profile_age_txt_v);
        talentsList = (LinearLayout) view.findViewById(R.id.profile_talents_list_view);
        // Registers this tab as the controller's updateListener.
        controller.updateListener = this;
        actionButtons = new LinkedList<View>();
        // The button columns are made in code and put in the footer; updateContent fills them.
        columnsLayout = new TwoColumnsLayout(view.getContext(), null);
        baseViewFooter.addView(columnsLayout);
        // Swipe hints are set only when the pager state is a SwipeStatePager; each hint is a
        // great-people label, a space, then the direction label, e.g. the "more" label followed by
        // the "to next" label. Both arrows are shown here, and updateContent enables or disables
        // paging afterwards.
        if (state instanceof SwipeStatePager) {
            String moreHint = getLabel(R.string.swipe_more_great_people) + ' ' + getLabel(R.string.swipe_to_next);
            String enoughHint = getLabel(R.string.swipe_enough_great_people) + ' ' + getLabel(R.string.swipe_to_next);
            String moreHintPrev = getLabel(R.string.swipe_more_great_people) + ' ' + getLabel(R.string.swipe_to_previous);
            String enoughHintPrev = getLabel(R.string.swipe_enough_great_people) + ' ' + getLabel(R.string.swipe_to_previous);
            SwipeStatePager pagerState = (SwipeStatePager) state;
            pagerState.rightArrowText = moreHint;
            pagerState.rightReloadText = enoughHint;
            pagerState.leftArrowText = moreHintPrev;
            pagerState.leftReloadText = enoughHintPrev;
            pagerState.showLeftArrow();
            pagerState.showRightArrow();
        }
        exileButton = (ImageButton) view.findViewById(R.id.exile_button);
        // The layout may lack the exile button, so the listener is attached only when it is found.
        if (exileButton != null) {
            exileButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void updateContent() {
        isEmperor = model.isEmperor();
        // Works on a copy of the host's extras; a missing personId throws before anything is
        // shown.
        Bundle args = new Bundle(((GreatPersonProfileFragment) tabController).extras);
        if (!args.containsKey("personId")) {
            throw new IllegalArgumentException("Parameter 'person id' is missing");
        } else {
            // A positive current id in the model wins over the argument; zero or less falls back
            // to the personId argument.
            if (model.getCurrentPersonId() > 0) {
                personId = model.getCurrentPersonId();
            } else {
                personId = args.getInt("personId");
            }
        }
        if (!args.containsKey("isPendingToCourt")) {
            throw new IllegalArgumentException("Parameter 'is pending to court' is missing");
        } else {
            pendingToCourt = args.getBoolean("isPendingToCourt");
        }
        // The person's flags are merged into the host's extras so the other tabs see this person.
        Bundle b = new Bundle();
        b.putBoolean("isOwn", model.isOwn());
        b.putBoolean("isAlive", model.isOwned());
        b.putBoolean("isEmperor", model.isEmperor());
        // The current id is written back to the extras and then zeroed in the model, e.g. a
        // profile loaded for person 42 merges 42 and sets the model's id to 0, so a later pass on
        // the same entity reads 42 from the arguments.
        if (model.getCurrentPersonId() > 0) {
            b.putInt("personId", model.getCurrentPersonId());
            model.setCurrentPersonId(0);
        }
        ((GreatPersonProfileFragment) tabController).mergeArguments(b);

        updateTabImages();
        // The portrait path is this folder followed directly by the person's code.
        String path = "great_people/xhdpi/";
        path = LocaleManager.format("%s%s", path, model.getCode());
        boolean isEmperor = model.isEmperor();
        personView.setShowFlags(false);
        personView.setIsPersonActive(false);
        personView.bindPerson(model, isEmperor, path);

        updateTabImages();

        String name = model.getName();
        nameText.setText(name);

        String assignment = model.getAssignment();
        assignmentText.setText(assignment);
        // A null or empty assignment hides its line instead of leaving a blank row.
        assignmentText.setVisibility(assignment == null || assignment.equals("") ? View.GONE : View.VISIBLE);

        String maritalStatus = model.getMaritialStatus();
        maritalStatusText.setText(maritalStatus);
        maritalStatusText.setVisibility(maritalStatus == null || maritalStatus.equals("") ? View.GONE : View.VISIBLE);

        String age = model.getAgeString();
        ageText.setText(age);

        // Emperor, heir and disgrace are shown as extra talents marked by negative ids
        LinkedList<ProfileTabEntity.TalentsItem> talents = new LinkedList<ProfileTabEntity.TalentsItem>();
        // Marker talents come before the entity's own talents in the order emperor, heir,
        // disgrace; isLocked is what adds the heir marker.
        if (model.isEmperor()) {
            ProfileTabEntity.TalentsItem emporerTalent = new ProfileTabEntity.TalentsItem();
            emporerTalent.setId(-123);
            String talentName = getLabel(R.string.great_pl_emperor_talent_name);
            emporerTalent.setDescription(getLabel(R.string.great_pl_emperor_talent));
            emporerTalent.setName(talentName);
            talents.add(emporerTalent);
        }
        if (model.isLocked()) {
            ProfileTabEntity.TalentsItem heirTalent = new ProfileTabEntity.TalentsItem();
            heirTalent.setId(-124);
            String talentName = getLabel(R.string.great_pl_heir_talent_name);
            heirTalent.setDescription(getLabel(R.string.great_pl_heir_talent));
            heirTalent.setName(talentName);
            talents.add(heirTalent);
        }
        if (model.getMaritalPeaceBrokenCount() > 0) {
            ProfileTabEntity.TalentsItem disgracefulTalent = new ProfileTabEntity.TalentsItem();
            disgracefulTalent.setId(-125);
            String talentName = getLabel(R.string.great_pl_disgraceful_talent_name);
            disgracefulTalent.setDescription(getLabel(R.string.great_pl_disgraceful_talent));
            disgracefulTalent.setName(talentName);
            talents.add(disgracefulTalent);
        }
        // getTalents must not be null here, since Arrays.asList of a null array throws.
        talents.addAll(Arrays.asList(model.getTalents()));

        TalentsViewFactory<ProfileTabEntity.TalentsItem> factory = new TalentsViewFactory<ProfileTabEntity.TalentsItem>();
        // The adapter is used only to build each row view; rows go straight into the LinearLayout
        // after the old ones are removed, so nothing is recycled.
        ItemAdapter<ProfileTabEntity.TalentsItem> adapter = new ItemAdapter<ProfileTabEntity.TalentsItem>(getActivity(),
                factory, talents.toArray(new ProfileTabEntity.TalentsItem[talents.size()]));
        talentsList.removeAllViews();
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View talentView = adapter.getView(i, null, null);
            talentsList.addView(talentView);
        }

        // Cleared before rebuilding, so buttons of an earlier person never remain.
        actionButtons.clear();

        if (this.model.hasPendingMarriage()) {
            IOButton cancelMarriageBtn = new IOButton(getActivity());
            cancelMarriageBtn.setId(R.id.profile_tab_cancel_marriage_btn);
            cancelMarriageBtn.setText(getLabel(R.string.great_pl_profile_cancel_marry_option));
            cancelMarriageBtn.setOnClickListener(clickListener);
            actionButtons.add(cancelMarriageBtn);
        }

        // Accept at court appears only on a profile opened as pending to court that the entity
        // also allows.
        if (pendingToCourt && model.canAcceptAtCourt()) {
            IOButton addToCourtBtn = new IOButton(getActivity());
            addToCourtBtn.setText(getLabel(R.string.great_pl_profile_accept_at_court_option));
            addToCourtBtn.setId(R.id.profile_tab_add_to_court_btn);
            addToCourtBtn.setOnClickListener(clickListener);
            actionButtons.add(addToCourtBtn);
        }

        // The actions below need an own, owned person aged at least 16; e.g. at age 15 none of
        // assassinate, heir, marry or leave court appears.
        if (this.model.isOwn() && this.model.isOwned()) {
            if (this.model.getAge() >= 16) {
                int peaceBroken = this.model.getMaritalPeaceBrokenCount();
                // Assassinate requires an emperor with at least one broken marital peace whom the
                // entity allows to be assassinated.
                if (model.isEmperor() && peaceBroken > 0 && model.canAssassinate()) {
                    IOButton assasinateBtn = new IOButton(getActivity());
                    assasinateBtn.setText(getLabel(R.string.great_pl_profile_assasinate_option));
                    assasinateBtn.setId(R.id.profile_tab_assasinate_btn);
                    assasinateBtn.setOnClickListener(clickListener);
                    actionButtons.add(assasinateBtn);
                }

                if (this.model.isFamilyMember() && !this.model.isLocked()
                        && !this.model.isEmperor()) {
                    IOButton makeHeirBtn = new IOButton(getActivity());
                    makeHeirBtn.setText(getLabel(R.string.great_pl_profile_mk_heir_option));
                    makeHeirBtn.setId(R.id.profile_tab_become_heir_btn);
                    makeHeirBtn.setOnClickListener(clickListener);
                    actionButtons.add(makeHeirBtn);
                }

                // Marry needs an unmarried family member who is not emperor, heir, linked or
                // paused.
                if (this.model.isFamilyMember() && !this.model.isMarried() && !this.model.isEmperor() && !this.model.isLocked() &&
                        !this.model.isLinked() && !this.model.isPaused()) {
                    {
                        IOButton buttonManageMarriage = new IOButton(getActivity());
                        buttonManageMarriage.setText(getLabel(R.string.great_pl_profile_marry_option));
                        buttonManageMarriage.setId(R.id.profile_tab_manage_marriage_btn);
                        buttonManageMarriage.setOnClickListener(clickListener);
                        actionButtons.add(buttonManageMarriage);
                    }
                }

                // Leave court is only for members of the court who are not family.
                if (this.model.isInCourt() && !this.model.isFamilyMember()) {
                    IOButton deleteBtn = new IOButton(getActivity());
                    deleteBtn.setText(getLabel(R.string.great_pl_profile_exile_option));
                    deleteBtn.setId(R.id.profile_tab_leave_court_btn);
                    deleteBtn.setOnClickListener(clickListener);
                    actionButtons.add(deleteBtn);
                }
            }
        }

        columnsLayout.setViews(actionButtons);

        // The footer shows only when there are buttons and the screen was not opened with
        // from_attack_step_2.
        if (!actionButtons.isEmpty()) {
            if (params != null && params.containsKey("from_attack_step_2")) {
                hideFooter();
            } else {
                showFooter();
            }
        } else {
            hideFooter();
        }

        // Paging needs both neighbour ids positive and an own, not nuked person in court or
        // family; otherwise it is disabled, even when one neighbour exists.
        if ((model.getNextPersonId() > 0 && model.getPrevPersonId() > 0) && model.isOwn() && !model.isNuked()
                && (model.isInCourt() || model.isFamilyMember())) {

            if (state instanceof SwipeStatePager) {
                ((SwipeStatePager) state).pager.setPagingEnabled(true);
            }
        } else {
            if (state instanceof SwipeStatePager) {
                ((SwipeStatePager) state).pager.setPagingEnabled(false);
            }
        }

        // The exile icon follows getCanExile alone, apart from the footer buttons.
        if (model.getCanExile()) {
            exileButton.setVisibility(View.VISIBLE);
        } else {
            exileButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.great_people_profile_tab_view;
    }

    /**
     * Builds one talent row. Ordinary talents keep a null image name, and the marker ids -123,
     * -124 and -125 become emperor, heir and disgraceful; setSkillBackground receives both the id
     * and that name.
     */
    public final class TalentsViewFactory<T extends ProfileTabEntity.TalentsItem> implements ViewFactory {
        @Override
        public final View createView(LayoutInflater inflater, int position, Object item, View convertView, ViewGroup parent) {
            ProfileTabEntity.TalentsItem talent = (ProfileTabEntity.TalentsItem) item;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.component_great_people_profile_talants_list_item, null);
            }

            ImageView talentImgView = (ImageView) convertView.findViewById(R.id.profile_talent_img_v);
            int id = talent.getId();
            String imgName = null;
            if (id == -123) {
                imgName = "emperor";
            }
            if (id == -124) {
                imgName = "heir";
            }
            TextView levelText = (TextView) convertView.findViewById(R.id.talent_level_txt_v);
            // Only the disgrace marker shows a level, the broken-peace count, e.g. a count of 2
            // shows "2"; every other row hides it.
            if (id == -125) {
                levelText.setText(LocaleManager.format("%d", model.getMaritalPeaceBrokenCount()));
                levelText.setVisibility(View.VISIBLE);
                imgName = "disgraceful";
            } else {
                levelText.setVisibility(View.GONE);
            }
            BitmapHelper.setSkillBackground(id, imgName, talentImgView, getActivity());
            String name = talent.getName();
            TextView nameText = (TextView) convertView.findViewById(R.id.profile_talent_name_txt_v);
            nameText.setText(name);

            String description = talent.getDescription();
            TextView descriptionText = (TextView) convertView.findViewById(R.id.profile_talent_description_txt_v);
            descriptionText.setText(description);
            return convertView;
        }
    }

    public final class ProfileButtonListener extends SafeClickListener {

        @Override
        public final void onClickAction(View v) {

            // Reads personId from the host's extras rather than the field, so it uses the id last
            // merged there; a missing id throws.
            Bundle args = new Bundle(((GreatPersonProfileFragment) tabController).extras);
            int personId;
            if (!args.containsKey("personId")) {
                throw new RuntimeException("Parameter 'person id' is missing");
            } else {
                personId = args.getInt("personId");
            }
            if (v.getId() == R.id.profile_tab_become_heir_btn) {
                // The person's name is formatted into the heir confirmation.
                String message = String.format(getLabel(R.string.great_pl_profile_tab_heir_msg), model.getName());
                openConfirmDialog(message, R.id.profile_tab_become_heir_btn);
            } else if (v.getId() == R.id.profile_tab_assasinate_btn) {
                String message = getLabel(R.string.great_pl_profile_tab_assasinate_msg);
                openConfirmDialog(message, R.id.profile_tab_assasinate_btn);
            } else if (v.getId() == R.id.profile_tab_cancel_marriage_btn) {
                String message = getLabel(R.string.great_pl_profile_marriage_decline_confirm);
                openConfirmDialog(message, R.id.profile_tab_cancel_marriage_btn);
            } else if (v.getId() == R.id.profile_tab_manage_marriage_btn) {
                // When isReady holds, the on-mission error is shown instead of opening the player
                // search.
                if (model.isReady()) {
                    showErrorDialogWithListener(getLabel(R.string.marry_person_on_mission_error), null);
                } else {
                    String userName = model.getName();
                    Bundle extras = new Bundle();
                    // The player search gets arg_from 3, the person id and the person's name.
                    extras.putInt("arg_from", 3);
                    extras.putInt("personId", personId);
                    extras.putString("userName", userName);
                    NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, extras);
                    controller.listener.onNavigate(request);
                }
            } else if (v.getId() == R.id.profile_tab_add_to_court_btn) {
                // Accept at court asks no confirmation: the service is called straight away.
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new PendingEntityCallback(controller, controller.listener)).addToCourt(personId);
            } else if (v.getId() == R.id.profile_tab_leave_court_btn
                    || v.getId() == R.id.exile_button) {
                // Leave court and the exile icon share one confirmation: the on-mission text when
                // isReady holds and the mission direction is 0, else the plain confirm, each
                // formatted with the name. The clicked id is kept so onDialogReady picks
                // leaveCourt or exileFromCourt.
                String message = String.format(model.isReady() && model.getMissionDirection() == 0 ?
                        getLabel(R.string.great_pl_profile_tab_leave_court_while_on_mission) :
                        getLabel(R.string.great_pl_profile_tab_leave_court_confirm_msg), model.getName());
                openConfirmDialog(message, v.getId());
            }
        }
    }
}
