/*
 * Shows the current poll from the model and sends the player's choice through the footer vote
 * button. The poll can appear as a question with radio or checkbox answers, as an open text
 * question, as a results table or as a server message. updateContent builds the answer widgets and
 * sets up the footer from the model's button type and poll type. onClick reads the button type
 * again and either collects a reward, submits the answer or requests email confirmation. The
 * answer lists and answerMode are filled by updateContent and read by onClick, so the widgets must
 * be built before a vote can carry answers.
 */
package app.polls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.polls.PollsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.ConfirmEmailAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.mvc.controller.BaseController;
import app.dialog3.MapHoldingsController;
import settings.ConfirmEmailCallback;
import settings.EmailChangeCallback;
import settings.EmailForwardCallback;
import settings.EmailSettingsCallback;
import settings.EmailSettingsController;

public class PollsView extends AbstractView<PollsEntity, EmailSettingsController> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {
    public Button voteButton;

    public TextView questionText;
    public TextView greetingText;
    public TextView diamondRewardText;
    public TextView goldRewardText;
    public RadioGroup answersContainer;
    /**
     * Filled by updateContent with one widget per answer. Each widget's tag is the answer id that
     * onClick gathers.
     */
    public final ArrayList<RadioButton> radioButtons = new ArrayList<>();
    public final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    public EditText openAnswerField;
    public ColonTextView charsLeftView;
    public TextView charsNumText;

    public LayoutInflater inflater;
    /**
     * 0 means one answer and 1 means several, copied from the poll's answers type. It decides
     * which of the two widget lists onClick reads.
     */
    public int answerMode;

