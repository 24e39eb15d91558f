/*
 * Declares no members of its own, so it behaves exactly as BaseController.
 */
package app.commandcenter.template2;

import app.mvc.controller.BaseController;

public final class TemplatesController extends BaseController {
}
