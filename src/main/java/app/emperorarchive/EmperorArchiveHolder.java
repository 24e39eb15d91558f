/*
 * Declares a GreatPersonProfilePage subtype that adds no members of its own.
 */
package app.emperorarchive;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

public final class EmperorArchiveHolder extends GreatPersonProfilePage {

}
