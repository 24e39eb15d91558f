/*
 * Adds nothing to BaseController, so every behaviour it has is inherited.
 */
package app.politics3;

import app.mvc.controller.BaseController;

public final class PoliticsController extends BaseController {
}
