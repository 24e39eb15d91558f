/*
 * Controller with no members of its own; all behaviour comes from BaseController.
 */
package diamonds2;

import app.mvc.controller.BaseController;

public final class DiamondsDonateTask
  extends BaseController
{
}
