/*
 * Final subclass of GreatPersonProfilePage that declares no members of its own.
 */
package app.servicecallbacks;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

public final class BaseCallbackHolder extends GreatPersonProfilePage {
}
