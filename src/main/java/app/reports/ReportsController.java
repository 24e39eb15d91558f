/*
 * Final controller adding nothing to BaseController; ParentForwardCallback delivers results
 * through its updateListener.
 */
package app.reports;

import app.mvc.controller.BaseController;

public final class ReportsController extends BaseController {
}
