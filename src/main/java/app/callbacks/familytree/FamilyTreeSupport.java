package app.callbacks.familytree;

import app.caldevex.GreatPersonProfilePage;

/**
 * Adds nothing to GreatPersonProfilePage.
 */
public final class FamilyTreeSupport extends GreatPersonProfilePage {
}
