/*
 * Read-only variant of the alliance description screen: it loads lazily, sets readOnly once the
 * base views are bound, and shows its own title.
 */
package dalnoto;

import android.view.View;

import org.pelrirel.android.seasons.R;

public class ReadOnlyDalnoToFragment extends DalnoToFragment {
    public ReadOnlyDalnoToFragment() {
        lazyLoad = true;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        readOnly = true;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_description);
    }
}
