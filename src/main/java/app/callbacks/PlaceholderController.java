/*
 * Declares nothing itself; all of its behavior comes from BaseController.
 */
package app.callbacks;

import app.mvc.controller.BaseController;

public final class PlaceholderController extends BaseController {
}
