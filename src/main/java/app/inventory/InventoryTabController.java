/*
 * Adds no behaviour beyond BaseController.
 */
package app.inventory;

import app.mvc.controller.BaseController;

public final class InventoryTabController extends BaseController {}
