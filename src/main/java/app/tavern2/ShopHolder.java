/*
 * Declares a BaseController subtype with no members of its own.
 */
package app.tavern2;

import app.mvc.controller.BaseController;

public final class ShopHolder extends BaseController {

}
