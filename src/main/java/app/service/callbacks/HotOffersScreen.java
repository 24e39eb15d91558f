/*
 * Controller with no members of its own; ViewResultCallback reads its updateListener.
 */
package app.service.callbacks;

import app.mvc.controller.BaseController;

public final class HotOffersScreen extends BaseController {
}
