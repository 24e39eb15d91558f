/*
 * Declares an empty controller that relies entirely on BaseController.
 */
package app.callbacks.messages;

import app.mvc.controller.BaseController;

public final class MessagesBaseController extends BaseController {
}
