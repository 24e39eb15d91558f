/*
 * Final AllianceController subtype with no members, used as the owner by OwnerCallback.
 */
package app.service.results;

public final class WondersController extends AllianceController {
}
