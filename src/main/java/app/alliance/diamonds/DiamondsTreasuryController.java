/*
 * Empty controller subclass that declares nothing beyond BaseController.
 */
package app.alliance.diamonds;

import app.mvc.controller.BaseController;

public final class DiamondsTreasuryController extends BaseController {
}
