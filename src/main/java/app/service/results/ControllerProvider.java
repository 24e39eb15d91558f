/*
 * Final DialogBaseController subtype that adds no members of its own.
 */
package app.service.results;

import app.mvc.controller.DialogBaseController;

public final class ControllerProvider extends DialogBaseController {
}
