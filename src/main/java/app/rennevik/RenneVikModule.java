package app.rennevik;

import app.mvc.controller.BaseController;

/**
 * Adds nothing to BaseController.
 */
public final class RenneVikModule extends BaseController {
}
