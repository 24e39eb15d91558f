package app.callbacks.familytree;

import app.caldevex.GreatPersonProfilePage;

/**
 * Adds nothing to the profile page it extends.
 */
public final class FamilyTreeViewController extends GreatPersonProfilePage {}
