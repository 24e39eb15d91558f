/*
 * Controls the terms of use pager fragment, reporting tab selections to the inherited result
 * listener instead of loading data.
 */
package app.callback.settings;

import app.mvc.controller.ViewBaseController;
import terms.TermsOfUsePagerFragment;

public final class SelectionHandler extends ViewBaseController<TermsOfUsePagerFragment> {
    public SelectionHandler() {
        super(TermsOfUsePagerFragment.class);
    }

    @Override
    public void loadTab(int tabIndex) {
        // Only indexes 0 and 1 report, each passing a null result with its own index; any other
        // index, or a null listener, does nothing.
        switch (tabIndex) {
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
