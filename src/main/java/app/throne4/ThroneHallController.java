/*
 * Declares a final controller that adds no members to BaseController and inherits all its
 * behaviour.
 */
package app.throne4;

import app.mvc.controller.BaseController;

public final class ThroneHallController extends BaseController {
}
