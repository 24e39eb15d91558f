/*
 * Adds nothing to EspionageScoutingPager; it only gives it a final subtype.
 */
package app.premium.base;

import app.commandcenter2.EspionageScoutingPager;

public final class PremiumBaseScreen extends EspionageScoutingPager {}
