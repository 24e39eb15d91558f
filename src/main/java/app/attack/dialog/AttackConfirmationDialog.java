/*
 * Confirmation dialog for attacks, built on the tutorial dialog base. createDialog stores the
 * title and the message in the fragment arguments and keeps the two click listeners in fields.
 * Callers may then set amount, showAmount and the button text resources before the layout is
 * created. createLayout builds the view from those values and hides each button whose listener is
 * null. It routes button clicks through ConfirmDialogPositiveListener and
 * ConfirmDialogNegativeListener, which acknowledge, call the listener and dismiss.
 */
package app.attack.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.tutorial.BaseTutorialDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.util.NumberUtils;

public class AttackConfirmationDialog extends BaseTutorialDialog {
    /**
     * Value highlighted in the message when showAmount is true; it must appear in the message in
     * the same grouped format.
     */
    public int amount;
    /**
     * String resource for the negative button label; 0 keeps the default cancel text.
     */
    public int negativeTextRes;
    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;
    /**
     * String resource for the positive button label; 0 keeps the default confirmation text.
     */
    public int positiveTextRes;
    public boolean showAmount = false;

    public static final AttackConfirmationDialog createDialog(String str, String str2, View.OnClickListener attackDialogListener, View.OnClickListener onClickListener) {
        AttackConfirmationDialog attackConfirmationDialog = new AttackConfirmationDialog();
        Bundle bundle = new Bundle();
        // The title and the message go into the arguments bundle, while the listeners are held
        // only in fields.
        bundle.putString("arg_title", str);
        bundle.putString("attack_confirmation_message", str2);
        attackConfirmationDialog.setArguments(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, used here with the tutorial dialog theme.
        attackConfirmationDialog.setStyle(2, R.style.TutorialDialog);
        attackConfirmationDialog.positiveListener = attackDialogListener;
        attackConfirmationDialog.negativeListener = onClickListener;
        return attackConfirmationDialog;
    }

    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater layoutInflater) {
        TouchInterceptingRelativeLayout touchInterceptingRelativeLayout = (TouchInterceptingRelativeLayout) layoutInflater.inflate(R.layout.component_attack_notification, null);
        Bundle arguments = getArguments();
        ((TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_title)).setText(arguments.getString("arg_title"));
        String string = arguments.getString("attack_confirmation_message");
        TextView textView = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.attack_notification_info);
        if (this.showAmount) {
            // Highlight the formatted amount inside the message
            textView.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
            String format = NumberUtils.groupingFormat.format(Integer.valueOf(this.amount));
            SpannableString spannableString = new SpannableString(string);
            // The amount is found by its formatted text, e.g. 12500 formatted as "12,500" under
            // comma grouping, and the span covers exactly those characters at their first
            // occurrence.
            int indexOf = string.indexOf(format);
            // Flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)), indexOf, format.length() + indexOf, 33);
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            textView.setText(string);
        }
        Button button = (Button) touchInterceptingRelativeLayout.findViewById(R.id.dialog_positive_button);
        // With no positive listener there is no positive button at all, and the same holds for the
        // negative button below.
        if (this.positiveListener == null) {
            button.setVisibility(8);
        } else {
            button.setVisibility(0);
            String string2 = getString(R.string.attack_npc_general_cofirmation_positive);
            int i4 = this.positiveTextRes;
            if (i4 != 0) {
                string2 = getString(i4);
            }
            button.setText(string2);
            button.setOnClickListener(new ConfirmDialogPositiveListener(this));
        }
        Button button2 = (Button) touchInterceptingRelativeLayout.findViewById(R.id.dialog_negative_button);
        if (this.negativeListener == null) {
            button2.setVisibility(8);
        } else {
            button2.setVisibility(0);
            String string3 = getString(R.string.cancel);
            int i5 = this.negativeTextRes;
            if (i5 != 0) {
                string3 = getString(i5);
            }
            button2.setText(string3);
            button2.setOnClickListener(new ConfirmDialogNegativeListener(this));
        }
        // The advisor image is replaced only when these two store constants are equal.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            ((ImageView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_image)).setImageResource(R.drawable.img_advisor_punish_mbc);
        }
        return touchInterceptingRelativeLayout;
    }
}
