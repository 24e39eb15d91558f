/*
 * Final AllianceController subtype with no members, used as the owner by ranking callbacks.
 */
package app.service.results;

public final class RankingSubController extends AllianceController {
}
