/*
 * An empty controller that adds nothing to the base controller.
 */
package premium;

import app.mvc.controller.BaseController;

public final class PremiumRedeemView extends BaseController {

}
