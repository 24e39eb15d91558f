/*
 * Controller for the wonders list that adds nothing of its own to BaseController.
 */
package wonders2;

import app.mvc.controller.BaseController;

public final class WondersListController extends BaseController {
}
