/*
 * Dialog controller with no members of its own; all behaviour comes from DialogBaseController.
 */
package app.dialog3;

import app.mvc.controller.DialogBaseController;

public final class WorldBossPresenter extends DialogBaseController {
}
