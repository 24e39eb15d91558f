/*
 * Toggles one row of a TemplatesAdapter on click: it collapses the row when built with select true
 * and otherwise expands it, passing true to expandItem.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.template;

import android.view.View;

public final class ArmyItemClickListener implements View.OnClickListener {
    public final TemplatesAdapter adapter;
    public final boolean select;
    public final int position;

    public ArmyItemClickListener(TemplatesAdapter adapter, boolean select, int position) {
        this.adapter = adapter;
        this.select = select;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The flag is fixed when the listener is built, so the row must be rebound with a new
        // listener before a click can switch between collapsing and expanding.
        if (select)
            adapter.collapseItem(position);
        else
            adapter.expandItem(position, true);
    }
}
