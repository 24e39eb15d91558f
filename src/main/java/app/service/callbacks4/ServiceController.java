/*
 * Concrete BaseController whose updateListener receives results from the owner-based callbacks in
 * this package.
 */
package app.service.callbacks4;

import app.mvc.controller.BaseController;

public final class ServiceController extends BaseController {
}
