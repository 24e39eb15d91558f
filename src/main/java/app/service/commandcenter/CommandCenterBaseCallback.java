/*
 * Declares a final, empty subclass of BaseController that inherits everything it does.
 */
package app.service.commandcenter;

import app.mvc.controller.BaseController;

public final class CommandCenterBaseCallback extends BaseController {
}
