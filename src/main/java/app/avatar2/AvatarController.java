/*
 * Declares an empty final controller adding nothing to BaseController.
 */
package app.avatar2;

import app.mvc.controller.BaseController;

public final class AvatarController extends BaseController {
}
