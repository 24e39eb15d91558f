/*
 * Declares no members, so all its behaviour comes from BaseController.
 */
package app.babysitting;

import app.mvc.controller.BaseController;

public final class BabysitterSettingsController extends BaseController {
}
