/*
 * Empty BaseController subclass whose behaviour all comes from BaseController.
 */
package app.nomads2;

import app.mvc.controller.BaseController;

public final class NomadsController extends BaseController {
}
