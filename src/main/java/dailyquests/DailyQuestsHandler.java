/*
 * Declares a daily quests controller that adds nothing to BaseController.
 */
package dailyquests;

import app.mvc.controller.BaseController;

public final class DailyQuestsHandler extends BaseController {
}
