/*
 * Declares nothing beyond BaseController; the special event callbacks read its inherited
 * updateListener.
 */
package specialevent;

import app.mvc.controller.BaseController;

public final class SpecialEventBaseController extends BaseController {
}
