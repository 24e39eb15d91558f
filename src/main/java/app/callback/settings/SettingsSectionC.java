/*
 * Adds no members; it relies entirely on what BaseController provides.
 */
package app.callback.settings;

import app.mvc.controller.BaseController;

public final class SettingsSectionC extends BaseController {
}
