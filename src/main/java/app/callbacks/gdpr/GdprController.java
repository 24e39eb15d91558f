/*
 * Declares an empty controller that adds nothing beyond BaseController.
 */
package app.callbacks.gdpr;

import app.mvc.controller.BaseController;

public final class GdprController extends BaseController {

}
