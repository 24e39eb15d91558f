/*
 * An empty final controller that only inherits BaseController's behaviour.
 */
package alliance;

import app.mvc.controller.BaseController;

public final class AllianceDefaultCallback extends BaseController {
}
