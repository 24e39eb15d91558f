/*
 * Builds a guest registration dialog from the same layout ForceRegisterDialog uses, but with no
 * name field handling and no checks. It shows the dialogMsg argument, stores the scroll view for
 * the base dialog, and hands register-button taps straight to clickListener.
 */
package app.village2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.tutorial.BaseTutorialDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class GuestRegisterDialog extends BaseTutorialDialog {
    public View.OnClickListener clickListener;

    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater layoutInflater) {
        TouchInterceptingRelativeLayout touchInterceptingRelativeLayout = (TouchInterceptingRelativeLayout) layoutInflater.inflate(R.layout.guest_register_dialog, (ViewGroup) null);
        // getArguments() must not be null here, or this line throws.
        String string = getArguments().getString("dialogMsg");
        ((TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_msg)).setText(string);
        CustomScrollView customScrollView = (CustomScrollView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_guest_register_scrollview);
        customScrollView.setOverScrollMode(0);
        this.scrollView = customScrollView;
        Button button = (Button) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_register);
        button.setText(R.string.register);
        button.setBackgroundResource(R.drawable.button_green_selector);
        // clickListener is read only once, here. It must be assigned before the layout is created;
        // a later assignment does not reach the button, and null leaves the button without a
        // handler.
        button.setOnClickListener(this.clickListener);
        return touchInterceptingRelativeLayout;
    }
}
