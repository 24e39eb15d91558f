/*
 * BaseController subclass with no members of its own; ViewResultCallback reads its updateListener
 * to forward service results.
 */
package app.service.callback2;

import app.mvc.controller.BaseController;

public final class AppController extends BaseController {
}
