/*
 * Shows the points tooltip on the tapped view, usually the ranking's points column header.
 */
package app.nomads;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

public final class PointsColumnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ViewUtils.showTooltip(R.string.points, v);
    }
}
