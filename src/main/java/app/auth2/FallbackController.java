/*
 * An empty final controller whose behaviour all comes unchanged from BaseController.
 */
package app.auth2;

import app.mvc.controller.BaseController;

public final class FallbackController extends BaseController {
}
