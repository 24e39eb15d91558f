/*
 * Adds no members to DialogBaseController; callbacks read its inherited updateListener.
 */
package ui;

import app.mvc.controller.DialogBaseController;

public final class PresenterController extends DialogBaseController {
}
