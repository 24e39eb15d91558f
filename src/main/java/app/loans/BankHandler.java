/*
 * Declares a bank controller that adds nothing to BaseController.
 */
package app.loans;

import app.mvc.controller.BaseController;

public final class BankHandler extends BaseController {
}
