/*
 * Maps alliance tab selections to results: indices 0 and 1 are reported to the result listener as
 * request codes with a null result.
 */
package createjoin;

import app.alliance5.AllianceTabsFragment;
import app.mvc.controller.ViewBaseController;

public final class CreateAllianceResultHandler extends ViewBaseController<AllianceTabsFragment> {
    public CreateAllianceResultHandler() {
        super(AllianceTabsFragment.class);
    }

    @Override
    public final void loadTab(int index) {
        // Any index other than 0 or 1 falls through the switch and is ignored.
        switch (index) {

            case 0:
                if (resultListener != null) {
                    resultListener.onResult(null, 0);
                }
                break;
            case 1:
                if (resultListener != null) {
                    resultListener.onResult(null, 1);
                }
                break;
        }
    }
}
