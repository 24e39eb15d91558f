/*
 * BaseController subclass with no members of its own; AllianceIdRelayCallback reports results to
 * it.
 */
package app.service.callback;

import app.mvc.controller.BaseController;

public final class AllianceWarsHandler extends BaseController {
    public AllianceWarsHandler() {
    }
}
