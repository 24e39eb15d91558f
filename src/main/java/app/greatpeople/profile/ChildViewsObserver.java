/*
 * Rebuilds the skills row whenever the skills adapter reports a data change: it empties
 * secondGraphLayout and adds one newly built view per adapter item.
 */
package app.greatpeople.profile;

import android.database.DataSetObserver;
import android.view.View;

public final class ChildViewsObserver extends DataSetObserver {
    public final GeneralGovernorTabView fragment;

    public ChildViewsObserver(GeneralGovernorTabView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        GeneralGovernorTabView f = this.fragment;
        int count = f.skillsAdapter.items.size();

        // Clearing first keeps repeated notifications from piling up duplicate children.
        f.secondGraphLayout.removeAllViews();
        for(int i = 0; i < count; ++i) {
            View view = f.skillsAdapter.getView(i, null, null);
            f.secondGraphLayout.addView(view);
        }
    }
}
