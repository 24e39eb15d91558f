/*
 * Controller adding nothing to BaseController; all behaviour is inherited.
 */
package app.placeholder;

import app.mvc.controller.BaseController;

public final class NoOpController extends BaseController {
}
