/*
 * Final controller that adds nothing to the inherited BaseController behaviour.
 */
package barracks;

import app.mvc.controller.BaseController;

public final class BarracksRecruitController extends BaseController {
}
