/*
 * Empty controller subclass that adds nothing to BaseController.
 */
package app.alliance.members;

import app.mvc.controller.BaseController;

public final class AllianceController extends BaseController {
}
