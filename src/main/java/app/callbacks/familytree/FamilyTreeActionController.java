/*
 * Adds nothing to GreatPersonProfilePage; callbacks here read its inherited updateListener.
 */
package app.callbacks.familytree;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

public final class FamilyTreeActionController extends GreatPersonProfilePage {}
