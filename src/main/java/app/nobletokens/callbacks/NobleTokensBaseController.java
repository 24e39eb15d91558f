/*
 * Noble tokens controller that adds nothing to BaseController.
 */
package app.nobletokens.callbacks;

import app.mvc.controller.BaseController;

public final class NobleTokensBaseController extends BaseController{

}
