/*
 * A final DialogBaseController subclass that declares no members of its own.
 */
package app.build.callbacks;

import app.mvc.controller.DialogBaseController;

public final class BuildScreenBase extends DialogBaseController {
}
