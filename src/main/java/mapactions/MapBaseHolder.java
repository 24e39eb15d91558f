/*
 * A final BaseController subclass with no own members, used as the owner whose inherited listener
 * feeds follow-up mission requests.
 */
package mapactions;

import app.mvc.controller.BaseController;

public final class MapBaseHolder extends BaseController {
}
