/*
 * Shows one sanctuary bonus in a message dialog. Once the content view exists, it trims the dialog
 * padding, loads the bonus image as a 60dp square and writes "description: bonus" into the
 * description text. The caller has to set the bonus field before the dialog is shown, because
 * onContentCreated reads it.
 */
package app.sanctuary;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public class BonusInfoDialog  extends MessageDialog {
    /**
     * Read only in onContentCreated, so it must be assigned between instantiation and show.
     */
    public SanctuaryEntity.Bonus bonus;
    @Override
    public final void onContentCreated(View v) {
        //make the content padding smaller
        if (dialogContent != null) {
            // Left and right padding drop to a third and bottom padding to a half, e.g. 30px
            // becomes 10px and 15px; top padding stays as it is.
            dialogContent.setPadding(dialogContent.getPaddingLeft() / 3, dialogContent.getPaddingTop(),
                    dialogContent.getPaddingRight() / 3, dialogContent.getPaddingBottom() / 2);
        }
        Context context = v.getContext();
        Resources resources = context.getResources();
        int size = resources.getDimensionPixelSize(R.dimen.dp60);
        URLImageView imageView = v.findViewById(org.pelrirel.android.seasons.R.id.bonus_img);
        imageView.loadImage(size, size, bonus.getImage());
        TextView textView = v.findViewById(org.pelrirel.android.seasons.R.id.description);
        if (bonus != null && bonus.getDescription() != null) {
            textView.setText(LocaleManager.format("%s: %s", bonus.getDescription(), bonus.getBonus()));
        } else {
            textView.setText("");
        }
    }
}
