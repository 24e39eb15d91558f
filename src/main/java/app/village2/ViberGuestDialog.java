/*
 * Reuses the guest register layout as a connect prompt. It removes the register button, shows the
 * connect group, fills in the centred dialogMsg text, and gives clickListener to both the connect
 * button and the underlined guest button. Because the two buttons share one listener, it has to
 * tell them apart, for example by view id.
 */
package app.village2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.tutorial.BaseTutorialDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class ViberGuestDialog extends BaseTutorialDialog {
    public View.OnClickListener clickListener;

    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater layoutInflater) {
        TouchInterceptingRelativeLayout touchInterceptingRelativeLayout = (TouchInterceptingRelativeLayout) layoutInflater.inflate(R.layout.guest_register_dialog, (ViewGroup) null);
        ((Button) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_register)).setVisibility(8);
        // The connect group is shown here because this dialog turns it on explicitly.
        touchInterceptingRelativeLayout.findViewById(R.id.viber_connect_group).setVisibility(0);
        String string = getArguments().getString("dialogMsg");
        TextView textView = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_msg);
        textView.setGravity(1);
        textView.setText(string);
        ((Button) touchInterceptingRelativeLayout.findViewById(R.id.viber_connect)).setOnClickListener(this.clickListener);
        Button button = (Button) touchInterceptingRelativeLayout.findViewById(R.id.viber_guest);
        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG, OR-ed in so the existing flags stay.
        button.setPaintFlags(button.getPaintFlags() | 8);
        button.setOnClickListener(this.clickListener);
        return touchInterceptingRelativeLayout;
    }
}
