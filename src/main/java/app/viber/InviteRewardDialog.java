/*
 * Message dialog that shows a chest image and a line of text above one positive button, used to
 * announce or claim an invite reward. newInstance builds the arguments, then sets the text,
 * callback and image resource on the new instance, and onContentCreated copies them into the
 * layout.
 */
package app.viber;

import app.ui.helpers.AppHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class InviteRewardDialog extends MessageDialog {

    public String text;
    public int casketResId;

    public static InviteRewardDialog newInstance(@StringRes int positiveButtonTextId,
                                           int casketResId,
                                           String text,
                                           ButtonListener callback) {

        // Arguments carry the positive button's text resource and its flag, plus the scrollable
        // content layout.
        Bundle arguments = AppHelper.buildBundle("positive_bnt_txt_id", positiveButtonTextId,
                "positive_bnt", true);
        arguments.putInt("layout_r_id_scrollable", R.layout.invite_reward_dialog);
        InviteRewardDialog dialog = DialogFactory.instantiate(InviteRewardDialog.class, arguments, null);
        dialog.text = text;
        dialog.callback = callback;
        dialog.casketResId = casketResId;
        return dialog;
    }

    @Override
    public final void onContentCreated(View contentView) {
        ((ImageView)contentView.findViewById(R.id.casket)).setImageResource(casketResId);
        ((TextView)contentView.findViewById(R.id.text)).setText(text);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Hides the div2 image, then restyles the view with id 111, which must be a Button in the
        // base dialog's view for the cast and call to work.
        ImageView bar = (ImageView) v.findViewById(R.id.div2);
        bar.setVisibility(View.INVISIBLE);

        Button btn = (Button) v.findViewById(111);
        btn.setBackgroundResource(R.drawable.button_default_selector);
        return v;
    }
}
