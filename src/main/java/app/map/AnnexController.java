/*
 * Dialog controller with no own members; annex callbacks read its updateListener.
 */
package app.map;

import app.mvc.controller.DialogBaseController;

public final class AnnexController extends DialogBaseController {
}
