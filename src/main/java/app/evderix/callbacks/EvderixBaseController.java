package app.evderix.callbacks;

import app.mvc.controller.BaseController;

/**
 * Adds nothing to BaseController.
 */
public final class EvderixBaseController extends BaseController{

}
