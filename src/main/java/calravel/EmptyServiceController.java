/*
 * Dialog controller with no behaviour of its own beyond its base class.
 */
package calravel;

import app.mvc.controller.DialogBaseController;

public final class EmptyServiceController extends DialogBaseController {

    public EmptyServiceController() {
        // NOP
    }

}
