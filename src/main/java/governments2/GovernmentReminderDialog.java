/*
 * Builds the body of a tutorial-style reminder dialog: it inflates the government reminder layout,
 * puts the string passed under the "message" argument into the summary text, and wires the OK
 * button. Pressing OK calls acknowledge() and then dismisses the dialog.
 */
package governments2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.tutorial.BaseTutorialDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class GovernmentReminderDialog extends BaseTutorialDialog {
    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout rootLayout = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_government_reminder, null);
        // The caller must put a "message" string into the arguments before the dialog is shown.
        String description = getArguments().getString("message");
        ((TextView) rootLayout.findViewById(R.id.dialog_tutorial_step_summary)).setText(description);
        Button button = (Button) rootLayout.findViewById(R.id.dialog_tutorial_step_ok_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                acknowledge();
                dismiss();
            }
        });
        return rootLayout;
    }
}
