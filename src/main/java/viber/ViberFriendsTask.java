/*
 * Controller without members of its own, relying fully on BaseController.
 */
package viber;

import app.mvc.controller.BaseController;

public final class ViberFriendsTask extends BaseController
{
}
