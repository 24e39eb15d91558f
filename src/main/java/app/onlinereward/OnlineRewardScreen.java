/*
 * Empty final BaseController subclass that adds no fields or behavior.
 */
package app.onlinereward;

import app.mvc.controller.BaseController;

public final class OnlineRewardScreen extends BaseController {
}
