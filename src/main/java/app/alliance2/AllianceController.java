/*
 * Empty final controller that adds nothing to what BaseController provides.
 */
package app.alliance2;

import app.mvc.controller.BaseController;

public final class AllianceController extends BaseController {
}
