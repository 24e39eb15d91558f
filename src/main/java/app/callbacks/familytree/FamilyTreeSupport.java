/*
 * A profile-page subclass that declares no members, so all of its behaviour comes from
 * GreatPersonProfilePage.
 */
package app.callbacks.familytree;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

public final class FamilyTreeSupport extends GreatPersonProfilePage {
}
