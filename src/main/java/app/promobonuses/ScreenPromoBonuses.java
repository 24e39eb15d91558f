/*
 * Declares an empty final controller type that adds nothing to BaseController.
 */
package app.promobonuses;

import app.mvc.controller.BaseController;

public final class ScreenPromoBonuses extends BaseController
{
}
