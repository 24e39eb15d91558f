/*
 * View controller for SpyReportFragment whose tab loading makes no service call. Selecting tab 0
 * or 1 reports that index with null data to the result listener, if one is set; any other position
 * does nothing.
 */
package app.service.callbacks4;

import app.mvc.controller.ViewBaseController;
import app.ui.click.SpyReportFragment;

public final class ServiceDispatchHandler extends ViewBaseController<SpyReportFragment> {
    public ServiceDispatchHandler() {
        super(SpyReportFragment.class);
    }

    @Override
    public final void loadTab(int position) {
        if (position == 0) {
            if (resultListener != null) {
                resultListener.onResult(null, 0);
            }
        } else if (position == 1) {
            if (resultListener != null) {
                resultListener.onResult(null, 1);
            }
        }
    }
}
