/*
 * Shows a dialog that collects an email address and checks it 1.5 seconds after the user stops
 * typing. The text watcher disables the positive button and restarts a delayed check on each edit.
 * The check then either stores the address in the result bundle under "entered_mail" and enables
 * the button, or keeps the button disabled. Callers read that bundle through getExtras. Build the
 * dialog with newInstance, because only newInstance creates the result bundle and the handler that
 * the watcher and the check rely on.
 */
package login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class EmailInputDialog extends MessageDialog {

    /**
     * Holds "entered_mail" only while the current text has passed the address check; any edit
     * removes it.
     */
    public Bundle resultArgs;
    /**
     * Set only by newInstance; while it is null, edits neither disable the button nor schedule a
     * check.
     */
    public Handler handler;
    public EditText emailInput;
    public TextView validationLabel;
    public String prefilledEmail;
    /**
     * Built in onCreateView, so it always reads the field's text at the moment it runs rather than
     * the text of the edit that scheduled it.
     */
    public Runnable validationRunnable;

    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A dialog not created through newInstance has no handler, so its text is never
            // validated.
            if (handler != null) {
                // Until the new text is checked, the previous address no longer applies.
                positiveButton.setEnabled(false);
                resultArgs.remove("entered_mail");
                // Cancelling the pending check before posting a new one makes the checks debounce:
                // five characters typed 200 ms apart lead to one check, 1500 ms after the fifth.
                handler.removeCallbacks(validationRunnable);
                handler.postDelayed(validationRunnable, 1500);
            }
        }
    };

    /**
     * Adds the layout id to the caller's own params bundle before using it as the arguments; the
     * prefilled address is applied later, when the view is built.
     */
    public static EmailInputDialog newInstance(Bundle params, String prefilledEmail) {
        EmailInputDialog dialog = new EmailInputDialog();
        params.putInt("layout_r_id_scrollable", R.layout.email_input_dialog);
        dialog.setArguments(params);
        dialog.resultArgs = new Bundle();
        dialog.handler = new Handler();
        dialog.prefilledEmail = prefilledEmail;
        return dialog;
    }

    /**
     * The bundle is empty until a check succeeds, so callers must treat a missing "entered_mail"
     * key as no valid address.
     */
    @Override
    public final Bundle getExtras() {
        return resultArgs;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        TextView info = (TextView) view.findViewById(R.id.email_info);
        info.setText(args.getString("info_txt_key"));
        TextView additional = (TextView) view.findViewById(R.id.email_note);
        additional.setText(args.getString("additional_txt_key"));
        // The int overload of setTextSize reads the value as sp; a missing key yields size 0.
        additional.setTextSize(args.getInt("additional_txt_size_sp"));
        emailInput = (EditText) view.findViewById(R.id.email_input);
        emailInput.addTextChangedListener(emailWatcher);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        validationRunnable = new Runnable() {
            @Override
            public void run() {
                CharSequence email = emailInput.getText().toString();
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // The address is stored before the visibility check, so a check that runs
                    // after the dialog is hidden or detached still records a valid address and
                    // skips only the UI update.
                    resultArgs.putString("entered_mail", email.toString());
                    // getResources on a fragment that is not attached throws, so the colour and
                    // button updates are skipped unless the dialog is added and visible.
                    if (!isAdded() || !isVisible()) {
                        return;
                    }
                    validationLabel.setTextColor(getResources().getColor(R.color.TextColorGreen));
                    positiveButton.setEnabled(true);
                } else {
                    if (!isAdded() || !isVisible()) {
                        return;
                    }
                    validationLabel.setTextColor(getResources().getColor(R.color.TextColorRed));
                    positiveButton.setEnabled(false);
                }
            }
        };
        if (prefilledEmail != null) {
            // setText triggers the watcher, so a prefilled address is checked 1500 ms after the
            // view is built, like typed text.
            emailInput.setText(prefilledEmail);
        }
        // Assigned after setText, but the first check is delayed by 1500 ms, so the label is
        // already set when the check first touches it.
        validationLabel = (TextView) view.findViewById(R.id.email_validation_msg);
        // The dialog opens with the button disabled and stays that way until a check passes.
        positiveButton.setEnabled(false);
        return view;
    }
}
