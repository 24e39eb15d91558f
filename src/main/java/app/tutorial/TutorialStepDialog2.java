package app.tutorial;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

import app.analytics.AppsFlyerTracker;
import app.tutorial2.TutorialDataCallback;
import tutorial.TutorialStepController;

/**
 * Shows one tutorial step. On dismiss it resumes the step controller when the listener provides
 * one.
 */
public class TutorialStepDialog2 extends BaseTutorialDialog {

    public interface TutorialStepListener {
    }


    public TutorialStepListener listener;

    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout view2 = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_step, null);
        Bundle args = getArguments();
        TextView titleTextView = (TextView) view2.findViewById(R.id.dialog_tutorial_step_title);
        String title = args.getString("arg_title");
        // With no title, the view stays INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        if (title == null) {
            titleTextView.setVisibility(View.INVISIBLE);
        } else {
            titleTextView.setText(title);
        }
        ImageView header = (ImageView) view2.findViewById(R.id.dialog_tutorial_step_content_header);
        // A value of 0 or less means no header image, and the view is removed from the layout.
        int id = args.getInt("arg_content_header_id", 0);
        if (id > 0) {
            header.setImageResource(id);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        String content = args.getString("arg_content_main");
        TextView mainTextView = (TextView) view2.findViewById(R.id.dialog_tutorial_step_content_main);
        mainTextView.setText(content);
        TextView summaryTextView = (TextView) view2.findViewById(R.id.dialog_tutorial_step_summary);
        String summary = args.getString("arg_summary");
        // Both null and an empty summary hide the view.
        if (summary == null || summary.equals("")) {
            summaryTextView.setVisibility(View.GONE);
        } else {
            summaryTextView.setVisibility(View.VISIBLE);
            summaryTextView.setText(summary);
        }
        CustomScrollView popupScrollView = (CustomScrollView) view2.findViewById(R.id.dialog_tutorial_step_text_scrollview);
        popupScrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        scrollView = popupScrollView;
        Button button = (Button) view2.findViewById(R.id.dialog_tutorial_step_ok_button);
        button.setBackgroundResource(R.drawable.button_green_selector);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The acknowledgement happens only on the button. Other dismissals skip it but
                // still reach onDismiss.
                acknowledge();
                dismiss(); // triggers onDismiss()
            }
        });
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            ImageView advisor = (ImageView) view2.findViewById(R.id.dialog_tutorial_step_image);
            advisor.setImageResource(R.drawable.img_advisor_normal_mbc);
        }
        return view2;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, and the controller is advanced only after that.
        super.onDismiss(dialog);
        Bundle args = getArguments();
        int stepIndex = args.getInt("arg_step_index");
        if (listener != null) {
            // The listener must be a TutorialDataCallback, or the cast throws.
            TutorialDataCallback callback = (TutorialDataCallback) listener;
            TutorialStepController controller = callback.controller;
            // The paused flag is set before execute, so a second dismiss cannot run the controller
            // again while it stays paused.
            if (controller.paused == false) {
                controller.paused = true;
                controller.execute(callback.data, callback.villageView);
            }
        }
        // The registration event is sent only after the first step and only for that store build.
        if (stepIndex == 0 && ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            AppsFlyerTracker.trackEvent("registration", null);
        }
    }
}
