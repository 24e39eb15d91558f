/*
 * Settings controller with no members of its own; all behavior comes from BaseController.
 */
package settings;

import app.mvc.controller.BaseController;

public final class EmailSettingsController extends BaseController {
}
