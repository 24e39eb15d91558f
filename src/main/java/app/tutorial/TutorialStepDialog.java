/*
 * Tutorial step dialog with advice text from the arg_advice_msg argument, a fixed advisor image
 * and a green OK button. OK plays the click sound and dismisses; there is no listener hook, so
 * callers learn of the close only through the base VisibilityListener.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class TutorialStepDialog extends BaseTutorialDialog {

    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout root =
            (TouchInterceptingRelativeLayout)inflater.inflate(R.layout.dialog_tutorial_step, null);

        // Arguments must be set before the dialog is shown: a missing Bundle throws here, while a
        // missing key leaves the summary empty.
        final Bundle args = getArguments();

        TextView summaryTV = (TextView)root.findViewById(R.id.dialog_tutorial_step_summary);
        summaryTV.setText(args.getString("arg_advice_msg"));

        ImageView imageView = root.findViewById(R.id.dialog_tutorial_step_image);
        imageView.setImageResource(R.drawable.img_advisor_punish);

        // Shared with the base class so the delayed auto-scroll targets this text area.
        final CustomScrollView scrollView = (CustomScrollView)root.findViewById(R.id.dialog_tutorial_step_text_scrollview);
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        this.scrollView = scrollView;

        Button button = root.findViewById(R.id.dialog_tutorial_step_ok_button);
        button.setBackgroundResource(R.drawable.button_green_selector);
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                acknowledge();
                dismiss();
            }
        });

        return root;
    }
}
