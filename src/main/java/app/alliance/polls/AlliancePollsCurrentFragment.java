/*
 * Shows the alliance's current poll, either as answers to vote on or as results, with create,
 * remove and vote actions. Each updateContent maps the model to pollState (1 no poll, 2 open and
 * not yet voted, 3 voted, 4 expired). That state picks the row layout, how bindItem fills each
 * answer row, and which buttons or countdown fill the two-column footer. onClick tells footer
 * buttons apart by id: 1 create, 2 remove, 3 vote. The current poll is reloaded through the async
 * service with a PollListCallback when the view is ready, after a non-blocking holding result, and
 * after an error code while visible.
 */
package app.alliance.polls;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.alliance.polls2.AlliancePollsPresenter;
import app.alliance.polls2.PollListCallback;
import app.alliance.polls2.PollRemoveResultCallback;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseListFragment;
import app.mvc.controller.NavigationRequest;
import ui.countdown.CountdownTimer;

import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.mvc.controller.Controller;

public class AlliancePollsCurrentFragment extends BaseListFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, MapHoldingsController.HoldingResultListener, CountdownTimer.CountdownListener {
    /** The screen acts through AlliancePollsPresenter, as its casts name it. */
    @Override
    public final Controller createController() {
        return new AlliancePollsPresenter();
    }


    /**
     * Stays 0 until the first updateContent. getItemLayoutId and bindItem only test for 2 and
     * treat every other value as the results view.
     */
    public int pollState;
    public TextView questionText;
    /**
     * Radio buttons of the rows bound in the voting state. The list is emptied on each update and
     * refilled by bindItem, so the click handlers can uncheck every button but the chosen one.
     */
    public final LinkedList<RadioButton> radioButtons = new LinkedList<>();
    /**
     * Holds the answer id (tag) of the chosen radio button. updateContent resets it to -1, which
     * the vote click treats as no answer chosen.
     */
    public Integer selectedAnswer = null;
    /**
     * Set in initFooter. updateContent ends by handing its views to this layout, so initFooter
     * must have run before the first update.
     */
    public TwoColumnsLayout footerLayout;
    public LayoutInflater inflater;
    /**
     * Created on the first update that finds the voted state and reused afterwards. It is stopped
     * on each later voted update and in onDestroy.
     */
    public CountdownTimer countdownTimer;

    @Override
    public int getItemLayoutId(int position) {
        // State 2 gets rows with a radio button for voting. Every other state gets rows that show
        // results.
        return pollState == 2 ?
                R.layout.list_item_alliance_polls_to_vote : R.layout.list_item_alliance_polls_current_voted;
    }

    @Override
    public void bindItem(View itemView, int position, Object item) {

        final AlliancePollsCurrentTabEntity.AnswersItem answerItem =
                (AlliancePollsCurrentTabEntity.AnswersItem) item;

        // This branch must agree with getItemLayoutId, since only the voting layout holds
        // answer_radio_btn and only the results layout holds the percent and count views.
        if (pollState == 2) {

            // Each radio button carries its answer id as tag and sends clicks to onClick, which
            // keeps a single button checked.
            RadioButton answerRadioBtn = (RadioButton) itemView.findViewById(R.id.answer_radio_btn);
            answerRadioBtn.setOnClickListener(this);
            answerRadioBtn.setTag(answerItem.getId());
            radioButtons.add(answerRadioBtn);

            TextView answerText = (TextView) itemView.findViewById(R.id.answer_text);
            answerText.setText(answerItem.getText());
        } else {
            TextView answerText = (TextView) itemView.findViewById(R.id.answer_text);
            answerText.setText(answerItem.getText());

            TextView votePercentsTxt = (TextView) itemView.findViewById(R.id.vote_percents);
            votePercentsTxt.setText(answerItem.getPercent() + "%");

            TextView votersCountTxt = (TextView) itemView.findViewById(R.id.answer_voters_count);

            // Vote type 0 labels the count as votes, and any other type labels it as net points.
            // The count goes through the shared grouping format, so 1234 shows as 1,234 where the
            // grouping separator is a comma.
            String voteTypeText = ((AlliancePollsCurrentTabEntity) model).getVoteType() == 0 ? getString(R.string.alliance_polls_current_poll_item_votes) : getString(R.string.alliance_polls_net_points);
            votersCountTxt.setText("(" + NumberUtils.groupingFormat.format(answerItem.getVoteCount()) + " " + voteTypeText + ")");
        }
    }

