/*
 * Final subtype of GreatPersonProfilePage that declares no members of its own.
 */
package app.greatpeople;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

public final class GeneralsInDefenseRequest extends GreatPersonProfilePage {
}
