/*
 * Adds nothing to DialogBaseController; its inherited updateListener and dialog are read
 * elsewhere.
 */
package ui;

import app.mvc.controller.DialogBaseController;

public final class ServiceController extends DialogBaseController {
}
