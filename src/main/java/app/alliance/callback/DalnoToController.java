/*
 * Declares a BaseController subclass with no members of its own.
 */
package app.alliance.callback;

import app.mvc.controller.BaseController;

public final class DalnoToController extends BaseController {
}
