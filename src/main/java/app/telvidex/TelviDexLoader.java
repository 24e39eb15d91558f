package app.telvidex;

import app.mvc.controller.BaseController;

/**
 * Has no members of its own.
 */
public final class TelviDexLoader extends BaseController {
}
