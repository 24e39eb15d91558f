package selvovio;

import app.mvc.controller.BaseController;

/**
 * Adds no members. It exists so CydaRioCallback has a concrete controller type that exposes
 * updateListener.
 */
public final class CydaRioController extends BaseController {
}
