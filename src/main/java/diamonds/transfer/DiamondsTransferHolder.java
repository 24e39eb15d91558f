/*
 * An empty BaseController subclass with no members of its own.
 */
package diamonds.transfer;

import app.mvc.controller.BaseController;

public final class DiamondsTransferHolder extends BaseController {
}
