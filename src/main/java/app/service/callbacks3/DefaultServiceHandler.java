/*
 * Declares a final controller that adds nothing to the behaviour it inherits from BaseController.
 */
package app.service.callbacks3;

import app.mvc.controller.BaseController;

public final class DefaultServiceHandler extends BaseController{
}
