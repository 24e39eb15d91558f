/*
 * DalnoToView variant that turns lazyLoad on and switches on diplomacy mode during initViews,
 * which changes the footer to report and diplomacy actions.
 */
package alliancedescription;

import android.view.View;

public class DiplomacyDalnoToView extends DalnoToView {

    public DiplomacyDalnoToView() {
        lazyLoad = true;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Set only after the base views exist, and read again on every updateContent and initData.
        isDiplomacyMode = true;
    }
}
