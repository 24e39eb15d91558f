/*
 * Declares a BaseController subtype with no members of its own.
 */
package app.commandcenter;

import app.mvc.controller.BaseController;

public final class CommandCenterHolder extends BaseController {

}
