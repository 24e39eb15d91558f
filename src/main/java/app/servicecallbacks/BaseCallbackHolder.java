package app.servicecallbacks;

import app.caldevex.GreatPersonProfilePage;

/**
 * Adds no members, so it behaves exactly like GreatPersonProfilePage.
 */
public final class BaseCallbackHolder extends GreatPersonProfilePage {
}
