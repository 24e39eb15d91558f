/*
 * Bare controller whose update listener several result callbacks in this package forward to.
 */
package servicecallbacks;

import app.mvc.controller.BaseController;

public final class CallbackOwner extends BaseController {

    public CallbackOwner() {
        // NOP
    }

}
