/*
 * A final BaseController subclass that declares no members of its own.
 */
package app.build.callbacks;

import app.mvc.controller.BaseController;

public final class BuildServiceBase extends BaseController {
}
