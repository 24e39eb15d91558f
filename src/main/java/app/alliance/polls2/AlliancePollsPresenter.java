/*
 * Declares no members; poll callbacks use its inherited updateListener.
 */
package app.alliance.polls2;

import app.mvc.controller.BaseController;

public final class AlliancePollsPresenter extends BaseController {
}
