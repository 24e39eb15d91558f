/*
 * BaseController subclass with no members of its own, whose update listener receives results from
 * ForwardingCallback.
 */
package app.service.callback;

import app.mvc.controller.BaseController;

public final class WarsCallbackTarget extends BaseController {
    public WarsCallbackTarget() {
    }
}
