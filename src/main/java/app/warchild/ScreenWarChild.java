/*
 * Declares an empty final controller type that adds nothing to BaseController.
 */
package app.warchild;

import app.mvc.controller.BaseController;

public final class ScreenWarChild extends BaseController
{
}
