/*
 * BaseController subclass with no members of its own; AllianceIdCallback reports results to its
 * update listener.
 */
package app.service.callback;

import app.mvc.controller.BaseController;

public final class WarsActionHandler extends BaseController {
    public WarsActionHandler() {
    }
}
