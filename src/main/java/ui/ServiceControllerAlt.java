/*
 * Adds no members to DialogBaseController; ForwardingCallback reads its inherited updateListener.
 */
package ui;

import app.mvc.controller.DialogBaseController;

public final class ServiceControllerAlt extends DialogBaseController {
}
