/*
 * Adds nothing to BaseController; BundleResultCallback reads its updateListener.
 */
package app.callbacks3;

import app.mvc.controller.BaseController;

public final class ReportController extends BaseController {
}
