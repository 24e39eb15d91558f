/*
 * Adds no members to BaseController; its updateListener is inherited.
 */
package ui;

import app.mvc.controller.BaseController;

public final class ListenerController extends BaseController {
}
