/*
 * Puts the string in the public url field into the dialog's url text view when the content is
 * created, so the field must be set before then.
 */
package app.militaryreport;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class UrlDialog extends MessageDialog{
    
    public String url;

    @Override
    public final void onContentCreated(View dialogView) {
        final TextView url_txt = (TextView) dialogView.findViewById(R.id.url);
        url_txt.setText(url);
    }
}