    public void addCreateButton(LinkedList<View> views) {
        // Adds the create button (id 1) only when the model grants rights to create. Otherwise the
        // list is left unchanged.
        if (((AlliancePollsCurrentTabEntity) model).getHasRightsToCreate()) {
            IOButton createBtn = new IOButton(getActivity());
            createBtn.setText(getString(R.string.alliance_polls_create_btn));
            createBtn.setId(1);
            createBtn.setOnClickListener(this);
            views.add(createBtn);
        }
    }

    public void addRemoveButton(LinkedList<View> views) {
        // Adds the remove button (id 2) only when the poll grants rights to remove. getPoll is
        // non-null here because this is only called in states 2 and 3.
        if (((AlliancePollsCurrentTabEntity) model).getPoll().getHasRightsToRemove()) {
            SoundButton removeBtn = (SoundButton) getLayoutInflater(null)
                    .inflate(R.layout.button_negative, null);
            removeBtn.setText(getString(R.string.alliance_polls_remove_btn));
            removeBtn.setId(2);
            removeBtn.setOnClickListener(this);

            // The button is wrapped in a container that matches its parent's width, so centre
            // gravity places it in the middle of that width.
            LinearLayout container = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(removeBtn, layoutParams);

            views.add(container);
        }
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_alliance_polls_current_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.footer_two_columns;
    }

    @Override
    public void initFooter(LayoutInflater inflater, ViewGroup container) {
        super.initFooter(inflater, container);
        footerLayout = (TwoColumnsLayout) container.findViewById(R.id.footer_views);
    }

    @Override
    public void onHoldingResult(Bundle arguments, Object result) {
        // Refreshes language-dependent text first, then shows any messages the result carries. The
        // current poll is reloaded only when none of those messages is blocking.
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) result;

        // Handle errors
        handleEntityMessages(entity);

