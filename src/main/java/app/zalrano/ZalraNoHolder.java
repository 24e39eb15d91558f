package app.zalrano;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

/**
 * Has no members of its own; all behaviour comes from the parent page.
 */
public final class ZalraNoHolder extends GreatPersonProfilePage {

}
