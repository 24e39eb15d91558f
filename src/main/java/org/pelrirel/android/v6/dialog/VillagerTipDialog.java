/*
 * Shows message, centred, in the text view of the content when that content is created. message is
 * read only then, so it must be set beforehand.
 */
package org.pelrirel.android.v6.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

public class VillagerTipDialog extends MessageDialog {
    public String message;

    @Override
    public final void onContentCreated(View content) {
        TextView textView = (TextView) content.findViewById(R.id.text);
        textView.setGravity(Gravity.CENTER);
        textView.setText(message);
    }
}
