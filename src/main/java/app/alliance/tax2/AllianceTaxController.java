/*
 * Declares no members of its own, so it behaves exactly as BaseController.
 */
package app.alliance.tax2;

import app.mvc.controller.BaseController;

public final class AllianceTaxController extends BaseController {
}
