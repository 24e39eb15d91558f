/*
 * Message dialog that shows the text assigned to infoText before creation and closes itself when
 * none was set.
 */
package governments2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class GovernmentInfoDialog extends MessageDialog {
    public String infoText;
    public TextView infoTextView;

    @Override
    public final void onContentCreated(View contentView) {
        infoTextView = contentView.findViewById(R.id.governments_info_text_view);
    }

    /**
     * Expects infoTextView to have been filled by onContentCreated by the time super.onCreateView
     * returns.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (infoText != null) {
            infoTextView.setText(infoText);
        } else {
            dismiss();
        }
        return view;
    }
}
