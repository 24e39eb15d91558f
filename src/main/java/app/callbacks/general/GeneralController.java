/*
 * Declares an empty controller with only the behaviour of BaseController.
 */
package app.callbacks.general;

import app.mvc.controller.BaseController;

public final class GeneralController extends BaseController {
}
