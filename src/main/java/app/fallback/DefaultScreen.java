/*
 * BaseController subclass that adds no members, so it behaves exactly like BaseController.
 */
package app.fallback;

import app.mvc.controller.BaseController;

public final class DefaultScreen extends BaseController {
}
