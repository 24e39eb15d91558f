/*
 * Stateless click handler that shows the own espionage-level hint as a tooltip on the clicked
 * view.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

public final class OwnLevelHintListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ViewUtils.showTooltip(R.string.hint_own_espionage_level, view);
    }
}
