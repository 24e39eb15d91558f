/*
 * Empty controller subclass whose inherited updateListener receives results from both online
 * reward callbacks.
 */
package app.onlinereward;

import app.mvc.controller.BaseController;

public final class OnlineRewardHost extends BaseController {
}