    public PollsView() {
        // Chooses the footer layout where initViews finds the vote button and the reward texts
        // through baseViewFooter.
        baseFooterLayout = R.layout.footer_polls_view;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.polls);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object data) {
        // Labels are refreshed first. Any blocking message in the result then stops further
        // handling.
        onLanguageChanged();
        handleEntityMessages((BaseEntity) data);
        if (hasBlockingMessage((BaseEntity) data)) {
            return;
        }
        if (data instanceof PollsEntity) {
            PollsEntity entity = (PollsEntity) data;
            // Uses the poll from the incoming entity. showResults takes its greeting text from the
            // current model, though, not from this entity.
            if (entity.getHasResults()) {
                showToast(entity.getMessage());
                showResults(entity.getPoll());
            } else {
                showMessage((PollsEntity) data);
                showEmpty();
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_polls;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // Registering as updateListener is how onHoldingResult is reached with the answers from
        // the polls services.
        controller.updateListener = this;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new PollsLayoutListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        greetingText = (TextView) view.findViewById(R.id.polls_greeting_text);
        questionText = (TextView) view.findViewById(R.id.polls_question);
        answersContainer = (RadioGroup) view.findViewById(R.id.polls_answers_radio_container);
        openAnswerField = (EditText) view.findViewById(R.id.polls_open_answer);
        // Mode 0 makes the watcher call updateCharsLeft on each edit of the open answer.
        TextWatcher watcher = new PollsTextWatcher(0, this);
        openAnswerField.addTextChangedListener(watcher);
        // The reward texts and the vote button live in the footer view. The other widgets come
        // from the main view.
        diamondRewardText = (TextView) baseViewFooter.findViewById(R.id.polls_diamond_reward);
        goldRewardText = (TextView) baseViewFooter.findViewById(R.id.polls_gold_reward);
        charsLeftView = (ColonTextView) view.findViewById(R.id.polls_chars_left);
        charsNumText = (TextView) view.findViewById(R.id.polls_chars_num);
        voteButton = (Button) baseViewFooter.findViewById(R.id.polls_vote_btn);
        voteButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // 1 collects a reward, 0 submits an answer and 2 requests email confirmation. Any other
        // value does nothing beyond the click sound.
        int buttonType = model.getButtonType();
        PollsEntity.Poll poll = model.getPoll();
        switch (buttonType) {
            case 1:
                // service is declared here and reused by case 0, because every case of a switch
                // shares one scope.
                PollsAsyncService service = AsyncServiceFactory.createAsyncService(PollsAsyncService.class, new EmailChangeCallback(controller, controller.listener));
                service.receiveReward();
                break;
            case 0:
                int topicType = poll.getType();
                int topicId = poll.getId();
                List<Integer> answersIds = new ArrayList<Integer>();
                if (topicType == 1) { //open question
                    String openAnswer = openAnswerField.getText().toString();
                    // Only an empty field is rejected. Text made of spaces alone is sent
                    // unchanged.
                    if (openAnswer.length() == 0) {
                        showError(R.string.polls_no_answer_open_msg);
                    } else {
                        service = AsyncServiceFactory.createAsyncService(PollsAsyncService.class, new EmailForwardCallback(controller, controller.listener));
                        service.sendAnswer(topicType, topicId, openAnswer);
                    }
                } else {
                    // Gathers the tags of all checked widgets in display order. For example,
                    // checkboxes tagged 4 and 7 that are checked give [4, 7].
                    if (answerMode == 1) { //multiple
                        for (CheckBox button : checkBoxes) {
                            if (button.isChecked()) {
                                answersIds.add((Integer) button.getTag());
                            }
                        }
                    } else {
                        for (RadioButton button : radioButtons) { //radio one answer
                            if (button.isChecked()) {
                                answersIds.add((Integer) button.getTag());
                            }
                        }
                    }
                    // No request is sent until at least one answer is chosen.
                    if (answersIds.isEmpty()) {
                        showError(R.string.polls_no_answer_msg);
                    } else {
                        // The list is copied into an Integer[] for the array form of sendAnswer.
                        Integer[] integers = new Integer[answersIds.size()];
                        integers = answersIds.toArray(integers);
                        service = AsyncServiceFactory.createAsyncService(PollsAsyncService.class, new EmailSettingsCallback(controller, controller.listener));
                        service.sendAnswer(topicType, topicId, integers);
                    }
                }
                break;
            case 2:
                ConfirmEmailAsyncService asyncService = AsyncServiceFactory.createAsyncService(ConfirmEmailAsyncService.class, new ConfirmEmailCallback(
                        ((BaseController) controller).listener));
                asyncService.confirmEmail();
                // The screen is cleared right after the request, without waiting for its result.
                showEmpty();
                break;
        }
    }

    @Override
    public final void updateContent() {
        PollsEntity.Poll poll = model.getPoll();
        PollsEntity.Poll.Answers[] answers;
        // showMessage does nothing when the message is empty, so a poll without results and
        // without a message falls through to the widget setup below.
        if (model.getHasResults()) {
            showResults(poll);
        } else {
            showMessage(model);
        }
        switch (model.getButtonType()) {
            // Reward collection shows only the diamond text, with a fixed amount of "1".
            case 1:
                goldRewardText.setVisibility(View.GONE);
                voteButton.setText(getLabel(R.string.polls_collect_reward));
                diamondRewardText.setText("1");
                showFooter();
                break;
            case 2:
                diamondRewardText.setVisibility(View.GONE);
                goldRewardText.setVisibility(View.GONE);
                voteButton.setText(getLabel(R.string.polls_confirm_email));
                showFooter();
                break;
            case 0:
                String message = model.getMessage();
                // A non-empty message means showMessage has already hidden the question and
                // answers, so nothing else is built.
                if (message != null && message.length() != 0) {
                    return;
                }
                String questionString = poll.getQuestion();
                questionText.setText(questionString);
                switch (poll.getType()) {
                    // Types 0 and 2 both list fixed answers, either one-choice or multiple-choice.
                    case 0://one from many or multiple
                    case 2: //both same info
                        answerMode = poll.getAnswersType();
                        answers = poll.getAnswers();
                        if (answerMode == 0) { //one from many
                            if (answers != null && answers.length != 0) {
                                for (int i = 0; i < answers.length; i++) {
                                    RadioButton radioButton = new RadioButton(getActivity());
                                    // Each radio button reuses the container's own layout params,
                                    // cast as LinearLayout params.
                                    LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) answersContainer.getLayoutParams();
                                    radioButton.setLayoutParams(buttonParams);

                                    // In right-to-left locales, the default radio circle is
                                    // replaced by a transparent one. The selector drawable is
                                    // drawn on the right instead, at dp30 square.
                                    if (LocaleManager.rtl) {
                                        Drawable rd = getResources().getDrawable(R.drawable.radio_button_selector);
                                        int imageSize = getResources().getDimensionPixelSize(R.dimen.dp30);
                                        rd.setBounds(0, 0, imageSize, imageSize);
                                        radioButton.setButtonDrawable(android.R.color.transparent);
                                        radioButton.setCompoundDrawables(null, null, rd, null);
                                    }

                                    // The answer id stored as the tag is what onClick sends back
                                    // for a checked button.
                                    radioButton.setTag(answers[i].getId());
                                    radioButton.setText(answers[i].getText());
                                    radioButton.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
                                    answersContainer.addView(radioButton);
                                    // A delimiter line is added after every answer, including the
                                    // last one.
                                    answersContainer.addView(inflater.inflate(R.layout.basic_line_delimiter, null));
                                    radioButtons.add(radioButton);
                                }
                            }
                        } else if (answerMode == 1) {
                            if (answers != null && answers.length != 0) {
                                for (int i = 0; i < answers.length; i++) {
                                    CheckBox checkBox = new CheckBox(getActivity());
                                    checkBox.setTag(answers[i].getId());
                                    checkBox.setText(answers[i].getText());
                                    checkBox.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
                                    answersContainer.addView(checkBox);
                                    answersContainer.addView(inflater.inflate(R.layout.basic_line_delimiter, null));
                                    checkBoxes.add(checkBox);
                                }
                            }
                        }
                        // The diamond reward shows only when the poll gives more than zero
                        // diamonds and the email is confirmed. Otherwise it is hidden.
                        boolean showRewardsRoCollect = model.isEmailConfirmed();
                        if (poll.getRewardDiamond() > 0) {
                            diamondRewardText.setText(String.format("%d", poll.getRewardDiamond()));
                        } else {
                            diamondRewardText.setVisibility(View.GONE);
                        }
                        if (!showRewardsRoCollect) {
                            diamondRewardText.setVisibility(View.GONE);
                        }
                        Integer gold = poll.getRewardGold();
                        // The gold amount is shown with NumberUtils' grouping format and is not
                        // hidden when it is zero.
                        String format = NumberUtils.groupingFormat.format(gold);
                        goldRewardText.setText(format);
                        voteButton.setText(getLabel(R.string.polls_vote));
                        break;
                    case 1://open question
                        // An open question hides the answer list and shows the free-text field
                        // instead.
                        answersContainer.setVisibility(View.GONE);
                        openAnswerField.setVisibility(View.VISIBLE);
                        if (poll.getRewardDiamond() > 0) {
                            diamondRewardText.setText(String.format("%d", poll.getRewardDiamond()));
                        } else {
                            diamondRewardText.setVisibility(View.GONE);
                        }
                        goldRewardText.setVisibility(View.GONE);
                        voteButton.setText(getLabel(R.string.polls_replay));
                        // The counter starts at the maximum. The length filter below stops typing
                        // past it, so updateCharsLeft should not drop below zero from typing.
                        charsNumText.setText(String.format("%d", poll.getOpenPollMaxSymbols()));
                        InputFilter[] filter = new InputFilter[1];
                        filter[0] = new InputFilter.LengthFilter(poll.getOpenPollMaxSymbols());
                        openAnswerField.setFilters(filter);
                        break;
                }
        }
    }

    public final void showMessage(PollsEntity entity) {
        String message = entity.getMessage();
        // A null or empty message leaves the screen untouched.
        if (message == null || message.length() == 0) {
            return;
        }
        answersContainer.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        openAnswerField.setVisibility(View.GONE);
        greetingText.setText(message);
        greetingText.setGravity(Gravity.CENTER);
        // Centering the parent relies on the greeting's parent being a LinearLayout.
        LinearLayout parent = (LinearLayout) greetingText.getParent();
        parent.setGravity(Gravity.CENTER);
        hideFooter();
    }

    public final void showResults(PollsEntity.Poll poll) {
        // Any answer widgets already in the container are removed, and the container is reused for
        // result rows.
        answersContainer.removeAllViews();
        greetingText.setText(model.getMessage());
        greetingText.setGravity(Gravity.CENTER);
        String questionString = poll.getQuestion();
        questionText.setText(questionString);
        openAnswerField.setVisibility(View.GONE);
        PollsEntity.Poll.Results[] results = poll.getResults();
        // Each result becomes one inflated row holding its text and count, followed by a delimiter
        // line.
        for (int i = 0; i < results.length; i++) {
            LinearLayout layout;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout = (LinearLayout) inflater.inflate(R.layout.item_polls_result, null);
            layout.setLayoutParams(params);
            TextView textResult = (TextView) layout.findViewById(R.id.polls_text_result);
            textResult.setText(results[i].getText());
            TextView textValue = (TextView) layout.findViewById(R.id.polls_text_value);
            textValue.setText(String.format("%d", results[i].getValue()));
            answersContainer.addView(layout);
            answersContainer.addView(inflater.inflate(R.layout.basic_line_delimiter, null));
        }
        // The footer is hidden because there is nothing left to submit.
        hideFooter();
    }

    public static void updateCharsLeft(PollsView pollsView) {
        int lengthUsed = pollsView.openAnswerField.getText().toString().length();
        // Remaining count is the maximum minus the current length. For example, a maximum of 200
        // with 35 characters typed gives 165.
        int diff = pollsView.model.getPoll().getOpenPollMaxSymbols() - lengthUsed;
        String leftSymbols = LocaleManager.format("%d", diff);
        pollsView.charsNumText.setText(leftSymbols);
    }

    /**
     * This and the next two accessors all return the same model. PollsLayoutListener uses them for
     * its null and type checks.
     */
    public static Serializable getEntityOrNull(PollsView pollsView) {
        return pollsView.model;
    }

    public static Serializable getEntityForLayout(PollsView pollsView) {
        return pollsView.model;
    }

    public static Serializable getEntityForClick(PollsView pollsView) {
        return pollsView.model;
    }
}
