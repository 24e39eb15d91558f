/*
 * Empty controller subclass; two callbacks call its inherited updateListener.
 */
package app.alliance.diplomacy;

import app.mvc.controller.BaseController;

public final class AllianceGroupPage2 extends BaseController {


}
