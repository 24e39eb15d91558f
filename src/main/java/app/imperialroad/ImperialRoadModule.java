/*
 * Declares a BaseController subclass that adds no members of its own.
 */
package app.imperialroad;

import app.mvc.controller.BaseController;

public final class ImperialRoadModule extends BaseController {
}
