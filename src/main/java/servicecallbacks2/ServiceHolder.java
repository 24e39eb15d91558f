/*
 * Empty BaseController subclass through which the result callbacks reach the inherited
 * updateListener.
 */
package servicecallbacks2;

import app.mvc.controller.BaseController;

public final class ServiceHolder extends BaseController {}
