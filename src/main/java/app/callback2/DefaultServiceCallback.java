/*
 * Final controller type that adds nothing to BaseController.
 */
package app.callback2;

import app.mvc.controller.BaseController;

public final class DefaultServiceCallback extends BaseController
{
}
