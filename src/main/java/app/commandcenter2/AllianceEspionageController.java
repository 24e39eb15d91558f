/*
 * Adds nothing to BaseController; it serves as a distinct controller type.
 */
package app.commandcenter2;

import app.mvc.controller.BaseController;

public final class AllianceEspionageController extends BaseController {
}
