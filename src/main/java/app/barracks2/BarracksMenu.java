/*
 * Declares a final controller with no members; all its behaviour comes from BaseController.
 */
package app.barracks2;

import app.mvc.controller.BaseController;

public final class BarracksMenu extends BaseController {
}
