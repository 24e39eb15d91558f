/*
 * Shows the lives tooltip, using the nomad lives title string, on whichever view was tapped.
 */
package app.nomads;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

public final class LivesColumnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ViewUtils.showTooltip(R.string.nomad_lives_title, v);
    }
}
