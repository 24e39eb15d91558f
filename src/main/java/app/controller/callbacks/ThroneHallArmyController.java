/*
 * Adds no members to BaseController, so all of its behaviour comes from that base class.
 */
package app.controller.callbacks;

import app.mvc.controller.BaseController;

public final class ThroneHallArmyController extends BaseController {
}