        if (!AbstractView.hasBlockingMessage(entity)) {
            AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService
                    .class, new PollListCallback(((AlliancePollsPresenter) controller).listener)).loadCurrentPolls();
        }
    }

    @Override
    public void initViews(View root) {
        // After base setup, the presenter gets a reference to this view. The question text and the
        // inflater that updateContent uses for the countdown row are looked up here, so both stay
        // null until initViews runs.
        super.initViews(root);
        ((AlliancePollsPresenter) controller).view = this;
        questionText = (TextView) root.findViewById(R.id.question_text_v);
        inflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Reloads the current poll after an error code, but only while the fragment is visible.
        if (isVisible()) {
            AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService
                    .class, new PollListCallback(((AlliancePollsPresenter) controller).listener)).loadCurrentPolls();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking events are ignored. Only a newly checked button's tag becomes the selection,
        // and every other button in radioButtons is unchecked.
        if (!isChecked) {
            return;
        }

        selectedAnswer = (Integer) buttonView.getTag();

        for (final RadioButton radioButton : radioButtons) {
            if (!radioButton.getTag().equals(selectedAnswer)) {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The click sound plays for every click, including a vote attempt with no answer chosen.
        playSoundFx();

        if (v.getId() == R.id.answer_radio_btn) {

            // Keeps a single choice by hand: the clicked tag becomes selectedAnswer and all other
            // buttons are unchecked. For example, with tags 5, 6 and 7, a click on 6 unchecks 5
            // and 7.
            selectedAnswer = (Integer) v.getTag();

            for (final RadioButton radioButton : radioButtons) {
                if (!radioButton.getTag().equals(selectedAnswer)) {
                    radioButton.setChecked(false);
                }
            }
        } else if (v.getId() == 1) {

            // Opening the creation form is left to the presenter's listener through a navigation
            // request for CreatePollFragment.
            NavigationRequest request = new NavigationRequest<>(CreatePollFragment.class, null, null);
            ((AlliancePollsPresenter) controller).listener.onNavigate(request);

        } else if (v.getId() == 3) {

            // vote
            if (selectedAnswer == -1) {
                // selectedAnswer stays -1 after each update until a radio button is clicked, so
                // this error blocks a vote with nothing chosen.
                showErrorDialogWithListener(getString(R.string
                        .alliance_polls_current_poll_no_answer_selected), null);
                return;
            }

            // Reached only with a chosen answer. The answer id is sent as the vote, and the reply
            // reaches the presenter's listener through PollListCallback.
            AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                    new PollListCallback(((AlliancePollsPresenter) controller).listener)).vote(selectedAnswer);

        } else if (v.getId() == 2) {

            // remove
            showConfirmDialog(null, getResString(R.string.alliance_polls_remove_poll_confirm_msg));
        }
    }

    @Override
    public void onDestroy() {
        // Stops any countdown started for the voted state.
        super.onDestroy();

        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    @Override
    public void onDialogReady(MessageDialog dialog) {
        // Sends the remove request with a PollRemoveResultCallback that gets both the presenter
        // and its listener. The confirm dialog for this comes from the remove button in onClick.
        AlliancePollsPresenter presenter = (AlliancePollsPresenter) controller;
        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                new PollRemoveResultCallback(presenter, presenter.listener)).remove();
    }

    @Override
    public void updateContent() {

        super.updateContent();
        // Each update starts a fresh selection: the radio button list is emptied for bindItem to
        // refill, and -1 marks that no answer is chosen.
        radioButtons.clear();
        selectedAnswer = -1;

        if (pollState != 0) {
            // From the second update on, alwaysInflate is set, because pollState may move between
            // 2 and other states and the row layout from getItemLayoutId changes with it.
            alwaysInflate = true;
        }

        AlliancePollsCurrentTabEntity.Poll poll = ((AlliancePollsCurrentTabEntity) model).getPoll();
        if (poll != null) {
            // Expiry wins over the voted flag, so an expired poll is state 4 whether or not the
            // user voted. Otherwise a voted user gets 3 and a user who has not voted gets 2.
            pollState = poll.getIsExpired() ? 4 : ((AlliancePollsCurrentTabEntity) model).getPoll().getIsUserVoted() ? 3 : 2;
        } else {
            pollState = 1;
        }

        if (pollState != 1) {
            // The header shows the model's question. headerView may be null, so its visibility is
            // only set when it exists.
            questionText.setText(((AlliancePollsCurrentTabEntity) model).getQuestion());
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        } else {
            hideHeader2();
        }

        LinkedList<View> views = new LinkedList<>();
        switch (pollState) {
            case 1:
                // With no poll, the footer appears only when there is a create button to put in
                // it.
                if (((AlliancePollsCurrentTabEntity) model).getHasRightsToCreate()) {
                    addCreateButton(views);
                    showFooter();
                } else {
                    hideFooter();
                }
                break;
            case 2:
                showFooter();
                // The optional remove button is added before the vote button (id 3), so it comes
                // first in the footer order.
                addRemoveButton(views);

                IOButton voteBtn = new IOButton(getActivity());
                voteBtn.setText(getString(R.string.alliance_polls_vote_btn));
                voteBtn.setId(3);
                voteBtn.setOnClickListener(this);
                views.add(voteBtn);
                break;
            case 3:
                showFooter();
                addRemoveButton(views);

                final AlliancePollsCurrentTabEntity.Poll poll1 = ((AlliancePollsCurrentTabEntity) model).getPoll();
                final int membersVoted = poll1.getMembersVotedCount();
                final int membersTotal = poll1.getTotalMemberCount();
                final long duration = poll1.getDuration();

                // An existing timer is stopped before new tasks are added. On first use, a timer
                // is created with this fragment as its listener.
                if (countdownTimer != null) {
                    countdownTimer.stop();
                } else {
                    countdownTimer = new CountdownTimer(this);
                }

                // Build the footer layout
                LinearLayout footerHolder = new LinearLayout(getActivity());
                footerHolder.setOrientation(LinearLayout.VERTICAL);
                footerHolder.setGravity(Gravity.CENTER);

                TextView votedMembersView = new TextView(getActivity());
                // Shows votes cast over total members followed by the footer label, e.g. 12 / 30
                // and the label.
                votedMembersView.setText(LocaleManager.format("%d / %d %s", membersVoted,
                        membersTotal, getString(R.string.alliance_polls_current_poll_footer_text)));
                votedMembersView.setGravity(Gravity.CENTER);
                footerHolder.addView(votedMembersView);

                String durationText = getString(R.string.alliance_polls_current_poll_footer_text_duration) + ": ";

                View rowLayout = inflater.inflate(R.layout.alliance_poll_timer, null);
                TextView infoRow = (TextView) rowLayout.findViewById(R.id.text_in_basic_row);
                infoRow.setText(durationText + "");
                TextView daysView = (TextView) rowLayout.findViewById(R.id.text_view_for_days);
                TextView timeRowValueTextView = (TextView) rowLayout.findViewById(R.id.amount_in_basic_row);

                String formatForDays = "%d %s";

                // Durations above one day (86400) split into a day label and a countdown of the
                // remainder. For example, 90000 gives 1 day and a task of (90000 - 86400) * 1000 =
                // 3600000. Exactly 86400 takes the other branch, which hides the day label and
                // counts down 86400000.
                if (duration > 86400) {
                    // The long division already truncates, so floor leaves the day count
                    // unchanged.
                    int numberOfDays = (int) Math.floor(duration / 86400);
                    int secConverter = 86400;
                    // The plural resource is used only for more than one day.
                    String daysType = numberOfDays > 1 ? getResString(R.string.alliance_casle_days) : getResString(R.string.alliance_casle_day);
                    daysView.setText(String.format(formatForDays, numberOfDays, daysType));
                    daysView.setVisibility(View.VISIBLE);
                    // Any earlier task with id 1 is removed before the new task with that id is
                    // added.
                    countdownTimer.removeTimer(1);
                    CountdownTimer.CountdownTask countdownTask =
                            new CountdownTimer.CountdownTask(((duration - (numberOfDays * secConverter)) * 1000),
                                    1, timeRowValueTextView);
                    countdownTimer.addTask(countdownTask);
                } else {
                    countdownTimer.removeTimer(1);
                    CountdownTimer.CountdownTask countdownTask =
                            new CountdownTimer.CountdownTask((duration * 1000), 1, timeRowValueTextView);
                    countdownTimer.addTask(countdownTask);
                    daysView.setVisibility(View.GONE);
                }

                LinearLayout endingTimeRow = new LinearLayout(getActivity());
                endingTimeRow.setGravity(Gravity.CENTER);
                endingTimeRow.setOrientation(LinearLayout.HORIZONTAL);

                footerHolder.addView(rowLayout);
                // The vote count and the timer row go into the footer together as one centred
                // vertical block.
                views.add(footerHolder);
                break;
            case 4:
                showFooter();
                // An expired poll gets only the create button, and only with create rights, so its
                // footer can be shown with no views.
                addCreateButton(views);
                break;
            default:
        }

        // Hands this state's views to the footer, including an empty list when no button applies.
        footerLayout.setViews(views);
    }

    @Override
    public void onViewReady(Bundle bundle) {
        super.onViewReady(bundle);
        // First load of the current poll once the view exists. The reply reaches the presenter's
        // listener through PollListCallback.
        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService
                .class, new PollListCallback(((AlliancePollsPresenter) controller).listener)).loadCurrentPolls();
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.alliance_polls_current_poll_empty_scr_msg);
    }

    @Override
    public Object[] loadItems() {
        // The model must be an AlliancePollsCurrentTabEntity. Its answers are the list rows in
        // every state.
        return ((AlliancePollsCurrentTabEntity) model).getAnswers();
    }
}
