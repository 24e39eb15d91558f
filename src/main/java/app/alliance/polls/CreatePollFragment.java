/*
 * A form for starting an alliance poll. It takes a question, answer rows added and removed at
 * runtime until the answers layout holds ten, a duration of 12, 24 or 36 hours, and a vote basis
 * of player count (0) or net points (1). All clicks go through one ClickHandler, which opens the
 * two pickers, edits the answer rows and calls submitPoll for the footer create button (id 1). The
 * picker listeners write the chosen values back into durationIndex and voteBy. submitPoll checks
 * the form and then asks the current-polls async service to create the poll, with the reply going
 * to a PollResultCallback on the presenter.
 */
package app.alliance.polls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import app.alliance.polls2.AlliancePollsPresenter;
import app.alliance.polls2.PollListCallback;
import app.alliance.polls2.PollResultCallback;
import app.dialog.PickerDialog;
import app.dialog3.MapHoldingsController;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService.Items;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class CreatePollFragment extends AbstractView<Serializable, AlliancePollsPresenter> implements MapHoldingsController.HoldingResultListener {

    /**
     * Offered durations in hours. The duration picker's value is an index into this array.
     */
    public static final int[] DURATION_HOURS = new int[]{12, 24, 36};
    public final ClickHandler clickHandler = new ClickHandler();

    public EditText questionEdit;
    public ViewGroup answersLayout;
    public Button addAnswerButton;
    public EditText durationEdit;
    public EditText voteByEdit;

    /**
     * Holds the chosen hour count itself, not the picker position: 12 after initViews, or 36 after
     * the third option is picked. It is sent as is to createPoll.
     */
    public int durationIndex;
    /**
     * The vote basis sent to createPoll: 0 counts players and 1 counts net points. It starts at 0
     * in initViews.
     */
    public int voteBy;

    public CreatePollFragment() {
        // Set in the constructor so the two-column footer layout is in place before initFooter
        // fills it.
        baseFooterLayout = R.layout.footer_two_columns;
    }

    @Override
    public void initFooter(LayoutInflater inflater, ViewGroup container) {

        super.initFooter(inflater, container);

        IOButton createBtn = new IOButton(getActivity());
        createBtn.setId(1);
        createBtn.setText(getString(R.string.alliance_polls_create_poll_create_btn));
        createBtn.setOnClickListener(clickHandler);

        final LinkedList<View> buttons = new LinkedList<>();
        buttons.add(createBtn);

        // The footer holds a single create button with id 1, which ClickHandler maps to
        // submitPoll.
        TwoColumnsLayout footerViews = (TwoColumnsLayout) container.findViewById(R.id.footer_views);
        footerViews.setViews(buttons);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.view_alliance_polls_create_poll;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.alliance_polls_create_poll_title);
    }

    @Override
    public void updateContent() {
    }

    @Override
    public void initViews(View root) {

        // Hands the presenter a reference to this form.
        controller.view = this;

        questionEdit = (EditText) root.findViewById(R.id.poll_question_edit_txt);
        answersLayout = (ViewGroup) root.findViewById(R.id.poll_answers_layout);

        addAnswerButton = (Button) root.findViewById(R.id.poll_add_answer);
        addAnswerButton.setOnClickListener(clickHandler);

        durationEdit = (EditText) root.findViewById(R.id.poll_duration);

        String hoursText = getString(R.string.common_hours);
        // The defaults match the first option of each picker: 12 hours is shown and stored, and
        // votes are counted by player count.
        durationEdit.setText(DURATION_HOURS[0] + " " + hoursText);
        durationIndex = DURATION_HOURS[0];
        durationEdit.setOnClickListener(clickHandler);

        voteByEdit = (EditText) root.findViewById(R.id.poll_vote_by);
        voteBy = 0;
        voteByEdit.setText(getString(R.string.alliance_polls_create_poll_count_of_players_option));
        voteByEdit.setOnClickListener(clickHandler);
    }

    @Override
    public void onHoldingResult(Bundle arguments, Object result) {
        // Refreshes language text and shows the result's messages. The current polls are reloaded
        // only when none of those messages is blocking.
        onLanguageChanged();

        BaseEntity entity = (BaseEntity) result;

        handleEntityMessages(entity);
        if (!hasBlockingMessage(entity)) {
            AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService
                    .class, new PollListCallback(controller.listener)).loadCurrentPolls();
        }
    }

    /**
     * Reads and checks the form, then sends it. Any failed check shows an error dialog and returns
     * before a request is made.
     */
    public static void submitPoll(CreatePollFragment fragment) {

        String question = fragment.questionEdit.getText().toString();
        // Questions under two characters are rejected, so an empty question fails here.
        if (question.length() < 2) {
            fragment.showErrorDialogWithListener(fragment.getString(R.string.alliance_polls_create_poll_no_question_error), null);
            return;
        }

        List<Items> answers = new LinkedList<>();
        for (int i = 0; i < fragment.answersLayout.getChildCount(); i++) {

            EditText answerText;
            // A child may be a bare EditText or an added row that holds one under answer_edit_txt,
            // and both are read the same way.
            if (fragment.answersLayout.getChildAt(i) instanceof EditText) {
                answerText = (EditText) fragment.answersLayout.getChildAt(i);
            } else {
                answerText = (EditText) fragment.answersLayout.getChildAt(i).findViewById(R.id.answer_edit_txt);
            }

            String answer = answerText.getText().toString();
            int answerLength = answer.length();
            // Blank answers are skipped, but a one-character answer stops the whole submit. For
            // example, "Yes", "", "No" gives two answers, while "Yes", "N" shows the short-answer
            // error.
            if (answerLength == 0) {
                continue;
            } else if (answerLength < 2) {
                fragment.showErrorDialogWithListener(fragment.getString(R.string.alliance_polls_create_poll_short_answer_error), null);
                return;
            }

            answers.add(new Items(answer));
        }

        // At least two non-blank answers are needed, counting fixed and added rows alike.
        if (answers.size() < 2) {
            fragment.showErrorDialogWithListener(fragment.getString(R.string.alliance_polls_create_poll_no_answers_error), null);
            return;
        }

        Items[] answersArray = answers.toArray(new Items[answers.size()]);

        // The answers keep their row order and are sent with the question, voteBy and the hour
        // count in one createPoll request.
        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                new PollResultCallback(fragment.controller, fragment.controller.listener))
                .createPoll(question, answersArray, fragment.voteBy, fragment.durationIndex);
    }

    public final class ClickHandler extends SafeClickListener {

        public ClickHandler() {
            super();
        }

        @Override
        public void onClickAction(View v) {

            // Dispatches on the clicked view's id: add row, duration picker, vote picker, create,
            // or close row.
            if (v.getId() == R.id.poll_add_answer) {

                View answer = getLayoutInflater(null).inflate(R.layout.component_new_answer_field, null);
                ImageButton closeBtn = (ImageButton) answer.findViewById(R.id.answer_close);
                closeBtn.setOnClickListener(clickHandler);
                // The tag is the child count before addView, which is the index this row will
                // take.
                closeBtn.setTag(answersLayout.getChildCount());
                answersLayout.addView(answer);

                // Adding stops once the layout holds ten children.
                if (answersLayout.getChildCount() == 10) {
                    addAnswerButton.setEnabled(false);
                }
            } else if (v.getId() == R.id.poll_duration) {

                // Each option shows the hours with the localised unit and carries its array index
                // as value, which DurationPickListener reads back.
                PickerDialogValue durationOptions[] = new PickerDialogValue[DURATION_HOURS.length];
                String hoursText = getString(R.string.common_hours);
                for (int i = 0; i < DURATION_HOURS.length; i++) {
                    durationOptions[i] = new PickerDialogValue(DURATION_HOURS[i] + " " + hoursText, i);
                }

                PickerDialog durationPickerDialog =
                        DialogFactory.createPickerWithTitleId(R.string.alliance_polls_create_poll_duration_lbl,
                                R.string.set,
                                durationOptions,
                                0,
                                new DurationPickListener(CreatePollFragment.this));

                durationPickerDialog.addDismissListener(new DurationPickDismissListener(CreatePollFragment.this));
                durationPickerDialog.show(getFragmentManager(), "select_duration");
            } else if (v.getId() == R.id.poll_vote_by) {

                // The values 0 and 1 match the voteBy codes that VotePickListener stores.
                PickerDialogValue votingTypes[] = new PickerDialogValue[]{
                        new PickerDialogValue(getString(R.string.alliance_polls_create_poll_count_of_players_option), 0),
                        new PickerDialogValue(getString(R.string.alliance_polls_create_poll_net_points_option), 1)
                };

                PickerDialog votingPickerDialog =
                        DialogFactory.createPickerWithTitleId(R.string.alliance_polls_create_poll_vote_by_lbl,
                                R.string.set,
                                votingTypes,
                                0,
                                new VotePickListener(CreatePollFragment.this));
                votingPickerDialog.addDismissListener(new VotePickDismissListener(CreatePollFragment.this));
                votingPickerDialog.show(getFragmentManager(), "select_vote_by");
            } else if (v.getId() == 1) {
                submitPoll(CreatePollFragment.this);
            } else if (v.getId() == R.id.answer_close) {
                // Removing a row rebuilds the layout without it. For example, closing the row
                // tagged 1 out of rows 0, 1 and 2 leaves two rows, tagged 0 and 1. If no child
                // matches the tag, every row is put back.
                Integer positionToRemove = (Integer) v.getTag();

                LinkedList<View> childViews = new LinkedList<>();
                View foundView = null;
                for (int i = 0, n = answersLayout.getChildCount(); i < n; i++) {
                    childViews.add(answersLayout.getChildAt(i));
                    if (i == positionToRemove) {
                        foundView = answersLayout.getChildAt(i);
                    }
                }

                // Children are collected before removeAllViews so they can be added back in their
                // former order.
                childViews.remove(foundView);
                answersLayout.removeAllViews();

                for (final View childView : childViews) {
                    answersLayout.addView(childView);
                    // Keep each close button's tag equal to its row's current position
                    View closeButton = childView.findViewById(R.id.answer_close);
                    if (closeButton != null) {
                        closeButton.setTag(answersLayout.getChildCount() - 1);
                    }
                }

                // Dropping below ten rows enables adding again.
                if (answersLayout.getChildCount() < 10) {
                    addAnswerButton.setEnabled(true);
                }
            }
        }
    }
}
