/*
 * Adds nothing to BaseController; AllianceCallback delivers results to its updateListener.
 */
package app.alliance6;

import app.mvc.controller.BaseController;

public final class AllianceController extends BaseController {}
