/*
 * Tutorial dialog with a title from the arg_title argument and two buttons. Each button plays the
 * click sound, calls its optional injected listener, then dismisses. The base close button instead
 * calls dismissListener with a null dialog.
 */
package app.tutorial;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class BeginnerProtectionDialog extends BaseTutorialDialog {

	public View.OnClickListener positiveListener;
	public View.OnClickListener negativeListener;
	public DialogInterface.OnDismissListener dismissListener;

	@Override
	public final TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater) {
		TouchInterceptingRelativeLayout root =
			(TouchInterceptingRelativeLayout)inflater.inflate(R.layout.dialog_tutorial_beginner_protection, null);

		// Arguments must have been set, because they are read here with no null check.
		final Bundle args = getArguments();

		TextView titleTV = (TextView)root.findViewById(R.id.dialog_tutorial_beginner_protection_title);
		titleTV.setText(args.getString("arg_title"));

		Button b = root.findViewById(R.id.dialog_tutorial_beginner_protection_positive_button);
		b.setBackgroundResource(R.drawable.button_green_selector);
		b.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				acknowledge();
				if (positiveListener != null) {
					positiveListener.onClick(v);
				}
				dismiss();
			}
		});

		// Handing the scroll view to the base class lets its delayed auto-scroll move this
		// content.
		final CustomScrollView scrollView = root.findViewById(R.id.dialog_tutorial_step_content);
		scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		this.scrollView = scrollView;

		b = (Button)root.findViewById(R.id.dialog_tutorial_beginner_protection_negative_button);
		b.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				acknowledge();
				if (negativeListener != null) {
					negativeListener.onClick(v);
				}
				dismiss();
			}
		});

		return root;
	}

	@Override
	public final void onClose() {
		// Only the close button reaches here, so dismissListener hears nothing of positive or
		// negative clicks, and it must accept a null dialog argument.
		if (dismissListener!=null) {
			dismissListener.onDismiss(null);
		}
	}

}
