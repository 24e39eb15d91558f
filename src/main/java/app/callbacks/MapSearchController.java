/*
 * Adds nothing to BaseController; PresenterResultCallback reads its inherited updateListener.
 */
package app.callbacks;

import app.mvc.controller.BaseController;

public final class MapSearchController extends BaseController {
}
