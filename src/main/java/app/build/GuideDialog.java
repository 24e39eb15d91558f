/*
 * Shows an advisor dialog with a message, a single button labelled by the caller, and an optional
 * advisor image. newInstance fixes the title and layout in the arguments, while the message,
 * button text, image and callback are kept in instance fields that onContentCreated reads.
 */
package app.build;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class GuideDialog extends MessageDialog {
    public String message;
    public String buttonText;
    public int advisorImage;

    public static GuideDialog newInstance(String message, String buttonText, int advisorImage, MessageDialog.ButtonListener callback) {
        Bundle bundle = new Bundle();
        // The title id depends on comparing the SEASONS store constant to POCKET_KINGDOMS_MBC.
        bundle.putInt("title_txt_id", ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) ? R.string.counselor_guide_title : R.string.emperors_guidance);
        bundle.putInt("layout_r_id", R.layout.faye_guide_dialog);
        GuideDialog dialog = DialogFactory.instantiate(GuideDialog.class, bundle, null);
        dialog.callback = callback;
        // These values live only in fields, not in the arguments bundle, so they are available
        // only on this same instance.
        dialog.message = message;
        dialog.buttonText = buttonText;
        dialog.advisorImage = advisorImage;
        return dialog;
    }

    @Override
    public final void onContentCreated(View contentView) {
        applyContentPadding();
        TextView messageView = (TextView) contentView.findViewById(R.id.message);
        messageView.setText(message);
        Button buttonView = (Button) contentView.findViewById(R.id.repair_btn);
        buttonView.setText(buttonText);
        // The button's click goes to the dialog itself as its click listener.
        buttonView.setOnClickListener(this);
        // The image is set only for a positive resource id; otherwise the layout's own image
        // stays.
        if (advisorImage > 0) {
            ((ImageView) contentView.findViewById(R.id.advisor)).setImageResource(advisorImage);
        }
    }
}
