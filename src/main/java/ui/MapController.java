/*
 * Adds nothing to DialogBaseController; DelegateResultCallback reads its inherited updateListener.
 */
package ui;

import app.mvc.controller.DialogBaseController;

public final class MapController extends DialogBaseController {
}
