/*
 * Move-army controller that adds nothing to BaseController.
 */
package app.movearmy;

import app.mvc.controller.BaseController;

public final class MoveArmyLoader extends BaseController {
}
