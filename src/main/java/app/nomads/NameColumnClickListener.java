/*
 * Shows the name tooltip from the shared name label string on the tapped view, usually the
 * ranking's name header.
 */
package app.nomads;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

public final class NameColumnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ViewUtils.showTooltip(R.string.ui_label_name, v);
    }
}
