/*
 * Empty controller that adds nothing to BaseController, so all its behaviour is inherited.
 */
package app.presenter.stub;

import app.mvc.controller.BaseController;

public final class SimplePresenter extends BaseController {
}
