/*
 * Declares no members of its own, so all behavior comes from BaseController.
 */
package app.allianceelections;

import app.mvc.controller.BaseController;

public final class AllianceElectionsService extends BaseController {
}
