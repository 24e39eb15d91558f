/*
 * Message dialog that shows war child information with an underlined link and a close button,
 * capped at 85% of the screen height.
 */
package app.warchild;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.PreferencesHelper;

public class WarChildInfoDialog extends MessageDialog {

    public static boolean showed;

    @Override
    public final float getMaxHeightRatio() {
        return 0.85f;
    }

    @Override
    public final void onContentCreated(View dialogContentView) {
        // The inner content padding is halved on each side.
        if (dialogContent != null) {
            dialogContent.setPadding(
                    dialogContent.getPaddingLeft() / 2, dialogContent.getPaddingTop() / 2,
                    dialogContent.getPaddingRight() / 2, dialogContent.getPaddingBottom() / 2);
        }
        TextView link = (TextView) dialogContentView.findViewById(R.id.link);
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping the link opens its address in an external app through an ACTION_VIEW intent.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent openLinkIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.lorrovio.org.uk/sites/default/files/link-files/armistice_terms_and_conditions_mobile_app_stores_2018.pdf"));
                startActivity(openLinkIntent);
            }
        });
        IOButton closeIoButton = (IOButton) dialogContentView.findViewById(R.id.close_iobtn);
        closeIoButton.setOnClickListener(this);
        // Each time the content is created, the dialog is marked as shown both in the static flag
        // and in the persisted preference.
        showed = true;
        PreferencesHelper.setBooleanPref("war_child_showed", true);
    }

    @Override
    public final void onClick(View view) {
        // Dismissing with state loss allowed lets the close button work even after the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }
}
