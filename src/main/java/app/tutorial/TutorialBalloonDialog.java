/*
 * Tutorial dialog that shows the arg_balloon_msg argument in a scrolling text area with a single
 * OK button. OK plays the click sound, dismisses, then calls the injected okListener with the
 * button.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class TutorialBalloonDialog extends BaseTutorialDialog {

	public View.OnClickListener okListener; // Injected from the outside.

	@Override
	public final TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater) {
		TouchInterceptingRelativeLayout root =
				(TouchInterceptingRelativeLayout)inflater.inflate(R.layout.dialog_tutorial_step, null);

		final Bundle args = getArguments();

		TextView tV = (TextView)root.findViewById(R.id.dialog_tutorial_step_summary);
		tV.setText(args.getString("arg_balloon_msg"));

		Button b = (Button)root.findViewById(R.id.dialog_tutorial_step_ok_button);
		// Registered with the base class so its delayed auto-scroll moves this text to the bottom.
		final CustomScrollView scrollView = (CustomScrollView)root.findViewById(R.id.dialog_tutorial_step_text_scrollview);
		scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		this.scrollView = scrollView;
		final View okButton = b;
		// Unlike the beginner protection buttons, dismiss is requested here before the listener
		// runs.
		b.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				acknowledge();
				dismiss();
				if (okListener != null) {
					okListener.onClick(okButton);
				}
			}
		});

		return root;
	}

}
