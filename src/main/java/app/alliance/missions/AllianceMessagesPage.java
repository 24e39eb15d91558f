/*
 * Empty controller subclass whose inherited listeners AllianceMessageCallback uses.
 */
package app.alliance.missions;

import app.mvc.controller.BaseController;

public final class AllianceMessagesPage extends BaseController {


}
