/*
 * Final BaseController subtype with no members of its own; NewsForwardCallback uses its
 * updateListener.
 */
package app.news;

import app.mvc.controller.BaseController;

public final class NewsHandler extends BaseController {
}
