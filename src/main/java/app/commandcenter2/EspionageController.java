/*
 * Controller that adds nothing of its own; all its behaviour comes from BaseController.
 */
package app.commandcenter2;

import app.mvc.controller.BaseController;

public final class EspionageController extends BaseController {
}
