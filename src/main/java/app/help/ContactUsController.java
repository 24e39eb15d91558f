/*
 * Adds nothing to BaseController. ContactUsCallback reaches this controller's inherited update
 * listener.
 */
package app.help;

import app.mvc.controller.BaseController;

public final class ContactUsController extends BaseController {
}
