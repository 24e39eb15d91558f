package app.callback.meldenor;

import app.mvc.controller.BaseController;

/**
 * Defines no members; all behaviour comes from BaseController.
 */
public final class MeldeNorController extends BaseController {
}
