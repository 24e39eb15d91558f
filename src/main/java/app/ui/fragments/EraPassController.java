/*
 * Controller with no members of its own beyond those of BaseController.
 */
package app.ui.fragments;

import app.mvc.controller.BaseController;

public final class EraPassController extends BaseController {
}
