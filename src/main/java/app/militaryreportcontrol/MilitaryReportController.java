/*
 * Military report controller that adds nothing to BaseController.
 */
package app.militaryreportcontrol;

import app.mvc.controller.BaseController;

public final class MilitaryReportController extends BaseController {}
