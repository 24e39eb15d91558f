/*
 * Dialog that shows an optional message and two buttons wired to its own click handler; a click is
 * passed on to the base dialog and the dialog then closes itself, and each show raises a static
 * flag.
 */
package app.nomads;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class NomadsMessageDialog extends MessageDialog {

    public String message;
    /**
     * Set to true on every show; nothing in this class resets it.
     */
    public static boolean dialogShown;

    @Override
    public final void onContentCreated(View view) {
        applyContentPadding();

        TextView messageTextView = (TextView) view.findViewById(R.id.message);
        // Without a message the layout's own text stays in place.
        if (null != message) {
            messageTextView.setText(message);
        }

        IOButton rankingBtn = (IOButton) view.findViewById(R.id.ranking_btn);
        rankingBtn.setOnClickListener(this);

        IOButton transferBtn = (IOButton) view.findViewById(R.id.transfer_btn);
        transferBtn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);

        dismissAllowingStateLoss();
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        dialogShown = true;
        super.show(fragmentManager, tag);
    }
}
