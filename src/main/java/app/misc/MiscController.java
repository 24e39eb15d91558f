/*
 * Final controller that adds nothing to BaseController's inherited behavior.
 */
package app.misc;

import app.mvc.controller.BaseController;

public final class MiscController extends BaseController {
}
