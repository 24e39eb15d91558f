package app.nomads;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * Shows the name column's label as a tooltip.
 */
public final class NameColumnClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ViewUtils.showTooltip(R.string.ui_label_name, v);
    }
}
