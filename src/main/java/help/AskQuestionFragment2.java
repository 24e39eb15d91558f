/*
 * Runs the form for asking other players a question and lists the questions already asked. The
 * type field opens a picker built from the model's form options, and TypePickerListener writes the
 * chosen option back into selectedTypeId and selectedTypeIndex. Submit checks subject and message,
 * blocks the screen and sends createTicket. The result comes back through onHoldingResult because
 * initViews registers this fragment as the controller's updateListener. That method unblocks the
 * screen, shows any messages, clears the fields after a successful send and redraws the list from
 * a returned AskPlayerQuestionsEntity.
 */
package help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.dialog.PickerDialog;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.help.TicketCloseCallback;
import app.help.TicketController;
import toast.MessageToaster;

public class AskQuestionFragment2 extends BaseFragment<AskPlayerQuestionsEntity, TicketController> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public EditTextCustomBackButton typeField;
    public EditTextCustomBackButton subjectField;
    public EditTextCustomBackButton messageField;
    public ListView listView;
    public QuestionsAdapter adapter;
    /**
     * Id of the chosen form option, which is sent with createTicket. It stays at Java's default 0
     * until the picker confirms a choice.
     */
    public int selectedTypeId;
    /**
     * Position of the chosen option in getFormOptions(), passed to the picker so it opens on the
     * current choice.
     */
    public int selectedTypeIndex;
    /**
     * Set right after createTicket is sent and reset by the next onHoldingResult, so only the
     * result that follows a submit can clear the fields.
     */
    private boolean ticketPending;

    /**
     * Builds one picker value per form option, labelled with its translation and indexed by its
     * position. For example, three options give indexes 0 to 2, and choosing 1 makes
     * TypePickerListener read getFormOptions()[1].getId().
     */
    public static void showTypePicker(AskQuestionFragment2 fragment) {
        int length = fragment.model.getFormOptions().length;
        PickerDialogValue[] values = new PickerDialogValue[length];
        for (int i = 0; i < length; i++) {
            String translation = fragment.model.getFormOptions()[i].getTranslation();
            values[i] = new PickerDialogValue(translation, i);
        }
        PickerDialog dialog = DialogFactory.createPickerWithTitleId(R.string.help_type_dialog_title, R.string.help_type_dialog_button_text, values, fragment.selectedTypeIndex, new TypePickerListener(fragment));
        // Whenever the picker is dismissed, including after a confirmed choice,
        // PickerDismissListener calls hideContent on this fragment.
        dialog.addDismissListener(new PickerDismissListener(fragment));
        dialog.show(fragment.getFragmentManager(), "picker_dialog");
    }

    /**
     * Static accessors that let the separate listener classes reach the protected model and
     * controller.
     */
    public static Serializable modelOf(AskQuestionFragment2 fragment) {
        return fragment.model;
    }

    public static Controller controllerOf(AskQuestionFragment2 fragment) {
        return fragment.controller;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ask_question_layout;
    }

    @Override
    public void initViews(View view) {
        typeField = (EditTextCustomBackButton) view.findViewById(R.id.type_et);
        typeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypePicker(AskQuestionFragment2.this);
            }
        });
        messageField = (EditTextCustomBackButton) view.findViewById(R.id.message_et);
        subjectField = (EditTextCustomBackButton) view.findViewById(R.id.subject_et);

        // The same flag is set on all three text fields.
        typeField.backButtonDisabled = true;
        messageField.backButtonDisabled = true;
        subjectField.backButtonDisabled = true;

        IOButton submitButton = (IOButton) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        ImageButton infoButton = (ImageButton) view.findViewById(R.id.info_button);
        infoButton.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.questions_container);
        listView.setOnItemClickListener(new QuestionClickListener(this));

        adapter = new QuestionsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_simple));

        ViewGroup footerLayout = (ViewGroup) view.findViewById(R.id.footer);
        footerLayout.removeAllViews();
        // The footer container is emptied first, so the type picker layout inflated into it is its
        // only content.
        baseViewFooter = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.ask_question_type_picker_layout, footerLayout);

        // Without this registration, results from the controller would not reach onHoldingResult.
        controller.updateListener = this;
    }

    @Override
    public void onHoldingResult(Bundle data, Object result) {
        hideContent();
        enableRootView();

        // The flag is read and reset before the blocking-message return, so a rejected send does
        // not clear the fields on a later result.
        boolean ticketSent = ticketPending;
        ticketPending = false;
        BaseEntity messageEntity = (BaseEntity) result;
        handleEntityMessages(messageEntity);
        if (AbstractView.hasBlockingMessage(messageEntity)) {
            return;
        }
        if (ticketSent) {
            messageField.getText().clear();
            subjectField.getText().clear();
        }

        // Other BaseEntity results only have their messages handled and leave the list as it is.
        if (result instanceof AskPlayerQuestionsEntity) {
            updateView((AskPlayerQuestionsEntity) result);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_button) {
            // Subject or message that is empty or only whitespace is rejected with a toast and
            // nothing is sent. Text that passes is sent untrimmed.
            if (messageField.getText().toString().trim().isEmpty() || subjectField.getText().toString().trim().isEmpty()) {
                MessageToaster.show(getActivity(), R.string.help_cant_create_ticket, 1);
                return;
            }
            // The screen stays blocked until onHoldingResult calls enableRootView, which prevents
            // a second submit while the first is in flight.
            disableRootView();
            String message = messageField.getText().toString();
            String subject = subjectField.getText().toString();
            TicketController ticketController = this.controller;
            AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new TicketCloseCallback(ticketController, ticketController.listener))
                    .createTicket(subject, message, selectedTypeId, false);
            // The fields are cleared only once the result arrives without a blocking message.
            ticketPending = true;
        } else if (view.getId() == R.id.info_button) {
            DialogFactory.createWithTitleAndMessageIds(DialogScreen.DialogType.NONE, R.string.help_info, R.string.help_ask_player_info)
                    .show(getFragmentManager(), "ask_player_info");
        }
    }

    @Override
    public void updateContent() {
        // The ticket array is handed to the adapter as it is, even when it is null.
        adapter.setItems(model.getTickets());
        TextView tv = (TextView) getView().findViewById(R.id.zero_questions_asked_tv);
        // A null or empty ticket array shows the zero-questions label. Any ticket hides it.
        if (model.getTickets() == null || model.getTickets().length == 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
