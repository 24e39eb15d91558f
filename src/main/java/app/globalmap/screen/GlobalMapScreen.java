/*
 * Declares a final controller class that adds nothing to BaseController.
 */
package app.globalmap.screen;

import app.mvc.controller.BaseController;

public final class GlobalMapScreen extends BaseController {
}
