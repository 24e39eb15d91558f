/*
 * Screen for verifying the account email. It shows either a confirmed-result panel or a form where
 * the user enters an address, which is checked for format as it is typed. The text watcher, the
 * model update and the click listener all go through updateConfirmButton, whose look depends on
 * the static confirmationSent flag shared with ConfirmEmailClickListener. updateContent fills the
 * form from the model and decides whether the address may be edited. It ends by calling
 * hideContent and enableLayout whatever the model holds.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.settings.SettingsSectionA;
import app.mvc.controller.Controller;

import android.util.Patterns;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

public class ConfirmEmailView extends AbstractView<ConfirmEmailEntity, SettingsSectionA>{

    public EditText newEmailEt;
    public IOButton confirmButton;
    public TextView emailNotValidMsg;
    public TextView rewardInfo;
    public TextView rewardHours;
    public TextView confirmedReward;
    public TextView confirmedMail;

    public View confirmLayout;
    public View resultLayout;

    /**
     * Static, so it is shared by every instance for the life of the process. Once true,
     * updateConfirmButton shows the inactive style and the click listener only shows a notice.
     */
    public static boolean confirmationSent;
    public final ConfirmEmailClickListener confirmClickListener;

    public ConfirmEmailView() {
        // Built in the constructor, before initViews runs, so the listener already exists when the
        // button is bound.
        confirmClickListener = new ConfirmEmailClickListener(this);
    }

    public static Controller controllerOf(ConfirmEmailView view) {
        return view.controller;
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.verify_email);
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {

        confirmLayout = view.findViewById(R.id.confirm_email_layout);
        resultLayout = view.findViewById(R.id.confirm_email_result_layout);

        newEmailEt = (EditText) view.findViewById(R.id.confirm_new_email_et);
        newEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // There are three cases. An address that matches the pattern enables the button
                // and hides the warning. Non-blank text that does not match, such as "name@",
                // disables the button and shows the warning. Empty or whitespace-only text
                // disables the button without a warning.
                if (s != null && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    updateConfirmButton(true);
                    emailNotValidMsg.setVisibility(View.INVISIBLE);
                } else if(s != null && !s.toString().trim().equals("")) {
                    updateConfirmButton(false);
                    emailNotValidMsg.setVisibility(View.VISIBLE);
                } else {
                    updateConfirmButton(false);
                    emailNotValidMsg.setVisibility(View.INVISIBLE);
                }
            }
        });
        emailNotValidMsg = (TextView)view.findViewById(R.id.email_not_valid_msg);

        confirmButton = (IOButton) view.findViewById(R.id.confirm_new_email_bt);
        confirmButton.setOnClickListener(confirmClickListener);
        // Starts disabled; the watcher enables it once the field holds a valid address, including
        // when the model's address is set into the field.
        updateConfirmButton(false);

        rewardHours = (TextView) view.findViewById(R.id.reward_hours);
        rewardInfo = (TextView) view.findViewById(R.id.reward_info);
        confirmedReward = (TextView) view.findViewById(R.id.confirmed_reward);
        confirmedMail = (TextView) view.findViewById(R.id.confirmed_mail);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_confirm_email;
    }

    @Override
    public void updateContent() {
        String currentEmail = model.getEmail();

        // When hasBlockingMessage is true, neither layout is changed and only the final
        // hideContent and enableLayout calls run.
        if (!hasBlockingMessage(model)) {
            if(model.isConfirmed()) {
                resultLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
                confirmedReward.setText(getString(R.string.verified_email_reward, model.getHoursIncome()));
                confirmedMail.setText(getString(R.string.verified_email_param, model.getEmail()));
            } else {
                // Setting the text fires the watcher, so the button state and warning follow the
                // model's address without a separate call.
                newEmailEt.setText(currentEmail, TextView.BufferType.EDITABLE);
                resultLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
                View view = newEmailEt;
                // Editing is allowed only when the model reports hasChangeEmail. Otherwise the
                // prefilled address is read-only, but the confirm button still sends whatever the
                // field holds.
                boolean isFocusable = model.hasChangeEmail();
                if (view != null) {
                    view.setFocusable(isFocusable);
                    view.setFocusableInTouchMode(isFocusable);
                    view.setClickable(isFocusable);
                }
                newEmailEt.setLongClickable(model.hasChangeEmail());
                // LocaleManager formats the hour count with a space on each side before it is
                // shown.
                String formatString = LocaleManager.format(" %d ", model.getHoursIncome());
                rewardHours.setText(formatString);
                rewardInfo.setText(getString(R.string.verify_email_step_3_4, model.getHoursIncome()));
            }

        }
        hideContent();
        enableLayout();
    }

    public void updateConfirmButton(boolean activated) {
        // While a confirmation is pending, the button stays enabled so a click still reaches the
        // listener and shows the notice, but it uses the inactive background. Otherwise it uses
        // the default selector, and the activated argument decides whether it is enabled.
        if(confirmationSent)  {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R.drawable.img_button_inactive_small);
        } else {
            confirmButton.setBackgroundResource(R.drawable.button_default_selector_small);
            confirmButton.setEnabled(activated);
        }
    }
}
