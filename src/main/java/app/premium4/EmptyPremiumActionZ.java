/*
 * Declares a controller that adds no members to those BaseController provides.
 */
package app.premium4;

import app.mvc.controller.BaseController;

public final class EmptyPremiumActionZ extends BaseController {
}
