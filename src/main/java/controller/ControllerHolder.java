/*
 * BaseController subclass that adds no members; all its behaviour comes from BaseController.
 */
package controller;

import app.mvc.controller.BaseController;

public final class ControllerHolder extends BaseController {
}
