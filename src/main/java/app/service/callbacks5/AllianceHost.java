/*
 * Dialog controller with no members of its own, used as the owner of the alliance result
 * callbacks.
 */
package app.service.callbacks5;

import app.mvc.controller.DialogBaseController;

public final class AllianceHost extends DialogBaseController {
}
